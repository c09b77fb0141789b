/*
 * Checks the asInterface of each stub with three binders. Null gives null, and a Binder holding a
 * local interface under the descriptor gives that object. A bare Binder gives the matching proxy
 * wrapping it.
 */
package ads.ipc;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dynamic.wrapper.ObjectWrapper;

/** asInterface gives null, the local object, or a proxy over a remote binder. */
@RunWith(RobolectricTestRunner.class)
public class AsInterfaceTest {

    private static void check(Function<IBinder, IInterface> asInterface, IInterface local, String descriptor, Class<?> proxy) {
        assertNull(asInterface.apply(null));
        Binder localBinder = new Binder();
        // attachInterface makes queryLocalInterface with this descriptor return local, which
        // asInterface must pass back unwrapped.
        localBinder.attachInterface(local, descriptor);
        assertSame(local, asInterface.apply(localBinder));
        Binder remote = new Binder();
        // A fresh Binder has no local interface, so asInterface must build a proxy whose asBinder
        // is that same binder.
        IInterface wrapped = asInterface.apply(remote);
        assertTrue(proxy.isInstance(wrapped));
        assertSame(remote, wrapped.asBinder());
    }

    @Test
    public void eachStubAnswersNullLocalOrProxy() {
        // Each lambda implements asBinder, the single abstract method, and returns null; these
        // objects are compared only by identity.
        check(CustomRenderedAdLoadedListenerStub::asInterface, (CustomRenderedAdLoadedListener) () -> null,
                "com.google.android.gms.ads.internal.customrenderedad.client.IOnCustomRenderedAdLoadedListener",
                CustomRenderedAdLoadedListenerProxy.class);
        check(NativeCustomTemplateAdStub::asInterface, (NativeCustomTemplateAd) () -> null,
                "com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd", NativeCustomTemplateAdProxy.class);
        check(OfflineUtilsCreatorStub::asInterface, (OfflineUtilsCreator) () -> null,
                "com.google.android.gms.ads.internal.offline.IOfflineUtilsCreator", OfflineUtilsCreatorProxy.class);
        ObjectWrapper wrapper = new ObjectWrapper.ObjectWrapperStub() { };
        // A stub is its own binder, so asInterface on it returns the stub itself.
        assertSame(wrapper, ObjectWrapper.ObjectWrapperStub.asInterface(wrapper.asBinder()));
        check(ObjectWrapper.ObjectWrapperStub::asInterface, (ObjectWrapper) () -> null, "com.google.android.gms.dynamic.IObjectWrapper",
                app.dynamic.wrapper.ObjectWrapperProxy.class);
    }
}
