/*
 * Modal options panel for one saved drawing in the main menu. setDrawing stores the drawing's
 * name, grid size and two textures, show fades the panel in with edit and share buttons plus
 * delete when allowed, and each button then acts on those stored values. The panel starts
 * invisible and untouchable, and show, hide and deactivate each update the shared
 * MainMenuScreen.isCreatingOpen flag. A tap on the dimmed backdrop outside the centered square
 * closes the panel.
 */
package app.game.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import app.editor.MainMenuScreen;
import app.ui.ClickSoundPlayer;
import app.ui.ScreenScale;
import app.ui.UiAssets;
import core.ActionHandler;
import render.gallery.GalleryManager;
import ui.widgets.ActionButton;
import ui.widgets.TexturedImage;
import com.badlogic.gdx.Gdx;

public class DrawingOptionsPanel extends Group {
	
	private Skin skin = ActionHandler.skin;
	/**
	 * Side of each action button, 16% of the square panel's side; set in buildLayout.
	 */
	float buttonSize;
	private Table backgroundTable;
	private Table bottomContainer;
	private Texture texture;
	private Texture alternateTexture;
	private TexturedImage previewWidget;
	private ImageButton deleteButton;
	private Table buttonContainer;
	/**
	 * Amount taken off the panel's side; it grows as ScreenScale.scale drops below 1 and is 0 at
	 * scale 1.
	 */
	float inset;
	private Image background = new Image(UiAssets.instance.whitePatch);
	private String drawingName;
	private ImageButton editButton;
	private ImageButton shareButton;
	private int gridSize;
	private ActionHandler game;
	
	/**
	 * Alpha 0 plus disabled touch keeps the panel hidden and inert until show is called.
	 */
	public DrawingOptionsPanel(ActionHandler game) {
		this.game = game;
		setColor(getColor().r, getColor().g, getColor().b, 0.0F);
		setTouchable(Touchable.disabled);
		buildLayout();
	}
	
	/**
	 * Hides at once, without the fade that hide runs; the edit button uses it just before
	 * switching to the editor screen.
	 */
	private void deactivate() {
		setColor(getColor().r, getColor().g, getColor().b, 0.0F);
		setTouchable(Touchable.disabled);
		MainMenuScreen.isCreatingOpen = false; 
	}

	private void buildLayout() {
		// Example: scale 0.8 on a 480-wide screen gives inset 0.2*150*1 = 30, so the panel side is
		// 0.86*480 - 30 = 382.8 and each button 382.8*0.16 ≈ 61.2.
		this.inset = (1 - ScreenScale.scale) * 150.0F * ScreenScale.screenWidth / 480.0F;
		float screenWidth = ScreenScale.screenWidth;
		float borderSize = 30.0F * ScreenScale.scaleX;
		this.buttonSize = ((screenWidth * 0.86F) - this.inset) * 0.16F;
	    background.setSize(ScreenScale.screenWidth, ScreenScale.screenHeight);
	    background.setColor(0.0F, 0.0F, 0.0F, 0.5F);
	    // A touch outside the centered panel closes it
	    background.addListener(new InputListener() {
	        @Override
	        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
	        	
	        	// Recomputes the panel bounds with the same formulas buildLayout uses; a change to
	        	// the panel's size or position must be mirrored here, or taps inside the panel
	        	// would close it.
	        	float screenWidth = ScreenScale.screenWidth;
	            float originX = (screenWidth / 2.0F) - (screenWidth * 0.43F);
	            float minX = originX + (DrawingOptionsPanel.this.inset / 2.0F);
	            float originY = (ScreenScale.screenHeight / 2.0F) - (screenWidth * 0.43F);
	            if (x < minX || x > (minX + (screenWidth * 0.86F)) - DrawingOptionsPanel.this.inset
	            		|| y < (originY + (DrawingOptionsPanel.this.inset / 2.0F))
	            		|| y > ((originY + (DrawingOptionsPanel.this.inset / 2.0F)) 
	            				+ (screenWidth * 0.86F)) - DrawingOptionsPanel.this.inset) {
	                DrawingOptionsPanel.this.hide();
	            }
	            // Returns true so the touch is consumed whether or not it closed the panel.
	            return true;
	        }
	    });
		this.backgroundTable = new Table();
		this.backgroundTable.setBackground(new NinePatchDrawable(UiAssets.instance.galleryImagePatch));
		this.backgroundTable.setColor(1.0F, 1.0F, 1.0F, 1.0F);
		backgroundTable.setSize((screenWidth * 0.86f) - this.inset, (screenWidth * 0.86f) - this.inset);
		// Centers the square: 0.43*screenWidth is half of 0.86*screenWidth, and inset/2 makes up
		// for the inset taken off the side.
		backgroundTable.setPosition((screenWidth / 2.0F) - (screenWidth * 0.43F) + (this.inset / 2.0F),
				(ScreenScale.screenHeight / 2.0F) - (screenWidth * 0.43F) + (this.inset / 2.0F));
		// All four paddings are fractions of the nine-patch's bottom padding, so they grow and
		// shrink together.
		this.backgroundTable.padBottom(UiAssets.instance.galleryImagePatch.getPadBottom() * 0.62F);
		this.backgroundTable.padLeft(UiAssets.instance.galleryImagePatch.getPadBottom() * 0.37F);
		this.backgroundTable.padRight(UiAssets.instance.galleryImagePatch.getPadBottom() * 0.57F);
		this.backgroundTable.padTop(UiAssets.instance.galleryImagePatch.getPadBottom() * 0.28F);
		this.bottomContainer = new Table();
		this.previewWidget = new TexturedImage(UiAssets.instance.whitePatch);
		this.previewWidget.setBorderSize(borderSize);
		this.buttonContainer = new Table();
		this.buttonContainer.padRight(UiAssets.instance.galleryImagePatch.getPadBottom() * 0.4F);
		this.buttonContainer.defaults().space(ScreenScale.scaleX * 6);
		this.editButton = new ImageButton(this.skin, "button_edit_Style");
		this.editButton.addListener(new ClickListener() {
			@Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                ClickSoundPlayer.playClick();
                // Deactivate first, then open the editor with the stored name and grid size and
                // make it the active screen.
                DrawingOptionsPanel.this.deactivate();
                DrawingOptionsPanel.this.game.editor.open(DrawingOptionsPanel.this.drawingName, DrawingOptionsPanel.this.gridSize);
				DrawingOptionsPanel.this.game.setScreen(DrawingOptionsPanel.this.game.editor);
            }
        });
		this.shareButton = new ImageButton(this.skin, "button_small_share_Style");
		this.shareButton.addListener(new ClickListener() {
			@Override
		    public void clicked(InputEvent event, float x, float y) {
		        super.clicked(event, x, y);
		        ClickSoundPlayer.playClick();
		        // Shows the share preview with both stored textures, then closes this panel.
		        DrawingOptionsPanel.this.game.mainMenuScreen.showPreview(
		        DrawingOptionsPanel.this.drawingName,
				DrawingOptionsPanel.this.texture,
				DrawingOptionsPanel.this.alternateTexture,
				Color.WHITE);
		        DrawingOptionsPanel.this.hide();
		    }
		 });
		this.deleteButton = new ImageButton(this.skin, "button_delete_Style");
		this.deleteButton.addListener(new ClickListener() {
			@Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                ClickSoundPlayer.playClick();
                DrawingOptionsPanel.this.hide();
                // Deletes the local PNG named after the drawing, clears its gallery item's overlay
                // when one is found by that name, then asks the main menu to reload.
                Gdx.files.local("draws/" + DrawingOptionsPanel.this.drawingName + ".png").delete();
                ActionButton item = GalleryManager.INSTANCE.findByName(DrawingOptionsPanel.this.drawingName);
                if (item != null) {
                    item.setOverlayTexture(null);
                }
                DrawingOptionsPanel.this.game.mainMenuScreen.reload();
            }
        });
		Image divider = new Image(UiAssets.instance.grayLinePatch);
		this.bottomContainer.add(this.previewWidget).size((screenWidth * 0.6F) - this.inset, (0.6F * screenWidth) - this.inset);
		backgroundTable.add(this.bottomContainer).expandX().height(((screenWidth * 0.86f) - this.inset) * 0.75f).top();
		backgroundTable.row();
		backgroundTable.add(divider).size((screenWidth * 0.76F) - this.inset, 4.0F * ScreenScale.scaleY).fill().padLeft(ScreenScale.scaleX * 8);
		backgroundTable.row();
		
		backgroundTable.add(this.buttonContainer).expand().right();
		backgroundTable.layout();
		backgroundTable.invalidate();
		addActor(this.background);
		addActor(backgroundTable);
	}

	public void hide() { 
		// Alpha is set to 1 first so the fade always runs the full 0.25 s from opaque to clear;
		// touch is cut off at once rather than after the fade.
		addAction(Actions.sequence(Actions.alpha(1.0F), Actions.parallel(Actions.alpha(0.0F, 0.25F))));
		setTouchable(Touchable.disabled);
	    MainMenuScreen.isCreatingOpen = false; 
	}

	/**
	 * The buttons act on the name, grid size and textures stored here by the last call.
	 */
	public void setDrawing(String name, int gridSize, Texture greyTexture, Texture drawingTexture) {
		this.drawingName = name;
		this.gridSize = gridSize;
		this.texture = greyTexture;
		this.alternateTexture = drawingTexture;
		previewWidget.setTexturesNoTint(greyTexture, drawingTexture, true);
	}

	/**
	 * Buttons are rebuilt before the fade starts, so the panel appears with the right set for this
	 * drawing.
	 */
	public void show(boolean canDelete) {
		updateButtons(canDelete);
		addAction(Actions.sequence(Actions.alpha(0.0F), Actions.parallel(Actions.alpha(1.0F, 0.25F))));
		setTouchable(Touchable.enabled);
		MainMenuScreen.isCreatingOpen = true;
	}

	/**
	 * Clears and re-adds the buttons on each call, so repeated calls never duplicate them; delete
	 * appears only when isCustom is true.
	 */
	public void updateButtons(boolean isCustom) {
		buttonContainer.clear();
		if (isCustom) {
			buttonContainer.add(editButton).size(buttonSize, buttonSize);
			buttonContainer.add(shareButton).size(buttonSize, buttonSize);	
			buttonContainer.add(deleteButton).size(buttonSize, buttonSize);
		} else {
			buttonContainer.add(editButton).size(buttonSize, buttonSize);
			buttonContainer.add(shareButton).size(buttonSize, buttonSize);
		}
	}
	
}
