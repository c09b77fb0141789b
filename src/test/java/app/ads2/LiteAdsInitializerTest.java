/*
 * Checks LiteAdsInitializer: each of the two load calls logs one warning under AdLog.TAG at once
 * but reports failure code 0 only after the main looper runs. It must also report not loaded and
 * return empty metadata, and a fresh AdCallbackStub must be ready.
 */
package app.ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.ads.internal.client.zzl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import adconfig.AdSettings;
import ads.ipc.AdLog;

/** Loads warn and fail on the main handler; queries report nothing; the callback stub is ready. */
@RunWith(RobolectricTestRunner.class)
public class LiteAdsInitializerTest {
    @Test
    public void loadsWarnThenReportFailureOnTheMainLooper() {
        List<Integer> failures = new ArrayList<>();
        LiteAdsInitializer ads = new LiteAdsInitializer();
        ads.loadAd(new zzl(), failures::add);
        ads.loadInterstitialAd(new zzl(), failures::add);
        assertEquals(2, ShadowLog.getLogsForTag(AdLog.TAG).size());
        // Nothing is reported synchronously; both failures wait in the main looper until it is
        // idled.
        assertTrue(failures.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(0, 0), failures);

        assertFalse(ads.isLoaded());
        assertTrue(ads.getAdMetadata().isEmpty());
        assertTrue(new AdCallbackStub(new AdSettings()).isReady());
    }
}
