package i2;

import android.os.Build;

/**
 * Stand-in for Google Play services' platform-version check (not served here).
 */
public final class j_2 {
    private j_2() {
    }

    /** Whether the platform is at least Android 8.0, the level that added isInstantApp. */
    public static boolean f() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
