package k0;

/**
 * Stand-in for AndroidX WorkManager (not served here): a work request, a type only.
 */
public class e_2 {
}
