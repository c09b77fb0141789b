/*
 * Builds a Robolectric GameActivity with an AdManager on it, then checks three things:
 * interstitial pacing through SocialShareHandler, how a saved priority picks the network to show,
 * and banner visibility. Networks are found by name in manager.networks and judged by their ready
 * and visible flags.
 */
package app.ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import adnetwork.StandInNetwork;
import launcher.GameActivity;

/** Interstitials every second menu show, priorities, banners. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private GameActivity activity;
    private AdManager manager;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        manager = new AdManager(activity);
    }

    /**
     * Returns the network with this name as its concrete type; an unknown name fails the test with
     * that name as the message.
     */
    private StandInNetwork network(String name) {
        for (adnetwork.AdNetwork network : manager.networks) if (network.getName().equals(name)) return (StandInNetwork) network;
        throw new AssertionError(name);
    }

    @Test
    public void thirdAndFifthShowsLoadThenShowTheFirstReadyByPriority() {
        manager.initialize();
        SocialShareHandler share = new SocialShareHandler(activity, manager);
        share.showInterstitial();
        share.showInterstitial();
        // Runs whatever the show calls queued on the main looper before the ready flags are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(network("admob").isReady());
        assertFalse(network("unity").isReady());

        share.showInterstitial();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(network("admob").isReady());
        assertTrue(network("unity").isReady());

        // After the third show has loaded both networks, these two shows leave "admob" consumed
        // and "unity" still ready, so "admob" ranks first by default.
        share.showInterstitial();
        share.showInterstitial();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(network("admob").isReady());
        assertTrue(network("unity").isReady());
    }

    @Test
    public void aSavedPriorityReplacesTheDefaultBeforeSorting() {
        // Priority 0 is stored before initialize sorts the networks, so "unity" moves first and is
        // the one the show consumes, leaving "admob" ready.
        manager.savedState.values.put("unity", 0);
        manager.initialize();
        network("admob").load();
        network("unity").load();
        manager.showOrLoadInterstitial();
        assertTrue(network("admob").isReady());
        assertFalse(network("unity").isReady());
    }

    @Test
    public void setBannerVisibleChangesTheFirstReadyBannerAndShowBannerHidesTheRest() {
        manager.initialize();
        // With nothing loaded, only "yandex" turns visible and "admob" stays hidden.
        manager.setBannerVisible(true);
        assertTrue(network("yandex").isVisible());
        assertFalse(network("admob").isVisible());

        // Once "admob" is loaded it is turned on as well, without "yandex" being hidden;
        // showBanner then keeps only "admob" visible.
        network("admob").load();
        manager.setBannerVisible(true);
        assertTrue(network("admob").isVisible());
        assertTrue(network("yandex").isVisible());

        manager.showBanner();
        assertTrue(network("admob").isVisible());
        assertFalse(network("yandex").isVisible());
    }
}
