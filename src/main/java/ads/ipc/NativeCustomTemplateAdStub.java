/*
 * Resolves a binder into a NativeCustomTemplateAd. Null maps to null, a local object that
 * implements the interface is returned as is, and any other binder is wrapped in a
 * NativeCustomTemplateAdProxy that makes its calls across the binder.
 */
package ads.ipc;

import android.os.IBinder;
import android.os.IInterface;

public abstract class NativeCustomTemplateAdStub extends RemoteStubBase implements NativeCustomTemplateAd {

    public static NativeCustomTemplateAd asInterface(IBinder iBinder) {
        if ( iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd");
        return queryLocalInterface instanceof NativeCustomTemplateAd ? (NativeCustomTemplateAd) queryLocalInterface : new NativeCustomTemplateAdProxy(iBinder);
    }

    protected NativeCustomTemplateAdStub() {
        super(null);
    }
}
