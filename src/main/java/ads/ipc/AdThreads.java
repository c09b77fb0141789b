package ads.ipc;

import android.os.Handler;
import android.os.Looper;

public final class AdThreads {
    /** Runs posted work on the main thread. */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AdThreads() {
    }
}
