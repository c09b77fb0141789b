package div;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for DivKit (not served here): the view group a div is shown in; its first child is the root view.
 */
public class Div2View extends FrameLayout {
    public Div2View(Context context) {
        super(context);
    }
}
