/*
 * Runs a slide-out navigation drawer with a dimming layer behind it and an about panel above it.
 * showDrawer slides the drawer in from the left and fades the dimmer up to half black, and
 * hideDrawer reverses both. Each of these writes MainMenuScreen.isDrawerOpen, and hideAbout sets
 * that flag back to true after fading the about panel out. The drawer's buttons open the gallery,
 * the store page, a text share or the about panel, and taps on the dimmer beyond the drawer's
 * width close it.
 */
package app.game.screens;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.badlogic.gdx.math.Interpolation.smooth;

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
import app.editor.MainMenuScreen;
import app.ui.ClickSoundPlayer;
import app.ui.ScreenScale;
import app.ui.UiAssets;

public class SideMenu extends Group{
	
	private Image dimmer;
	private ImageButton aboutButton;
	private ImageButton rateButton;
	private ImageButton shareButton;
	private ImageButton reviewButton;
	private ImageButton myWorksButton;
	private RateUsPanel aboutPanel;
	private ActionHandler game;
	private Table drawer;
	/**
	 * Read from the static skin at construction, so ActionHandler.skin must be set before a
	 * SideMenu is created.
	 */
	private Skin skin = ActionHandler.skin;
	
	public SideMenu(ActionHandler game){
		this.game = game;
		// Created before buildLayout, which adds it as the last child so it draws above both the
		// drawer and the dimmer.
		aboutPanel = new RateUsPanel(game);
		
		buildLayout();		
	}
	
	private void buildLayout(){
		dimmer = new Image(UiAssets.instance.whitePatch);
		dimmer.setSize(ScreenScale.screenWidth, ScreenScale.screenHeight);
		// The dimmer starts fully clear and untouchable, so a closed menu neither darkens nor
		// blocks the screen.
		dimmer.setColor(0,0,0,0);
		dimmer.addListener(new InputListener(){
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// a tap to the right of the drawer closes it
				if(x > 300 * ScreenScale.screenHeight / 800f){
					hideDrawer();
				}
				return true;
		    }
			public void touchUp(InputEvent event, float x, float y, int pointer, int button){

		    }
		});
		dimmer.setTouchable(Touchable.disabled);
		drawer = new Table();
		drawer.pad(0);
		drawer.top().left();
		drawer.setBackground(new NinePatchDrawable(UiAssets.instance.whitePatch));
		drawer.setColor(1,1,1,1);
		drawer.setSize(300 * ScreenScale.screenHeight / 800f, ScreenScale.screenHeight);
		// Starts at x = -screenWidth, the same x that hideDrawer sends it to, so every opening
		// slides in from the same place.
		drawer.setPosition(-ScreenScale.screenWidth, 0);
		 
		Image menuLogo = new Image(UiAssets.instance.menuLogoRegion);
		// Both axes use scaleY, which keeps the logo's aspect ratio.
		menuLogo.setSize(menuLogo.getWidth() * ScreenScale.scaleY, menuLogo.getHeight() * ScreenScale.scaleY);
		
		myWorksButton = new ImageButton(skin, "button_my_works_Style");
		myWorksButton.getImageCell().expand().fill();
		myWorksButton.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y){
				super.clicked(event, x, y);
				ClickSoundPlayer.play();
				// The drawer starts closing before My Works appears.
				hideDrawer();
				game.galleryScreen.show();
			}
		});
		
		Image line = new Image(UiAssets.instance.gameLinePatch);
		
		rateButton = new ImageButton(skin, "button_rate_Style");
		rateButton.getImageCell().expand().fill();
		rateButton.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y){
				super.clicked(event, x, y);
				ClickSoundPlayer.play();
				game.shareActions.openStorePage();
			}
		});
		
		shareButton = new ImageButton(skin, "button_share2_Style");
		shareButton.getImageCell().expand().fill();
		shareButton.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y){
				super.clicked(event, x, y);
				ClickSoundPlayer.play();
				game.shareActions.shareText();
			}
		});
		
		reviewButton = new ImageButton(skin, "button_review_Style");
		reviewButton.getImageCell().expand().fill();
		reviewButton.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y){
				super.clicked(event, x, y);
				ClickSoundPlayer.play();
				// Calls the same store-page action as the rate button.
				game.shareActions.openStorePage();
			}
		});
		
		aboutButton = new ImageButton(skin, "button_about_Style");
		aboutButton.getImageCell().expand().fill();
		aboutButton.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y){
				super.clicked(event, x, y);
				ClickSoundPlayer.play();
				aboutPanel.fadeIn();
			}
		});
		
		// Rows stack top to bottom: the logo, My Works, a thin divider, then rate, share, review
		// and about. Each button is 283 by 67 units times scaleY, with top pads given as fractions
		// of screen height.
		drawer.add(menuLogo).size(233.09999f * ScreenScale.scaleY, 89.46f * ScreenScale.scaleY).expandX().top().padTop(0.036f * ScreenScale.screenHeight);
		drawer.row();
		drawer.add(myWorksButton).size(283f * ScreenScale.scaleY, 67f * ScreenScale.scaleY).fill().padTop(0.05f * ScreenScale.screenHeight);
		drawer.row();
		drawer.add(line).size(283f * ScreenScale.scaleY, 4f * ScreenScale.scaleY).fill().padTop(0.01f * ScreenScale.screenHeight); 
		drawer.row();
		drawer.add(rateButton).size(283f * ScreenScale.scaleY, 67f * ScreenScale.scaleY).fill().padTop(0.01f * ScreenScale.screenHeight);
		drawer.row();
		drawer.add(shareButton).size(283f * ScreenScale.scaleY, 67f * ScreenScale.scaleY).fill().padTop(0.005f * ScreenScale.screenHeight);
		drawer.row();
		drawer.add(reviewButton).size(283f * ScreenScale.scaleY, 67f * ScreenScale.scaleY).fill().padTop(0.005f * ScreenScale.screenHeight);
		drawer.row();
		drawer.add(aboutButton).size(283f * ScreenScale.scaleY, 67f * ScreenScale.scaleY).fill().padTop(0.005f * ScreenScale.screenHeight);
		drawer.layout();
		drawer.invalidate();
				
		addActor(dimmer);
		addActor(drawer);
		addActor(aboutPanel);
	}

	public void hideDrawer() {
		// The drawer slides out over 0.5 s while the dimmer snaps to half black and fades clear
		// over 0.25 s, so the fade ends before the slide does. Dimmer touch turns off at once.
		drawer.addAction(moveTo(-ScreenScale.screenWidth, 0, .5f, smooth));
		dimmer.addAction(sequence(alpha(0.5f),
				parallel(alpha(0f, .25f)
						)));
		dimmer.setTouchable(Touchable.disabled);
		MainMenuScreen.isDrawerOpen = false;
	}

	/**
	 * Closing the about panel returns to the open drawer, so the drawer flag is set back to true
	 * while the about flag is cleared. The drawer itself is not moved.
	 */
	public void hideAbout() {
		aboutPanel.fadeOut();
		MainMenuScreen.isDrawerOpen = true;
		MainMenuScreen.isAboutOpen = false;
	}

	/**
	 * The dimmer snaps clear and fades up to half black over 0.25 s while the drawer slides to x 0
	 * over 0.5 s. Dimmer touch turns on so that taps outside the drawer can close it.
	 */
	public void showDrawer() {
		drawer.addAction(moveTo(0, 0, .5f, smooth));
		dimmer.addAction(sequence(alpha(0f),
				parallel(alpha(0.5f, .25f)
				)));
		dimmer.setTouchable(Touchable.enabled);
		MainMenuScreen.isDrawerOpen = true;
	}
}
