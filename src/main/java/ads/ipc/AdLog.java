/*
 * Sends ad warnings to the Android log under one shared tag.
 */
package ads.ipc;

import android.util.Log;

public final class AdLog {
    public static final String TAG = "Ads";

    private AdLog() {
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }
}
