package i1;

/**
 * Stand-in for Google Play services ads (not served here): media content, a type only.
 */
public class l_2 {
}
