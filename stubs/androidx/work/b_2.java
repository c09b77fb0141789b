package androidx.work;

/**
 * Stand-in for an AndroidX WorkManager type, under the name the code gives it (no caller shows
 * which served type it is): work parameters, a type only.
 */
public class b_2 {
}
