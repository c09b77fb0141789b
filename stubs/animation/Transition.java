package animation;

/**
 * Stand-in for DivKit (not served here): a transition to run on the next layout, a type only.
 */
public class Transition {
}
