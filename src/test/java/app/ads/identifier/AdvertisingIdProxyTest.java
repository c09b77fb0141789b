/*
 * Wraps a local Binder in AdvertisingIdProxy and checks that each proxy call sends the expected
 * transaction code and parses the reply: code 1 gives the id string, code 6 the limit flag, and
 * code 2 the setter's result.
 */
package app.ads.identifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The advertising id proxy over a binder that answers each code. */
@RunWith(RobolectricTestRunner.class)
public class AdvertisingIdProxyTest {
    @Test
    public void idLimitFlagAndTheAlwaysTrueArgument() throws Exception {
        List<String> received = new ArrayList<>();
        // Rejects any call without the expected interface token, then writes the no-exception
        // header before any payload.
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                reply.writeNoException();
                if (code == 1) reply.writeString("ad-id-1");
                if (code == 6) reply.writeInt(1);
                if (code == 2) {
                    // Records the int the proxy sends: setLimitAdTracking(false) must still send
                    // 1, and the reply 0 makes it return false.
                    received.add("set " + data.readInt());
                    reply.writeInt(0);
                }
                return true;
            }
        };
        AdvertisingIdProxy proxy = new AdvertisingIdProxy(service);
        assertEquals("ad-id-1", proxy.getId());
        assertTrue(proxy.isLimitAdTrackingEnabled());
        assertFalse(proxy.setLimitAdTracking(false));
        assertEquals(Arrays.asList("set 1"), received);
    }
}
