/*
 * Full-screen gallery page that slides in from the right over a main table, listing gallery items
 * two per row in a scroll pane under a title bar. setup must run first: it stores the skin and
 * main table, parks the page off-screen to the right, builds the layout and fills the list. show,
 * hide and snapIntoView then move this page and the main table together and keep
 * MainMenuScreen.isWorkOpen in step.
 */
package app.game.screens;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import app.editor.MainMenuScreen;
import app.ui.ClickSoundPlayer;
import app.ui.ScreenScale;
import app.ui.UiAssets;
import com.badlogic.gdx.math.Interpolation;
import core.ActionHandler;
import render.gallery.GalleryManager;
import ui.widgets.ActionButton;

public class GalleryScreen extends Group {
	
	private Table listTable;
	private Skin skin;
	private Table mainScreen;
	private Table root;
	private ImageButton backButton;
	
	/**
	 * Reads the skin field for the back button, so it must run after setup assigns it.
	 */
	private void buildLayout() {
		Image background = new Image(UiAssets.instance.whitePatch);
		float w = ScreenScale.screenWidth;
		float h = ScreenScale.screenHeight;
		background.setSize(w, h);
		background.setColor(1.0F, 0.9411765F, 0.827451F, 1.0F);
		this.root = new Table();
		this.root.setSize(w, h);
		Table barTable = new Table();
		barTable.pad(0.0F);
		barTable.setBackground(new NinePatchDrawable(UiAssets.instance.whitePatch));
		barTable.setColor(1.0F, 0.6745098F, 0.05490196F, 1.0F);
		this.backButton = new ImageButton(this.skin, "button_menu_back_Style");
		this.backButton.getImageCell().expand().fill();
		this.backButton.addListener(new ClickListener() {
			@Override
		    public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                ClickSoundPlayer.playMenuClick();
                GalleryScreen.this.hide();
            }
		 });
		Image titleImage = new Image(UiAssets.instance.myWorksTitleRegion);
		titleImage.setSize(ScreenScale.scaleY * 198.69F, ScreenScale.scaleY * 28.12F);
		this.listTable = new Table();
		this.listTable.padTop(ScreenScale.scaleY * 10);
		this.listTable.padBottom(ScreenScale.scaleY * 100);
		this.listTable.left().top();
		this.listTable.setWidth(w);
		ScrollPane scrollPane = new ScrollPane(this.listTable);
		scrollPane.setupOverscroll(0.0F, 0.0F, 0.0F);
		// Added as the last actor so it draws above the bar; placed by fixed fractions of screen
		// height, not by the table layout.
		Image highlightLine = new Image(UiAssets.instance.categoryPanelRegion);
		highlightLine.setPosition(0.0F, 0.8825F * h);
		highlightLine.setSize(w, 0.0124F * h);
		barTable.add(this.backButton).size(0.095F * h).padLeft(0.005F * h).left();
		barTable.add(titleImage).size(ScreenScale.scaleY * 198.69F, ScreenScale.scaleY * 28.12F).expandX().left().padLeft(ScreenScale.scaleX * 15).padBottom((-h) * 0.0075F);
		this.root.add(barTable).fillX().height(0.105F * h).top();
		this.root.row();
		this.root.add(scrollPane).expand().fill().top().left();
		this.root.layout();
		this.root.invalidate();
		addActor(background);
		addActor(this.root);
		addActor(highlightLine);
	}

	/**
	 * Slides this page out to x = screenWidth and the main table back to 0 over the same 0.5 s
	 * pow5Out curve, so the two move as one; touch is disabled at once.
	 */
	public void hide() {
		float targetX = ScreenScale.screenWidth;
		Interpolation.PowOut mode = Interpolation.pow5Out;
		addAction(Actions.moveTo(targetX, 0.0F, 0.5F, mode));
		setTouchable(Touchable.disabled);
		this.mainScreen.addAction(Actions.moveTo(0.0F, 0.0F, 0.5F, mode));
		MainMenuScreen.isWorkOpen = false;
	}

	public void setup(Table main) {
		this.skin = ActionHandler.skin;
		this.mainScreen = main;
		setPosition(ScreenScale.screenWidth, 0.0F);
		buildLayout();
		populateDrawings();
		setTouchable(Touchable.disabled);
	}

	public void show() {
		Interpolation.PowOut mode = Interpolation.pow5Out;
		addAction(Actions.moveTo(0.0F, 0.0F, 0.5F, mode));
		setTouchable(Touchable.enabled);
		// The main table moves one screen width left while this page moves to 0.
		this.mainScreen.addAction(Actions.moveTo(-ScreenScale.screenWidth, 0.0F, 0.5F, mode));
		MainMenuScreen.isWorkOpen = true;
	}
	
	/**
	 * Same end state as show, with no animation.
	 */
	public void snapIntoView() {
		setPosition(0.0F, 0.0F);
		setTouchable(Touchable.enabled);
		this.mainScreen.setPosition(-ScreenScale.screenWidth, 0.0F);
		MainMenuScreen.isWorkOpen = true;
	}
	
	/**
	 * Rebuilds from scratch, clearing first so items are never added twice. Each cell is half the
	 * screen wide and a row break follows each even count: five items give breaks after items 2
	 * and 4, leaving item 5 alone on the last row.
	 */
	public void populateDrawings() {
		this.listTable.clear();
		int i = 0;
		for (ActionButton item : GalleryManager.INSTANCE.getActiveItems()) {
			this.listTable.add(item).size(ScreenScale.screenWidth / 2.0F);
			i++;
			if (i != 1 && i % 2 == 0) {
				this.listTable.row();
			}
		}
	}
	
	public void reset() {
		populateDrawings();
	}
}
