/*
 * Runnable that clears the given scheduler's pending transitions when run; run reads only the
 * scheduler, not the view.
 */
package view.transition;

import android.view.View;

public final class ClearTransitionsRunnable implements Runnable {
    final View view;
    final TransitionScheduler scheduler;

    public ClearTransitionsRunnable(View view, TransitionScheduler scheduler) {
        this.view = view;
        this.scheduler = scheduler;
    }

    @Override
    public final void run() {
        scheduler.clearTransitions();
    }
}
