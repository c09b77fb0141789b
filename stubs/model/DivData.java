package model;

/**
 * Stand-in for DivKit (not served here): div data; DivStateData is one state, its root node and id.
 */
public class DivData {
    public static class DivStateData {
        public final DivNode div;
        public final long stateId;

        public DivStateData(DivNode div, long stateId) {
            this.div = div;
            this.stateId = stateId;
        }
    }
}
