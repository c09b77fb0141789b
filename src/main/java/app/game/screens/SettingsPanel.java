/*
 * Slides a full-screen preview and export screen in from the right over two other panels. It shows
 * the drawing on a coloured square, and a checkbox switches the blend mode and the preview's base
 * layer; save, Instagram and share buttons act on the drawing. The constructor only stores the
 * game, so init must run before show or close. show records in opened which panels it pushed left,
 * and close reads that flag and the side panel's position to bring the same panels back and update
 * the static screen flags.
 */
package app.game.screens;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.math.Interpolation.smooth;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import core.ActionHandler;
import app.editor.EditorScreen;
import app.editor.MainMenuScreen;
import render.gallery.TileBrush;
import app.ui.ClickSoundPlayer;
import app.ui.ScreenScale;
import app.ui.UiAssets;
import ui.widgets.TexturedImage;

public class SettingsPanel extends Group{
	private ActionHandler game;
	private ImageButton backButton;
	private SavePhotoPanel savePanel;
	private ImageButton saveButton;
	private ImageButton instagramButton;
	private ImageButton shareButton;
	private TexturedImage titleLabel;
	private ImageButton toggleButton;
	private Skin skin;
	private Image background;
	private TexturedImage preview;
	private TexturedImage caption;
	private Table swatch;
	private Table content;
	private Table mainPanel;
	private Actor sidePanel;
	/**
	 * Name of the pixmap that the Instagram and share buttons load. It is set by init and
	 * setCurrentText but not by show.
	 */
	private String currentText; 
	/**
	 * True only when show found both panels at x 0 and slid both away. close then restores both
	 * and sets the editor flags rather than the menu flag.
	 */
	private boolean opened;
	
	public SettingsPanel(ActionHandler game){
		this.game = game;
	}
	
	private void buildLayout(){
		background = new Image(UiAssets.instance.whitePatch);
		background.setSize(ScreenScale.screenWidth, ScreenScale.screenHeight);
		background.setColor(1, 1, 1, 1);
		
		content = new Table();
		content.pad(0);
		content.setSize(ScreenScale.screenWidth, ScreenScale.screenHeight);
		
		Table titleTable = new Table();
		titleTable.pad(0);
		titleTable.setBackground(new NinePatchDrawable(UiAssets.instance.whitePatch));
		titleTable.setColor(1, 172f / 255f, 14f / 255f, 1);
		backButton = new ImageButton(skin, "button_menu_back_Style");
		backButton.getImageCell().expand().fill();
		backButton.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y){
				super.clicked(event, x, y);
				ClickSoundPlayer.play();
				close();
			}
		});
		
		titleLabel = new TexturedImage(UiAssets.instance.saveAndShareTitleRegion);
		titleLabel.setSize(198.69f * ScreenScale.scaleY, 28.12f * ScreenScale.scaleY);
		
		Table swatchTable = new Table();
		swatch = new Table();
		swatch.pad(0);
		// The swatch is a square 60% of the screen width, for example 288 pixels on a 480-wide
		// screen. show tints its white background with the drawing's background colour.
		swatch.setSize(ScreenScale.screenWidth * 0.6f, ScreenScale.screenWidth * 0.6f);
		swatch.setBackground(skin.getDrawable("white"));
		preview = new TexturedImage(UiAssets.instance.whitePatch);
		preview.setColor(1, 1, 1, 0);
		preview.setBorderSize(0 * ScreenScale.scaleX);
		
		Table toggleTable = new Table();
		caption = new TexturedImage(UiAssets.instance.backgroundTitleRegion);
		caption.setSize(140.40001f * ScreenScale.scaleY, 25.380001f * ScreenScale.scaleY);
		toggleButton = new ImageButton(skin, "checkbox_background_Style");
		toggleButton.getImageCell().expand().fill();
		// The checkbox starts checked. This class writes the blend flag from it only on clicks of
		// the checkbox or of the three export buttons.
		toggleButton.setChecked(true);
		toggleButton.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y){
				super.clicked(event, x, y);
				ClickSoundPlayer.playToggle();
				// The button's built-in click listener was added in its constructor and runs
				// before this one, so isChecked already gives the new state. The preview's
				// hide-base state is flipped on each click rather than derived from the checkbox.
				TileBrush.useAverageBlend = toggleButton.isChecked();
				preview.setHideBase(!preview.isHideBase());
			}
		});
		
		Table buttonsTable = new Table();
		// Spacing scales with width against a 480-pixel base: 25 × 720 / 480 gives 37.5 pixels on
		// a 720-wide screen.
		buttonsTable.defaults().space(25 * ScreenScale.screenWidth / 480f);
		saveButton = new ImageButton(skin, "button_save_Style");
		saveButton.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y){
				super.clicked(event, x, y);
				ClickSoundPlayer.play();
				// Each export button copies the checkbox into the blend flag before acting, so the
				// image is produced in the mode the checkbox shows.
				TileBrush.useAverageBlend = toggleButton.isChecked();
				// Opens the nested modal, which saves under the name that show last passed to it.
				savePanel.show();
			}
		});
		instagramButton = new ImageButton(skin, "button_instagram_Style");
		instagramButton.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y){
				super.clicked(event, x, y);
				ClickSoundPlayer.play();
				TileBrush.useAverageBlend = toggleButton.isChecked();
				// Loads by currentText, which only init and setCurrentText change.
				game.shareActions.shareToInstagram(game.editor.loadPixmap(currentText));
			}
		});
		shareButton = new ImageButton(skin, "button_share_Style");
		shareButton.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y){
				super.clicked(event, x, y);
				ClickSoundPlayer.play();
				TileBrush.useAverageBlend = toggleButton.isChecked();
				game.shareActions.shareImage(game.editor.loadPixmap(currentText));
			}
		});
		
		// The back button is a square 9.5% of screen height, inside a title bar 10.5% high.
		titleTable.add(backButton).size(0.095f * ScreenScale.screenHeight).left().padLeft(0.005f * ScreenScale.screenHeight);
		titleTable.add(titleLabel).size(198.69f * ScreenScale.scaleY, 28.12f * ScreenScale.scaleY).expandX().left()
		.padLeft(15 * ScreenScale.scaleX).padBottom(-0.0075f * ScreenScale.screenHeight);
		
		swatch.add(preview).expand().fill();
		swatchTable.add(swatch).expand().fill().size(0.6f * ScreenScale.screenWidth, 0.6f * ScreenScale.screenWidth);
		
		toggleTable.add(caption).size(130 * ScreenScale.scaleY, 23.5f * ScreenScale.scaleY).expandX()
		.center().padRight(8 * ScreenScale.scaleY);
		toggleTable.add(toggleButton).size(0.095f * ScreenScale.screenHeight).left();
		
		buttonsTable.add(saveButton).size(100 * ScreenScale.scaleY).center();
		buttonsTable.add(instagramButton).size(100 * ScreenScale.scaleY).center();
		buttonsTable.add(shareButton).size(100 * ScreenScale.scaleY).center();
		buttonsTable.top();
		
		content.add(titleTable).expandX().fillX().height(0.105f * ScreenScale.screenHeight).top();
		content.row();
		content.add(swatchTable).expand();
		content.row();
		content.add(toggleTable);
		content.row();
		content.add(buttonsTable).expand().size(ScreenScale.screenWidth, 180 * ScreenScale.scaleY).padTop(10 * ScreenScale.scaleY)
		.top();
		content.layout();
		content.invalidate();
		
		addActor(background);
		addActor(content);
		addActor(savePanel);
	}
	
	public void close(){
		// Slides back to x = screenWidth, off the right edge. Touch is turned off at once, so no
		// button fires during the slide.
		this.addAction(moveTo(ScreenScale.screenWidth, 0, .5f, smooth));
		this.setTouchable(Touchable.disabled);
		// slide back whichever panels were pushed aside when this one opened
		if(sidePanel.getX() < 0 && !opened){
			sidePanel.addAction(moveTo(0, 0, .5f, smooth));
			MainMenuScreen.isPreviewOpen = false;
		} else if(opened){
			sidePanel.addAction(moveTo(0, 0, .5f, smooth));
			mainPanel.addAction(moveTo(0, 0, .5f, smooth));
			EditorScreen.isSliding = true;
			EditorScreen.settingsOpen = false;
		}  else{
			mainPanel.addAction(moveTo(0, 0, .5f, smooth));
			MainMenuScreen.isPreviewOpen = false;
		}
	}

	/**
	 * Must run once before show or close. The skin is set and savePanel is created before
	 * buildLayout, because buildLayout makes its buttons from the skin and adds savePanel as its
	 * last, topmost child. The panel then waits off the right edge with touch disabled.
	 */
	public void init(Table mainPanel, Actor sidePanel, ActionHandler game, String startText) {
		skin = ActionHandler.skin;
		this.mainPanel = mainPanel;
		this.sidePanel = sidePanel;
		this.currentText = startText;
		savePanel = new SavePhotoPanel(game, startText);
		this.setPosition(ScreenScale.screenWidth, 0);
		buildLayout();
		this.setTouchable(Touchable.disabled);
	}
	
	/**
	 * Passes the name to the nested save panel and hides that panel at once, so a save modal left
	 * open on an earlier visit does not reappear. The panel then slides in from the right over 0.5
	 * s.
	 */
	public void show(String text, Texture greyTexture, Texture baseTexture, Color backgroundColor){
		swatch.setColor(backgroundColor);
		savePanel.setPhotoName(text);
		savePanel.hide();
		preview.setTextures(greyTexture, baseTexture, backgroundColor, false);
		this.addAction(moveTo(0, 0, .5f, smooth));
		this.setTouchable(Touchable.enabled);
		
		// push the visible panels out to the left; "opened" remembers whether both were shown
		if(mainPanel.getX() == 0 && sidePanel.getX() > 0){
			opened = false;
			mainPanel.addAction(moveTo(-ScreenScale.screenWidth, 0, .5f, smooth));
			MainMenuScreen.isPreviewOpen = true;
		} else if(mainPanel.getX() == 0 && sidePanel.getX() == 0){
			opened = true;
			mainPanel.addAction(moveTo(-ScreenScale.screenWidth, 0, .5f, smooth));
			sidePanel.addAction(moveTo(-ScreenScale.screenWidth, 0, .5f, smooth));
			EditorScreen.isSliding = true;
		} else{
			opened = false;
			sidePanel.addAction(moveTo(-ScreenScale.screenWidth, 0, .5f, smooth));
			MainMenuScreen.isPreviewOpen = true;
		}
	}

	/**
	 * Changes which pixmap the Instagram and share buttons load; the save button uses the name
	 * given to show instead.
	 */
	public void setCurrentText(String currentText) {
		this.currentText = currentText;
	}
}
