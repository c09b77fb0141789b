package launcher;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import app.ads.AdManager;
import app.ads.SocialShareHandler;
import core.ActionHandler;

/**
 * The Android start: sets up the ad networks and the share actions, then runs the game.
 */
public class GameActivity extends AndroidApplication {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager adManager = new AdManager(this);
        adManager.initialize();
        ActionHandler.shareActions = new SocialShareHandler(this, adManager);
        initialize(new ActionHandler(), new AndroidApplicationConfiguration());
    }
}
