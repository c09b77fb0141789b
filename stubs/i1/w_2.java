package i1;

/**
 * Stand-in for Google Play services ads (not served here): video options, a type only.
 */
public class w_2 {
}
