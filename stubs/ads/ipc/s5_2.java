package ads.ipc;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Google Play services ads (not served here): the error reporter. b(context) gives the reporter; a() logs the
 * error under its tag.
 */
public class s5_2 {
    private static final s5_2 INSTANCE = new s5_2();

    public static s5_2 b(Context context) {
        return INSTANCE;
    }

    public void a(Throwable error, String tag) {
        Log.e(tag, "reported", error);
    }
}
