/*
 * Checks how a LifecycleDispatchTask replays lifecycle stages to a callback. replay() builds a
 * callback that records each stage it receives, gives a LifecycleHost a level and a bundle holder,
 * and runs one task for the key "key". Level n must yield exactly the first n of create, start,
 * resume, stop and destroy. onCreate gets the holder's bundle for that key, or null.
 */
package app.lifecycle;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each level replays exactly the stages the host reached. */
@RunWith(RobolectricTestRunner.class)
public class LifecycleDispatchTaskTest {
    private static List<String> replay(int level, Bundle holder) {
        List<String> stages = new ArrayList<>();
        LifecycleCallback callback = new LifecycleCallback(null) {
            // Records the bundle's "v" string, or the literal null when no bundle arrives, so the
            // expected lists show which bundle onCreate was given.
            @Override public void onCreate(Bundle saved) { stages.add("create " + (saved == null ? null : saved.getString("v"))); }
            @Override public void onStart() { stages.add("start"); }
            @Override public void onResume() { stages.add("resume"); }
            @Override public void onStop() { stages.add("stop"); }
            @Override public void onDestroy() { stages.add("destroy"); }
        };
        LifecycleHost host = new LifecycleHost();
        host.level = level;
        host.bundleHolder = holder;
        // run() is called directly on the test thread, so every stage is recorded before the list
        // is returned.
        new LifecycleDispatchTask(host, callback, "key").run();
        return stages;
    }

    @Test
    public void eachLevelReplaysItsStagesWithTheSavedBundleOrNull() {
        Bundle saved = new Bundle();
        saved.putString("v", "state");
        Bundle holder = new Bundle();
        holder.putBundle("key", saved);
        assertEquals(Arrays.asList(), replay(0, holder));
        assertEquals(Arrays.asList("create state"), replay(1, holder));
        // A null holder gives onCreate a null bundle; at level 5 an empty holder does the same,
        // because it has no entry under "key".
        assertEquals(Arrays.asList("create null", "start"), replay(2, null));
        assertEquals(Arrays.asList("create state", "start", "resume"), replay(3, holder));
        assertEquals(Arrays.asList("create state", "start", "resume", "stop"), replay(4, holder));
        assertEquals(Arrays.asList("create null", "start", "resume", "stop", "destroy"), replay(5, new Bundle()));
    }
}
