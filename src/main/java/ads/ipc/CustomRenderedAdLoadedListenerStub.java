/*
 * Turns a raw binder into a CustomRenderedAdLoadedListener. A null binder gives null. When the
 * binder is local and implements the interface under the descriptor, queryLocalInterface returns
 * it and it is used directly. Any other binder is wrapped in a proxy.
 */
package ads.ipc;

import android.os.IBinder;
import android.os.IInterface;

public abstract class CustomRenderedAdLoadedListenerStub extends RemoteStubBase implements CustomRenderedAdLoadedListener {

    public static CustomRenderedAdLoadedListener asInterface(IBinder iBinder) {
        if ( iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.customrenderedad.client.IOnCustomRenderedAdLoadedListener");
        return queryLocalInterface instanceof CustomRenderedAdLoadedListener ? (CustomRenderedAdLoadedListener) queryLocalInterface : new CustomRenderedAdLoadedListenerProxy(iBinder);
    }

    protected CustomRenderedAdLoadedListenerStub() {
        super(null);
    }
}
