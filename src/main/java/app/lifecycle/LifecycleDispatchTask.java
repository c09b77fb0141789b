/*
 * Brings a LifecycleCallback up to the lifecycle level its LifecycleHost has reached. The level
 * and the saved bundle are read through LifecycleHost's static accessors at the moment the task
 * runs, not when it is constructed.
 */
package app.lifecycle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

final class LifecycleDispatchTask implements Runnable {
   final LifecycleHost manager;
   final LifecycleCallback callback;
   final String bundleKey;

   // Replays the lifecycle stages the host has already reached onto the callback
   @Override
   public final void run() {
      // The checks are cumulative: level 3 gives onCreate, onStart and onResume in that order,
      // level 1 gives only onCreate, and level 0 gives nothing. onCreate receives null when the
      // host has no bundle holder, and otherwise the entry stored under bundleKey.
      if (LifecycleHost.getLevel(this.manager) > 0) {
         callback.onCreate(LifecycleHost.getBundleHolder(this.manager) != null ? LifecycleHost.getBundleHolder(this.manager).getBundle(this.bundleKey) : null);
      }
      if (LifecycleHost.getLevel(this.manager) >= 2) {
         callback.onStart();
      }
      if (LifecycleHost.getLevel(this.manager) >= 3) {
         callback.onResume();
      }
      if (LifecycleHost.getLevel(this.manager) >= 4) {
         callback.onStop();
      }
      if (LifecycleHost.getLevel(this.manager) >= 5) {
         callback.onDestroy();
      }
   }

   LifecycleDispatchTask(LifecycleHost manager, LifecycleCallback callback, String bundleKey) {
      this.manager = manager;
      this.callback = callback;
      this.bundleKey = bundleKey;
   }
}
