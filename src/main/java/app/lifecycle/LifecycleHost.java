package app.lifecycle;

import android.os.Bundle;

/**
 * A host that has reached a lifecycle level (0 none, 1 created, 2 started, 3 resumed, 4 stopped,
 * 5 destroyed) and keeps the saved state of its callbacks, one Bundle per key.
 */
public class LifecycleHost {
    int level;
    Bundle bundleHolder;

    static int getLevel(LifecycleHost host) {
        return host.level;
    }

    static Bundle getBundleHolder(LifecycleHost host) {
        return host.bundleHolder;
    }
}
