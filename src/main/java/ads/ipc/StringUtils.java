/*
 * Maps a null string to the empty string and returns any other string unchanged.
 */
package ads.ipc;

public abstract class StringUtils {

    public static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
