/*
 * Runs InterstitialLoadTask synchronously with the application context and a fresh AdRequest. A
 * unit id of "unit-1" must produce exactly one callback entry; an empty unit id must leave the
 * callback untouched and log one IllegalStateException under the tag InterstitialAd.load.
 */
package app.ads.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.internal.client.zze;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import i1.AdRequest;

/** The load goes to the loader; an IllegalStateException goes to the reporter. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialLoadTaskTest {
    @Test
    public void theLoaderAnswersTheCallbackAndIllegalStateIsReported() {
        List<String> results = new ArrayList<>();
        // Appends one entry per invocation, so the list size counts how often the callback ran.
        AdLoadCallback callback = new AdLoadCallback() {
            @Override
            public void a(zze error) {
                results.add(error.a + " " + error.b);
            }
        };
        new InterstitialLoadTask(RuntimeEnvironment.getApplication(), "unit-1", new AdRequest(), callback).run();
        assertEquals(1, results.size());

        // The empty unit id must not reach the callback, so the size stays at 1.
        new InterstitialLoadTask(RuntimeEnvironment.getApplication(), "", new AdRequest(), callback).run();
        assertEquals(1, results.size());
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd.load").size());
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd.load").get(0).throwable instanceof IllegalStateException);
    }
}
