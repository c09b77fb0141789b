/*
 * Checks NativeAdOptions.Builder: the values a fresh builder produces, and that building again
 * after the setters gives a new object while the earlier build keeps its values.
 */
package app.ads.nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import i1.w_2;

/** Builder defaults and independent snapshots. */
public class NativeAdOptionsTest {
    @Test
    public void defaultsThenEachBuildIsASnapshot() {
        NativeAdOptions.Builder builder = new NativeAdOptions.Builder();
        // Kept while the setters below change the builder, to show that each build snapshots the
        // values instead of tracking later changes.
        NativeAdOptions defaults = builder.build();
        assertEquals(-1, defaults.getImageOrientation());
        assertEquals(0, defaults.getMediaAspectRatio());
        assertEquals(1, defaults.getAdChoicesPlacement());
        assertFalse(defaults.isStartMuted() || defaults.shouldRequestMultipleImages() || defaults.shouldReturnUrlsForImageAssets());
        assertNull(defaults.getVideoOptions());

        w_2 video = new w_2();
        NativeAdOptions changed = builder.setImageOrientation(2).setMediaAspectRatio(3).setAdChoicesPlacement(0)
                .setStartMuted(true).setRequestMultipleImages(true).setReturnUrlsForImageAssets(true).setVideoOptions(video).build();
        // Checked again after the setters: the first build must still report -1, not 2.
        assertEquals(-1, defaults.getImageOrientation());
        assertEquals(2, changed.getImageOrientation());
        assertEquals(3, changed.getMediaAspectRatio());
        assertEquals(0, changed.getAdChoicesPlacement());
        assertTrue(changed.isStartMuted() && changed.shouldRequestMultipleImages() && changed.shouldReturnUrlsForImageAssets());
        // The video options come back as the very instance that was passed in.
        assertSame(video, changed.getVideoOptions());
    }
}
