package div;

import android.view.View;

import java.util.List;

import model.DivNode;

/**
 * Stand-in for DivKit (not served here): binds a node's data to its view, under the path ids that lead to it.
 */
public interface DivBinder {
    void bind(View view, DivNode node, Div2View divView, List<String> pathIds);

    void finish();
}
