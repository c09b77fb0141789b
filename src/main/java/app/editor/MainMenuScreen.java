package app.editor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import app.game.screens.DrawingOptionsPanel;
import app.game.screens.GalleryScreen;
import app.game.screens.SettingsPanel;
import app.game.screens.SideMenu;

import app.ui.ClickSoundPlayer;
import app.ui.ScreenScale;
import app.ui.UiAssets;

import core.ActionHandler;

import render.gallery.GalleryManager;

import ui.widgets.ActionButton;
import ui.widgets.CheckableButtonGroup;
import ui.widgets.SnapScrollPane;
import ui.widgets.SwipeScrollPane;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;

import java.util.ArrayList;

/**
 * Main menu: a menu bar, a strip of category tabs and a horizontal pager of category grids. As an
 * InputProcessor placed after the stage, it handles the back, escape and menu keys.
 */
public class MainMenuScreen extends BaseScreen implements InputProcessor {
    private ActionHandler game;
    private Stage stage;
    private Skin skin;

    /**
     * These static flags decide what keyUp closes. They are not set within this class.
     */
    public static boolean isDrawerOpen, isWorkOpen, isCreatingOpen, isPreviewOpen, isAboutOpen;
    private DrawingOptionsPanel creationController;
    private SettingsPanel previewController;
    private GalleryScreen navigationController;
    private final SideMenu menuController;

    private Table root = new Table(); // UI Tree
    private ScrollPane mainScroll;
    private SnapScrollPane categoryScroll;
    private Table categoryTable;
    /**
     * There is one table and one scroll per category name, sized at field init. categoryNames must
     * therefore be loaded before this screen is built.
     */
    private Table[] categoryTables  = new Table[UiAssets.instance.categoryNames.length];
    private ScrollPane [] categoryScrolls  = new ScrollPane[UiAssets.instance.categoryNames.length];
    private CheckableButtonGroup toggleGroup;
    private ImageButton menuButton, myWorksButton;

    private boolean initialized;

    public MainMenuScreen (ActionHandler game) {
        this.game = game;

        skin = ActionHandler.skin;

        stage = new Stage(new StretchViewport(ScreenScale.screenWidth, ScreenScale.screenHeight));
        creationController = game.drawingPanel;
        previewController = game.settingsPanel;
        navigationController = game.galleryScreen;
        menuController = new SideMenu(game);

        // Must run before previewController.init, which receives the populated root.
        buildLayout();

        root.setPosition(0, 0);

        Actor slope = new Image(UiAssets.instance.categoryPanelRegion);
        slope.setPosition(0, ScreenScale.screenHeight * 0.802f);
        slope.setSize(ScreenScale.screenWidth, ScreenScale.screenHeight * 0.0124f);


        // Add order is draw order: the side menu, gallery, drawing and preview panels are drawn
        // over root and the slope.
        stage.addActor(root);
        stage.addActor(slope);
        stage.addActor(menuController);
        stage.addActor(navigationController);
        stage.addActor(creationController);
        previewController.init(root, navigationController, game, "burger");
        stage.addActor(previewController);
    }

    private void buildCategories() {
        // Top Menu Categories
        categoryTable = new Table();
        categoryTable.pad(0);
        categoryTable.setBackground(new NinePatchDrawable(UiAssets.instance.whitePatch));
        categoryTable.left().bottom();

        for (int i = 0; i < UiAssets.instance.categoryNames.length; i++) {
            final ImageButton btn = new ImageButton(skin, "button_category_" + UiAssets.instance.categoryNames[i]);
            // Copied into a final local so each tab's listener scrolls to its own page.
            // categoryScrolls must already be filled.
            final ScrollPane scroll = categoryScrolls[i];
            btn.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    ClickSoundPlayer.play();
                    categoryScroll.scrollToPage(scroll);
                }
            });
            // The button index in toggleGroup equals the page index. updateScroll relies on this
            // to check the tab for the current page.
            toggleGroup.add(btn);

            // Height is fixed at 0.075 of the screen and width keeps the aspect ratio. For
            // example, a 200x100 button on an 800-high screen becomes 120x60.
            categoryTable.add(btn).size(btn.getWidth() * ScreenScale.screenHeight * 0.075f / btn.getHeight(), ScreenScale.screenHeight * 0.075f);
        }
    }

    private void buildLayout() {
        // --------- Menu Bar ---------- //
        toggleGroup = new CheckableButtonGroup();

        final Table menuBar = new Table();
        menuBar.pad(0);
        menuBar.setBackground(new NinePatchDrawable(UiAssets.instance.whitePatch));
        menuBar.setColor(1f, 0xac / 255f, 0x0e / 255f, 1f);

        menuButton = new ImageButton(skin, "button_menu_Style");
        menuButton.getImageCell().expand().fill();
        menuButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                ClickSoundPlayer.play();
                menuController.showDrawer();
            }
        });

        final Image logo = new Image(UiAssets.instance.mainTitleRegion);
        logo.setSize(logo.getWidth() * ScreenScale.scaleX, ScreenScale.screenHeight * 0.095f);

        myWorksButton = new ImageButton(skin, "button_my_works_mini_Style");
        myWorksButton.getImageCell().expand().fill();
        myWorksButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                ClickSoundPlayer.play();
                openMyWorks();
            }
        });

        // --------- Categories ---------- //
        categoryScroll = new SnapScrollPane(0f);

        for (int i = 0; i < categoryTables.length; i++) {
            categoryTables[i] = new Table();
            categoryTables[i].padTop(ScreenScale.scaleY * 10);
            categoryTables[i].padBottom(ScreenScale.scaleY * 100);
            categoryTables[i].left().top();
            categoryTables[i].setWidth(ScreenScale.screenWidth);
            categoryScrolls[i] = new SwipeScrollPane(categoryTables[i], categoryScroll);
            categoryScrolls[i].setupOverscroll(0, 0, 0);
            // Each page scrolls only vertically, while the outer pager scrolls only horizontally.
            categoryScrolls[i].setScrollingDisabled( true, false);

            categoryScroll.addPage(categoryScrolls[i]);
        }
        categoryScroll.setupOverscroll(0, 30, 4000);
        categoryScroll.setScrollingDisabled( false, true);

        root.setFillParent(true);

        // Reads categoryScrolls and toggleGroup, so it must follow their creation above.
        buildCategories();

        mainScroll = new ScrollPane(categoryTable);
        mainScroll.setupOverscroll(0, 0, 0);
        mainScroll.setScrollingDisabled( false, true);

        menuBar.add(menuButton).size(ScreenScale.screenHeight * 0.095f).padLeft(ScreenScale.screenHeight * 0.005f).left();
        menuBar.add(logo).size(201.65001f * ScreenScale.scaleY, 28.12f * ScreenScale.scaleY).expandX().left().padLeft(ScreenScale.scaleX * 15).padBottom(-ScreenScale.screenHeight * 0.0075f);
        menuBar.add(myWorksButton).size(ScreenScale.screenHeight * 0.095f).padRight(ScreenScale.screenHeight * 0.005f).right();

        // The row heights 0.105 + 0.08 + 0.814 add up to 0.999 of the screen height.
        root.add(menuBar).expandX().fillX().height(ScreenScale.screenHeight * 0.105f).top();
        root.row();
        root.add(mainScroll).expandY().height(ScreenScale.screenHeight * 0.08f).top().width(ScreenScale.screenWidth);
        root.row();
        root.add(categoryScroll).expandY().height(ScreenScale.screenHeight * 0.814f).top().width(ScreenScale.screenWidth);

        root.layout();
        root.invalidate();
    }

    private void refreshCategories() {

        // Reset scrolls
        for (ScrollPane scroll : categoryScrolls) {
            // Snaps every page back to the top without animation before the grids are refilled.
            scroll.setScrollPercentY(0);
            scroll.updateVisualScroll();
        }

        // Populate tables
        for (int i = 0; i < categoryTables.length; i++) {
            // Clearing first lets this run on every show and reload without duplicating buttons.
            categoryTables[i].clear();

            // Populate with Buttons
            ArrayList<ActionButton> buttons = GalleryManager.INSTANCE.getItemsByTag(UiAssets.instance.categoryNames[i]);
            // A category with no items leaves its page empty.
            if (buttons.size() > 0) {
                int count = 0;
                for (ActionButton button : buttons) {
                    // Two columns, each half the screen width.
                    categoryTables[i].add(button).size(ScreenScale.screenWidth / 2f);
                    count++;
                    if (count == 1 || (count % 2 == 1)) continue; // Only line break at even (2, 4, ..) containers
                    categoryTables[i].row();
                }
            }
        }
    }

    private void showInterstitialAd() {
        if (ActionHandler.shareActions != null) ActionHandler.shareActions.showInterstitial();
    }

    /**
     * While the pager is flinging, the tab for its current page is checked and the tab strip is
     * centred on it. For example, a tab at x=300 with width 100 on a 720-wide screen gives scrollX
     * = 300 - 360 + 50 = -10.
     */
    private void updateScroll(float delta) {
        stage.act(delta);
        if (categoryScroll.isFlinging()) {
            toggleGroup.checkButton(categoryScroll.getCurrentPage());
            mainScroll.setScrollX(toggleGroup.getChecked().getX() - ScreenScale.screenWidth/2f + toggleGroup.getChecked().getWidth()/2f);
        }

    }

    @Override
    public void show() {
        // The stage comes first, so widgets see events before this screen's key handling.
        InputMultiplexer inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(stage);
        inputMultiplexer.addProcessor(this);

        Gdx.input.setInputProcessor(inputMultiplexer);

        refreshCategories();


        // The gallery screen is set up with root on the first show only; later shows just reset
        // it.
        if (!initialized) {
            navigationController.setup(root);
            initialized = true;
        } else {
            navigationController.reset();
        }

        // shareActions may be null, in which case the banner and interstitial calls are skipped.
        if (ActionHandler.shareActions != null) ActionHandler.shareActions.setBannerVisible(true);

        showInterstitialAd();
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(1, 0.9411765f, 0.827451f, 1); // Main bg color
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        updateScroll(delta);

        // Blending is enabled only around stage.draw and disabled right after, so the state does
        // not carry into other drawing.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        stage.draw();

        Gdx.gl.glDisable(GL20.GL_BLEND);
    }

    @Override
    public void pause() {
        super.pause();
    }

    /**
     * Called when a key was pressed
     *
     * @param keycode   one of the constants in {@link Input.Keys}
     * @return whether the input was processed
     */
    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    /**
     * Called when a key was released
     *
     * @param keycode one of the constants in {@link Input.Keys}
     * @return whether the input was processed
     */
    @Override
    public boolean keyUp(int keycode) {
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE || keycode == Input.Keys.MENU) {
            // The branch order is the priority: only the topmost open part is closed per key
            // release, and the app exits only when nothing is open.
            if (isPreviewOpen) {
                previewController.close();
                isCreatingOpen = false;
            }
            else if (isWorkOpen) {
                navigationController.hide();
                isDrawerOpen = false;
            }
            else if (isAboutOpen)      menuController.hideAbout();
            else if (isDrawerOpen)     menuController.hideDrawer();
            else if (isCreatingOpen)   creationController.hide();
            else Gdx.app.exit();
        }
        // Always reports the key as unhandled.
        return false;
    }

    /**
     * Called when a key was typed
     *
     * @param character The character
     * @return whether the input was processed
     */
    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    /**
     * Called when the screen was touched or a mouse button was pressed. The button parameter will be {@link Input.Buttons#LEFT}
     * on iOS.
     *
     * @param screenX The x coordinate, origin is in the upper left corner
     * @param screenY The y coordinate, origin is in the upper left corner
     * @param pointer the pointer for the event.
     * @param button  the button
     * @return whether the input was processed
     */
    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    /**
     * Called when a finger was lifted or a mouse button was released. The button parameter will be {@link Input.Buttons#LEFT} on
     * iOS.
     *
     * @param screenX
     * @param screenY
     * @param pointer the pointer for the event.
     * @param button  the button
     * @return whether the input was processed
     */
    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    /**
     * Called when a finger or the mouse was dragged.
     *
     * @param screenX
     * @param screenY
     * @param pointer the pointer for the event.
     * @return whether the input was processed
     */
    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    /**
     * Called when the mouse was moved without any buttons being pressed. Will not be called on iOS.
     *
     * @param screenX
     * @param screenY
     * @return whether the input was processed
     */
    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    /**
     * Called when the mouse wheel was scrolled. Will not be called on iOS.
     *
     * @param amountX the horizontal scroll amount, negative or positive depending on the direction the wheel was scrolled.
     * @param amountY the vertical scroll amount, negative or positive depending on the direction the wheel was scrolled.
     * @return whether the input was processed.
     */
    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    /**
     * Called when a system gesture was executed. This will happen when the pointer was not moved between a touchDown and
     * touchUp or touchDown and touchDragged event on Android. A lot of apps will want to call touchUp in this method to end the
     * gesture.
     *
     * @param screenX the x coordinate of the last touchDown or touchDragged
     * @param screenY the y coordinate of the last touchDown or touchDragged
     * @param pointer the pointer of the last touchDown or touchDragged
     * @param button  the button of the last touchDown or touchDragged
     */
    @Override
    public boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    /**
     * Refreshes the saved drawings and rebuilds every category grid.
     */
    public void reload() {
        navigationController.populateDrawings();
        refreshCategories();
    }

    public void openMyWorks() {
        navigationController.show();
    }

    public void openAlbum() {
        navigationController.snapIntoView();
    }


    public void showPreview(String name, Texture greyTexture, Texture drawingTexture, Color backgroundColor) {
        previewController.show(name, greyTexture, drawingTexture, backgroundColor);
    }
}
