package view.transition;

import div.Div2View;

import androidx.core.view.OneShotPreDrawListener;

import animation.Transition;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects transitions and clears them right before the next draw of the view.
 */
public class TransitionScheduler {
    private final Div2View divView;
    private boolean scheduled;
    private final List transitions;

    public TransitionScheduler(Div2View div2View) {
        this.divView = div2View;
        this.transitions = new ArrayList();
    }

    private void schedulePreDraw() {
        // While scheduled is true, no further pre-draw listener is registered; the clear resets it.
        if (this.scheduled) {
            return;
        }
        // Clears the pending transitions right before the next draw
        OneShotPreDrawListener.add(divView, new ClearTransitionsRunnable(divView, this));
        this.scheduled = true;
    }

    /**
     * Adding a transition also makes sure a pre-draw clear is scheduled.
     */
    public void addTransition(Transition transition) {
        this.transitions.add(transition);
        schedulePreDraw();
    }

    public void clearTransitions() {
        this.transitions.clear();
        this.scheduled = false;
    }
}
