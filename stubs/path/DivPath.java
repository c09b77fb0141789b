package path;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for DivKit (not served here): a path of ids from the root down the div tree.
 */
public class DivPath {
    private final List<String> pathIds;

    public DivPath(List<String> pathIds) {
        this.pathIds = pathIds;
    }

    public boolean isEmpty() {
        return pathIds.isEmpty();
    }

    public List<String> getPathIds() {
        return pathIds;
    }

    public static final class PathKind {
        private PathKind() {
        }

        /** The path ids of a top-level state. */
        public static List<String> of(long stateId) {
            return Collections.singletonList(String.valueOf(stateId));
        }
    }
}
