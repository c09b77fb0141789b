package k0;

/**
 * Stand-in for an AndroidX WorkManager type, under the name the code gives it (no caller shows
 * which served type it is): a work request, a type only.
 */
public class e_2 {
}
