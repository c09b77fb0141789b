/*
 * Starts GameActivity under Robolectric and checks how it wires the game. ActionHandler's share
 * actions must be a SocialShareHandler, the activity must be Gdx.app, and its application listener
 * must be the game. The handler's private ad manager is then read by reflection to check which ad
 * networks it holds, and in what order.
 */
package launcher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import adnetwork.AdNetwork;
import app.ads.BaseAdManager;
import app.ads.SocialShareHandler;
import core.ActionHandler;

/** The Android start. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    @Test
    public void startWiresShareActionsOverTheAdManagerAndRunsTheGame() throws Exception {
        // setup() drives the activity through creation, start and resume, so everything wired
        // during start-up is in place.
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertTrue(ActionHandler.shareActions instanceof SocialShareHandler);
        assertSame(activity, Gdx.app);
        assertTrue(activity.getApplicationListener() instanceof ActionHandler);

        Field managerField = SocialShareHandler.class.getDeclaredField("adManager");
        managerField.setAccessible(true);
        Field networksField = BaseAdManager.class.getDeclaredField("networks");
        networksField.setAccessible(true);
        com.badlogic.gdx.utils.Array<AdNetwork> networks = (com.badlogic.gdx.utils.Array<AdNetwork>)
                networksField.get(managerField.get(ActionHandler.shareActions));
        String[] names = new String[networks.size];
        for (int i = 0; i < names.length; i++) names[i] = networks.get(i).getName();
        // The manager holds exactly three networks, in this order by name.
        assertArrayEquals(new String[] {"admob", "unity", "yandex"}, names);
    }
}
