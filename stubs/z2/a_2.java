package z2;

/**
 * Stand-in for AndroidX WorkManager (not served here): a work runner, a type only.
 */
public class a_2 {
}
