package core;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import app.ads.ShareActions;
import app.editor.EditorScreen;
import app.editor.MainMenuScreen;
import app.editor.SplashScreen;
import app.game.screens.DrawingOptionsPanel;
import app.game.screens.GalleryScreen;
import app.game.screens.SettingsPanel;
import app.ui.UiAssets;

/**
 * The game: loads the UI assets, builds the screens and starts on the splash, which moves on to
 * the main menu once the gallery is loaded. shareActions is set by the start: the Android one, or
 * the desktop example's stand-in.
 */
public class ActionHandler extends Game {
    public static Skin skin;
    public static ShareActions shareActions;
    public static boolean imagesLoaded;

    public EditorScreen editor;
    public MainMenuScreen mainMenuScreen;
    public GalleryScreen galleryScreen;
    public DrawingOptionsPanel drawingPanel;
    public SettingsPanel settingsPanel;

    @Override
    public void create() {
        UiAssets.instance.loadAssets(new AssetManager());
        skin = UiAssets.instance.skin;
        initScreens();
        setScreen(new SplashScreen(this));
    }

    /**
     * The panels come first, since the main menu's constructor takes them from this game.
     */
    public void initScreens() {
        drawingPanel = new DrawingOptionsPanel(this);
        settingsPanel = new SettingsPanel(this);
        galleryScreen = new GalleryScreen();
        editor = new EditorScreen(this);
        mainMenuScreen = new MainMenuScreen(this);
    }
}
