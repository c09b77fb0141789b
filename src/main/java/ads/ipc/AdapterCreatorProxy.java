/*
 * Proxy for the adapter creator that passes a remote binder and the interface descriptor to the
 * shared proxy base class.
 */
package ads.ipc;

import android.os.IBinder;

import app.ads.identifier.AdvertisingIdProxyBase;

public final class AdapterCreatorProxy extends AdvertisingIdProxyBase implements AdapterCreator {

    AdapterCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.IAdapterCreator");
    }
}
