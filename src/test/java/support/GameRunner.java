package support;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputEventQueue;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import app.ads.ShareActions;
import core.ActionHandler;
import launcher.DesktopLauncher;
import ui.widgets.ActionButton;

/**
 * Runs the game in a real 480x800 GL window (Xvfb in CI) on its own thread, with a recording
 * ShareActions or as the desktop example starts it; touches and keys go through the screen's input
 * processor as the platform's would.
 */
public final class GameRunner {
    public static ActionHandler game;
    public static final RecordingShareActions share = new RecordingShareActions();
    public static Thread thread;

    private GameRunner() {
    }

    public static synchronized void start() throws Exception {
        if (game != null) return;
        ActionHandler.shareActions = share;
        game = new ActionHandler();
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setWindowedMode(480, 800);
        config.setForegroundFPS(60);
        config.disableAudio(true);
        launch(() -> new Lwjgl3Application(game, config));
    }

    /** Starts the game as the desktop example does, with its share actions. */
    public static synchronized void startDesktop() throws Exception {
        launch(() -> DesktopLauncher.main(new String[0]));
    }

    private static void launch(Runnable application) throws Exception {
        thread = new Thread(application, "gdx");
        thread.start();
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            if (Gdx.app != null && on(() -> {
                game = (ActionHandler) Gdx.app.getApplicationListener();
                return game.getScreen() == game.mainMenuScreen;
            })) return;
            Thread.sleep(100);
        }
        throw new AssertionError("the main menu never showed");
    }

    /** Runs on the GL thread at the start of the next frame and returns its result. */
    public static <T> T on(Callable<T> task) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<>();
        Gdx.app.postRunnable(() -> {
            try {
                result.complete(task.call());
            } catch (Throwable e) {
                result.completeExceptionally(e);
            }
        });
        return result.get(30, TimeUnit.SECONDS);
    }

    public static void run(Runnable task) throws Exception {
        on(() -> {
            task.run();
            return null;
        });
    }

    /** Lets actions and animations run for this long, then waits for a frame. */
    public static void waitFor(float seconds) throws Exception {
        Thread.sleep((long) (seconds * 1000));
        run(() -> { });
    }

    public static InputProcessor input() {
        return Gdx.input.getInputProcessor();
    }

    public static Stage stage() {
        return (Stage) ((InputMultiplexer) input()).getProcessors().first();
    }

    /** The window's input queue: events pushed here reach the screen with their times. */
    private static InputEventQueue queue() throws Exception {
        Field field = Gdx.input.getClass().getDeclaredField("eventQueue");
        field.setAccessible(true);
        return (InputEventQueue) field.get(Gdx.input);
    }

    public static void down(float x, float y, int pointer) throws Exception {
        queue().touchDown((int) x, (int) y, pointer, 0, System.nanoTime());
        Thread.sleep(20);
    }

    public static void move(float x, float y, int pointer) throws Exception {
        queue().touchDragged((int) x, (int) y, pointer, System.nanoTime());
        Thread.sleep(20);
    }

    public static void up(float x, float y, int pointer) throws Exception {
        queue().touchUp((int) x, (int) y, pointer, 0, System.nanoTime());
        Thread.sleep(20);
        run(() -> { });
        run(() -> { });
    }

    /** A tap at window coordinates (y down). */
    public static void tap(float x, float y) throws Exception {
        down(x, y, 0);
        up(x, y, 0);
    }

    /** A one-finger drag through the given window points (x0, y0, x1, y1, ...). */
    public static void drag(float... points) throws Exception {
        down(points[0], points[1], 0);
        for (int i = 2; i < points.length; i += 2) move(points[i], points[i + 1], 0);
        up(points[points.length - 2], points[points.length - 1], 0);
    }

    /** Taps the centre of an actor of the current screen's UI stage. */
    public static void click(Actor actor) throws Exception {
        Vector2 p = on(() -> actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
        tap(p.x, 800 - p.y);
    }

    public static void key(int keycode) throws Exception {
        queue().keyDown(keycode, System.nanoTime());
        queue().keyUp(keycode, System.nanoTime());
        run(() -> { });
        run(() -> { });
    }

    /** Every actor of the given type under the group, in drawing order. */
    public static <T> List<T> find(Group group, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Actor child : group.getChildren()) {
            if (type.isInstance(child)) found.add(type.cast(child));
            if (child instanceof Group) found.addAll(find((Group) child, type));
        }
        return found;
    }

    /** The current screen's image button of the given skin style. */
    public static ImageButton button(String style) throws Exception {
        return on(() -> {
            for (ImageButton b : find(stage().getRoot(), ImageButton.class)) {
                if (b.getStyle() == ActionHandler.skin.get(style, ImageButton.ImageButtonStyle.class)) return b;
            }
            throw new AssertionError("no button " + style);
        });
    }

    /** The main menu's picture item with this category line that lies on screen. */
    public static ActionButton visibleItem(String subtitle) throws Exception {
        return on(() -> {
            for (ActionButton b : find(stage().getRoot(), ActionButton.class)) {
                Vector2 p = b.localToStageCoordinates(new Vector2());
                if (b.getSubtitle().equals(subtitle) && p.x >= 0 && p.x < 480) return b;
            }
            throw new AssertionError("no item " + subtitle);
        });
    }

    public static Pixmap readLocal(String path) throws Exception {
        return on(() -> new Pixmap(Gdx.files.local(path)));
    }

    public static class RecordingShareActions implements ShareActions {
        public final List<String> calls = new ArrayList<>();
        public Pixmap lastPixmap;

        public void openStorePage() { calls.add("store"); }
        public void shareText() { calls.add("text"); }
        public void shareImage(Pixmap pixmap) { calls.add("image"); lastPixmap = pixmap; }
        public boolean saveImage(Pixmap pixmap, String fileName) { calls.add("save " + fileName); lastPixmap = pixmap; return true; }
        public void shareToInstagram(Pixmap pixmap) { calls.add("instagram"); lastPixmap = pixmap; }
        public void showInterstitial() { calls.add("interstitial"); }
        public void setBannerVisible(boolean visible) { calls.add("banner " + visible); }
    }
}
