/*
 * Checks three parts of the div state code. DivStateApplier binds views for a list of paths, the
 * three factories produce a new object on each get(), and TransitionScheduler clears queued
 * transitions on the next pre-draw. A recording DivBinder logs each bind as view tag, node id and
 * path ids, and logs finish, so the tests compare that log.
 */
package view.transition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import animation.Transition;

import div.Div2View;
import div.DivBinder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import model.DivData;
import model.DivNode;
import widget.ViewSnapshot;

/** State applying, the three factories and the transition scheduler. */
@RunWith(RobolectricTestRunner.class)
public class DivStateApplierTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> binds = new ArrayList<>();
    /**
     * Each bind adds one "tag:id:[path ids]" entry, which shows which view was paired with which
     * node.
     */
    private final DivBinder binder = new DivBinder() {
        public void bind(View view, DivNode node, Div2View divView, List<String> pathIds) {
            binds.add(view.getTag() + ":" + node.id + ":" + pathIds);
        }

        public void finish() {
            binds.add("finish");
        }
    };

    private View tagged(FrameLayout view, String tag, View... children) {
        view.setTag(tag);
        for (View child : children) view.addView(child);
        return view;
    }

    @Test
    public void bindsEachContainerViewOnceElseTheRootThenFinishes() {
        Div2View divView = new Div2View(context);
        // The views mirror the node tree below: root holds a, which holds b and c. Only a and b
        // are ViewSnapshot views, and node d has no view.
        divView.addView(tagged(new FrameLayout(context), "root",
                tagged(new ViewSnapshot(context), "a", tagged(new ViewSnapshot(context), "b"), tagged(new FrameLayout(context), "c"))));
        DivNode tree = new DivNode.DivContainer("root",
                new DivNode.DivContainer("a", new DivNode.DivContainer("b"), new DivNode.DivContainer("c"), new DivNode("d")));
        DivData.DivStateData state = new DivData.DivStateData(tree, 7);

        // Of these paths only "a" and "a/b" bind, and each bind's path ids are the path split at
        // slashes. The empty path, the repeated "a", "a/c" with its plain FrameLayout view, "a/d"
        // and the unknown "x" add nothing.
        new DivStateApplier(divView, binder).apply(state, Arrays.asList("a", "a/b", "", "a", "a/c", "a/d", "x"));
        assertEquals(Arrays.asList("a:a:[a]", "b:b:[a, b]", "finish"), binds);

        binds.clear();
        new DivStateApplier(divView, binder).apply(state, Arrays.asList("", "x/y"));
        // When no path binds, the root view is bound instead, with the state's number 7 as its
        // only path id.
        assertEquals(Arrays.asList("root:root:[7]", "finish"), binds);
    }

    @Test
    public void factoriesBuildNewObjectsFromTheirProviders() {
        Div2View divView = new Div2View(context);
        DivStateApplierFactory applierFactory = DivStateApplierFactory.create(() -> divView, () -> binder);
        DivStateUpdaterFactory updaterFactory = DivStateUpdaterFactory.create(() -> divView, () -> binder);
        // Each get() must return a new object, not one the factory has kept.
        assertNotSame(applierFactory.get(), applierFactory.get());
        assertNotSame(updaterFactory.get(), updaterFactory.get());
        DivTransitionSchedulerFactory schedulers = DivTransitionSchedulerFactory.create(() -> divView);
        assertNotSame(schedulers.get(), schedulers.get());
    }

    @Test
    public void transitionsAreClearedOnTheNextDrawByOneListener() throws Exception {
        Div2View divView = new Div2View(context);
        TransitionScheduler scheduler = new TransitionScheduler(divView);
        Field field = TransitionScheduler.class.getDeclaredField("transitions");
        field.setAccessible(true);
        // Only the first scheduler's private list is watched; the counting scheduler keeps its
        // own.
        List<?> transitions = (List<?>) field.get(scheduler);
        int[] clears = new int[1];
        TransitionScheduler counting = new TransitionScheduler(divView) {
            @Override
            public void clearTransitions() {
                clears[0]++;
                super.clearTransitions();
            }
        };
        scheduler.addTransition(new Transition());
        scheduler.addTransition(new Transition());
        counting.addTransition(new Transition());
        counting.addTransition(new Transition());
        counting.addTransition(new Transition());
        assertEquals(2, transitions.size());
        divView.getViewTreeObserver().dispatchOnPreDraw();
        assertEquals(0, transitions.size());
        // The counting scheduler cleared once for its three additions, so those additions set up a
        // single pre-draw listener.
        assertEquals(1, clears[0]);
        divView.getViewTreeObserver().dispatchOnPreDraw();
        // After clearing, no listener remains until a transition is added again.
        assertEquals(1, clears[0]);
        // A transition added after a clear is cleared on the draw after it.
        scheduler.addTransition(new Transition());
        divView.getViewTreeObserver().dispatchOnPreDraw();
        assertEquals(0, transitions.size());
    }
}
