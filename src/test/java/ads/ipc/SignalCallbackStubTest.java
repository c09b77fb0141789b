/*
 * Drives SignalCallbackStub through Binder.transact with three hand-built parcels, one per code
 * from 1 to 3, and checks which codes reach the overridden callbacks and in what order.
 */
package ads.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The signal callback stub. */
@RunWith(RobolectricTestRunner.class)
public class SignalCallbackStubTest {
    @Test
    public void codesTwoAndThreeReachTheirMethodsAndOneIsDropped() throws Exception {
        List<String> calls = new ArrayList<>();
        SignalCallbackStub stub = new SignalCallbackStub() {
            public void onSignalError(String s) { calls.add("error " + s); }
            public void onSignalReady(String s, String s1, Bundle b) { calls.add("ready " + s + " " + s1 + " " + b.getInt("n")); }
        };
        // Code 1 carries two strings, code 2 one string, and code 3 two strings plus a bundle;
        // only codes 2 and 3 may leave an entry, yet code 1 must still return true.
        for (int code = 1; code <= 3; code++) {
            Parcel data = Parcel.obtain(), reply = Parcel.obtain();
            data.writeInterfaceToken("com.google.android.gms.ads.internal.signals.ISignalCallback");
            data.writeString("a");
            if (code != 2) data.writeString("b");
            if (code == 3) {
                Bundle meta = new Bundle();
                meta.putInt("n", 5);
                ParcelHelper.writeBundle(data, meta);
            }
            // Rewinds the parcel so the stub reads from the interface token onward rather than
            // past the end of the written data.
            data.setDataPosition(0);
            assertTrue(stub.transact(code, data, reply, 0));
            reply.setDataPosition(0);
            // Throws if the stub wrote an exception into the reply, so every code must answer
            // without one.
            reply.readException();
        }
        assertEquals(Arrays.asList("error a", "ready a b 5"), calls);
    }
}
