package launcher;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import core.ActionHandler;

/**
 * Desktop example: runs the game in a 480x800 window, standing in for the phone's GL surface, with
 * DesktopShareActions standing in for the phone's store, share sheet, gallery and ads.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Pixel Colouring");
        config.setWindowedMode(480, 800);
        ActionHandler.shareActions = new DesktopShareActions();
        new Lwjgl3Application(new ActionHandler(), config);
    }
}
