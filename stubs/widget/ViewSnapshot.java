package widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for DivKit (not served here): the view that shows one div state, found by its tag (the state's id).
 */
public class ViewSnapshot extends FrameLayout {
    public ViewSnapshot(Context context) {
        super(context);
    }
}
