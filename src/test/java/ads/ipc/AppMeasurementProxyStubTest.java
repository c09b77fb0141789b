/*
 * Drives an anonymous AppMeasurementProxyStub through transact with hand-built parcels. Each
 * implemented method either records its arguments in calls or returns a fixed value. That lets the
 * tests check which code reaches which method, the order in which arguments are read, and the
 * reply layout after the exception header. They also check that trailing data or an unknown code
 * is refused.
 */
package ads.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dynamic.wrapper.ObjectWrapper;

/** Transaction codes decode into their methods and replies. */
@RunWith(RobolectricTestRunner.class)
public class AppMeasurementProxyStubTest {
    private static final String DESCRIPTOR = "com.google.android.gms.ads.measurement.IAppMeasurementProxy";
    /**
     * JUnit builds a fresh test instance for each test, so calls starts empty in every test.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * A local stub whose binder is written into parcels; the identity checks show it decodes back
     * to this same object rather than to a proxy.
     */
    private final ObjectWrapper listener = new ObjectWrapper.ObjectWrapperStub() { };

    private final AppMeasurementProxyStub stub = new AppMeasurementProxyStub() {
        public void registerEventListener(ObjectWrapper w, String s, String s1) { calls.add("register " + (w == listener) + " " + s + " " + s1); }
        public void setUserIdProperty(String s) { calls.add("userIdProperty " + s); }
        public void setConsent(String s, String s1, Bundle b) { calls.add("consent " + s + " " + s1 + " " + b.getString("k")); }
        public void setEventListener(String s, String s1, ObjectWrapper w) { calls.add("listener " + s + " " + s1 + " " + (w == listener)); }
        public void setConditionalUserProperty(Bundle b) { calls.add("conditional"); }
        public void setDefaultEventParameters(Bundle b) { calls.add("defaults " + b); }
        public void setUserId(String s) { calls.add("userId " + s); }
        public void logEvent(String s, String s1, Bundle b) { calls.add("log " + s + " " + s1 + " " + b.getInt("n")); }
        public void initialize(Bundle b) { calls.add("init"); }
        public String getAppInstanceId() { return "instance"; }
        public List getConditionalUserProperties(String s, String s1) { return Arrays.asList(s, s1); }
        public String getCachedAppInstanceId() { return "cached"; }
        public String getCurrentScreenName() { return "screen"; }
        public long generateEventId() { return 42L; }
        public Map getUserProperties(String s, String s1, boolean d) { return Collections.singletonMap(s + s1, d); }
        public int getUserPropertyCount(String s) { return s.length(); }
        public String getGmpAppId() { return "gmp"; }
        public String getCurrentScreenClass() { return "class"; }
        public Bundle performAction(Bundle b) { Bundle r = new Bundle(); r.putString("done", b.getString("k")); return r; }
    };

    private interface Writer {
        void write(Parcel p);
    }

    /**
     * Writes the interface token first, since the stub enforces it for user-range codes. Both
     * parcels are rewound before being read, and readException consumes the reply header and
     * rethrows any exception written there.
     */
    private Parcel call(int code, Writer writer) throws Exception {
        Parcel data = Parcel.obtain(), reply = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        writer.write(data);
        data.setDataPosition(0);
        assertTrue(stub.transact(code, data, reply, 0));
        reply.setDataPosition(0);
        reply.readException();
        return reply;
    }

    private static Bundle bundle(String key, String value) {
        Bundle b = new Bundle();
        b.putString(key, value);
        return b;
    }

    @Test
    public void argumentsReachTheirMethodInTheOrderWritten() throws Exception {
        IBinder binder = listener.asBinder();
        // Codes 4 and 15 take the same three values in opposite orders, so the read order of each
        // code is checked.
        call(4, p -> { p.writeString("ns"); p.writeString("ev"); p.writeStrongBinder(binder); });
        call(15, p -> { p.writeStrongBinder(binder); p.writeString("ns"); p.writeString("ev"); });
        call(3, p -> { p.writeString("ads"); p.writeString("granted"); ParcelHelper.writeBundle(p, bundle("k", "v")); });
        call(8, p -> { p.writeString("app"); p.writeString("open"); Bundle b = new Bundle(); b.putInt("n", 7); ParcelHelper.writeBundle(p, b); });
        // A null Bundle goes over as presence flag 0, arrives as null and prints as "defaults
        // null".
        call(19, p -> ParcelHelper.writeBundle(p, null));
        call(14, p -> p.writeString("u1"));
        assertEquals(Arrays.asList("listener ns ev true", "register true ns ev", "consent ads granted v", "log app open 7",
                "defaults null", "userId u1"), calls);
    }

    @Test
    public void resultsFollowTheNoExceptionHeader() throws Exception {
        assertEquals(42L, call(12, p -> { }).readLong());
        assertEquals("cached", call(16, p -> { }).readString());
        // getUserPropertyCount returns the length of "abc", so the reply holds int 3.
        assertEquals(3, call(6, p -> p.writeString("abc")).readInt());
        Parcel reply = call(2, p -> ParcelHelper.writeBundle(p, bundle("k", "go")));
        assertEquals("go", ((Bundle) ParcelHelper.readParcelable(reply, Bundle.CREATOR)).getString("done"));
        // The boolean is written as int 1, and the map key joins the two strings into "ab".
        Map map = call(5, p -> { p.writeString("a"); p.writeString("b"); ParcelHelper.writeBoolean(p, true); }).readHashMap(null);
        assertEquals(Collections.singletonMap("ab", true), map);
        List list = call(9, p -> { p.writeString("x"); p.writeString("y"); }).readArrayList(null);
        assertEquals(Arrays.asList("x", "y"), list);
    }

    @Test
    public void trailingBytesAndUnknownCodesAreRefused() throws Exception {
        // A string plus one extra int leaves unread bytes, which must throw; because calls stays
        // empty, no recording method ran first.
        assertThrows(BadParcelableException.class, () -> call(13, p -> { p.writeString("id"); p.writeInt(1); }));
        assertTrue(calls.isEmpty());

        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        data.setDataPosition(0);
        // Code 99 is in the user range and carries a valid token, so it reaches the unknown-code
        // branch and must return false. call() is bypassed here because it asserts true.
        assertFalse(stub.transact(99, data, Parcel.obtain(), 0));
    }
}
