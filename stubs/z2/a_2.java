package z2;

/**
 * Stand-in for an AndroidX WorkManager type, under the name the code gives it (no caller shows
 * which served type it is): a work runner, a type only.
 */
public class a_2 {
}
