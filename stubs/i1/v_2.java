package i1;

/**
 * Stand-in for Google Play services ads (not served here): a video controller, a type only.
 */
public class v_2 {
}
