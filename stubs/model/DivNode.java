package model;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for DivKit (not served here): a node of the div tree, named by its id.
 */
public class DivNode {
    public final String id;

    public DivNode(String id) {
        this.id = id;
    }

    /** A node with child nodes. */
    public static class DivContainer extends DivNode {
        public final List<DivNode> items;

        public DivContainer(String id, DivNode... items) {
            super(id);
            this.items = Arrays.asList(items);
        }
    }
}
