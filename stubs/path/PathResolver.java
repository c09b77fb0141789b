package path;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.DivNode;
import widget.ViewSnapshot;

/**
 * Stand-in for DivKit (not served here): turns path strings ("a/b/c") into DivPaths and follows a path down
 * the view tree (views tagged with the ids) and down the node tree.
 */
public final class PathResolver {
    public static final PathResolver INSTANCE = new PathResolver();

    private PathResolver() {
    }

    public List<DivPath> resolveAll(List paths) {
        List<DivPath> result = new ArrayList<>();
        for (Object path : paths) {
            String text = String.valueOf(path);
            result.add(new DivPath(text.isEmpty() ? new ArrayList<>() : Arrays.asList(text.split("/"))));
        }
        return result;
    }

    /** The state view the path ends at, or null when a step is missing or it is no state view. */
    public ViewSnapshot resolveView(View root, DivPath path) {
        View current = root;
        for (String id : path.getPathIds()) {
            current = findTagged(current, id);
            if (current == null) return null;
        }
        return current instanceof ViewSnapshot ? (ViewSnapshot) current : null;
    }

    /** The node the path ends at, or null when a step is missing. */
    public DivNode resolveNode(DivNode root, DivPath path) {
        DivNode current = root;
        for (String id : path.getPathIds()) {
            DivNode next = null;
            if (current instanceof DivNode.DivContainer) {
                for (DivNode item : ((DivNode.DivContainer) current).items) {
                    if (id.equals(item.id)) next = item;
                }
            }
            if (next == null) return null;
            current = next;
        }
        return current;
    }

    private static View findTagged(View view, String id) {
        if (!(view instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (id.equals(child.getTag())) return child;
            View found = findTagged(child, id);
            if (found != null) return found;
        }
        return null;
    }
}
