/*
 * Checks that StringUtils.orEmpty turns null into the empty string and returns any other argument
 * as the very same instance.
 */
package ads.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** StringUtils.orEmpty. */
public class StringUtilsTest {
    @Test
    public void nullBecomesEmptyAndTextStays() {
        assertEquals("", StringUtils.orEmpty(null));
        String text = "id";
        assertSame(text, StringUtils.orEmpty(text));
    }
}
