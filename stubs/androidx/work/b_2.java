package androidx.work;

/**
 * Stand-in for AndroidX WorkManager (not served here): work parameters, a type only.
 */
public class b_2 {
}
