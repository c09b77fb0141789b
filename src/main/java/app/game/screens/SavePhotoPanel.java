/*
 * Shows a full-screen modal for saving one photo: a half-transparent black layer that closes the
 * modal when touched, with a centred card holding a title image and a save button. The group
 * starts fully transparent and ignores input. show fades it in and turns touch on, hide makes it
 * invisible without a fade, and fadeOut fades it away; fadeOut runs on a dimmer tap or after a
 * successful save. The save listener reads the photoName field on each click, so setPhotoName
 * changes which photo a later click saves.
 */
package app.game.screens;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import core.ActionHandler;
import app.ui.ClickSoundPlayer;
import app.ui.ScreenScale;
import app.ui.UiAssets;
import ui.widgets.TexturedImage;

public class SavePhotoPanel extends Group{
	
	private Image dimmer;
	private Table content;
	private ImageButton saveButton;
	private ActionHandler game;
	private String photoName;
	/**
	 * Read from the static skin when the instance is created, since field initializers run before
	 * the constructor body, so ActionHandler.skin must already be assigned by then.
	 */
	private Skin skin = ActionHandler.skin;
	
	public SavePhotoPanel(ActionHandler game, String photoName){
		this.game = game;
		this.photoName = photoName;
		// Keeps the current RGB and only zeroes alpha, so the panel stays invisible until show
		// runs. Disabling touch on the group stops all of its children, the dimmer included, from
		// catching taps while it is hidden.
		this.setColor(this.getColor().r, this.getColor().g, this.getColor().b, 0);
		this.setTouchable(Touchable.disabled);
		buildLayout();
	}
	
	/**
	 * Alpha snaps to 0.5 and then fades to 0 over 0.25 s. Touch is turned off at once, so the
	 * panel stops taking taps while it is still fading.
	 */
	private void fadeOut(){
		addAction(sequence(alpha(.5f),
				parallel(alpha(0f, .25f)
				)));
		
		this.setTouchable(Touchable.disabled);

	}
	
	private void buildLayout(){
		dimmer = new Image(UiAssets.instance.whitePatch);
		dimmer.setSize(ScreenScale.screenWidth, ScreenScale.screenHeight);
		// Half-black tint; when drawn it is multiplied by the group's own alpha, so it fades along
		// with the card.
		dimmer.setColor(0,0,0,0.5f);
		
		dimmer.addListener(new InputListener(){
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				
				fadeOut();
				// The content card is added after the dimmer and is itself touchable, so taps
				// inside the card hit the card and never reach this listener; only taps around it
				// close the panel.
				return true;
		    }
		});
		
		dimmer.setTouchable(Touchable.enabled);
		content = new Table();
		content.pad(0);
		content.setBackground(new NinePatchDrawable(new NinePatch(UiAssets.instance.saveTitleRegion)));
		content.setColor(1, 1, 1, 1);
		// The card is 360 by 280 units times scaleY and is centred on screen. With screenWidth
		// 480, screenHeight 800 and scaleY 1 it sits at x 60, y 260.
		content.setSize(360 * ScreenScale.scaleY, 280 * ScreenScale.scaleY);
		content.setPosition(ScreenScale.screenWidth / 2 - content.getWidth() / 2, 
				ScreenScale.screenHeight / 2 - content.getHeight() / 2);
		content.setTouchable(Touchable.enabled);
		
		Table titleTable = new Table();
		TexturedImage titleL = new TexturedImage(UiAssets.instance.savePhotoTitleRegion);
		titleL.setBorderSize(0);
		Table saveTable = new Table();
		saveButton = new ImageButton(skin, "button_save_photo_Style");
		saveButton.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y){
				super.clicked(event, x, y);
				ClickSoundPlayer.play();
				// the dialog only closes once the image was saved
				if(ActionHandler.shareActions != null && ActionHandler.shareActions.saveImage(game.editor.loadPixmap( photoName), photoName)){
					fadeOut();
				}
			}
		});
		saveButton.getImageCell().expand().fill();
		// The left pad is 320.5 minus 80, that is 240.5 units times scaleY, which pushes the title
		// toward the right of its row.
		titleTable.add(titleL).size(320.5f * ScreenScale.scaleY, 37f * ScreenScale.scaleY).padTop(20 * ScreenScale.scaleY)
		.padLeft(320.5f * ScreenScale.scaleY - 80 * ScreenScale.scaleY).expand();
		// Height is 9.5% of screen height, and width keeps the button's own aspect ratio. For
		// example, a 200 by 100 button on an 800-pixel-high screen becomes 152 by 76.
		saveTable.add(saveButton).size(saveButton.getWidth() * ScreenScale.screenHeight * 0.095f / saveButton.getHeight()
				, 0.095f * ScreenScale.screenHeight).expand();
		saveTable.row();
		saveTable.top().right();
		content.add(titleTable).padTop(30 * ScreenScale.scaleY);
		content.row();
		content.add(saveTable).expand().padTop(20 * ScreenScale.scaleY);
		content.row();
		content.layout();
		content.invalidate();
		addActor(dimmer);
		addActor(content);
	}
	
	/**
	 * The target alpha 0 has zero duration, so after the single 0.5 step the panel is invisible
	 * with no visible fade.
	 */
	public void hide(){
		addAction(sequence(alpha(.5f),
				parallel(alpha(0, 0)
				)));
		
		this.setTouchable(Touchable.disabled);
	}
	
	/**
	 * Snaps to half opacity, fades to full over 0.25 s and turns touch back on, so the dimmer and
	 * the save button respond again.
	 */
	public void show(){
		addAction(sequence(alpha(.5f),
				parallel(alpha(1, .25f)
				)));
		
		this.setTouchable(Touchable.enabled);

	}

	public void setPhotoName(String photoName) {
		this.photoName = photoName;
	}

}
