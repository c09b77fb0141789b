/*
 * A scroll pane meant to sit with a SnapScrollPane, which decides once per touch which of the two
 * gets its cancel-touch-focus flag raised. Touch down clears both flags and records the start
 * point. The first drag compares the horizontal and vertical distance and sets the flag on the
 * snap pane or on this pane. Touch up clears both flags and the drag state, then asks the snap
 * pane to snap.
 */
package ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

public class SwipeScrollPane extends ScrollPane {
    /**
     * True from the first drag event of a touch until touch up, so the direction is chosen only
     * once per gesture.
     */
    private boolean dragging;
    private float touchStartX;
    private float touchStartY;

    public SwipeScrollPane(Actor actor, final SnapScrollPane snapPane) {
        super(actor);
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
                snapPane.setCancelTouchFocus(false);
                SwipeScrollPane.this.setCancelTouchFocus(false);
                touchStartX = x;
                touchStartY = y;
                // Returning true is what makes this listener receive the drag and up events for
                // the same touch.
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                if (!dragging) {
                    // Ties go to this pane. For example, a start of (10, 10) and a drag to (30,
                    // 15) give 20 against 5, so the snap pane's flag is set.
                    if (Math.abs(horizontalDistance(x)) > Math.abs(verticalDistance(y))) {
                        snapPane.setCancelTouchFocus(true);
                    } else {
                        SwipeScrollPane.this.setCancelTouchFocus(true);
                    }
                    dragging = true;
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                dragging = false;
                snapPane.setCancelTouchFocus(false);
                SwipeScrollPane.this.setCancelTouchFocus(false);
                // snap runs on every touch up, including taps with no drag.
                snapPane.snap();
                super.touchUp(event, x, y, pointer, button);
            }
        });
    }

    private float horizontalDistance(float x) {
        // Both distances are absolute values measured from the touch-down point.
        return Math.abs(touchStartX - x);
    }

    private float verticalDistance(float y) {
        return Math.abs(touchStartY - y);
    }
}
