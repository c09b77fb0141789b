package ads.ipc;

import android.os.IBinder;

import app.ads.identifier.AdvertisingIdProxyBase;

/**
 * Client-side proxy over a remote binder of the OfflineUtilsCreator interface.
 */
public final class OfflineUtilsCreatorProxy extends AdvertisingIdProxyBase implements OfflineUtilsCreator {

    OfflineUtilsCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.offline.IOfflineUtilsCreator");
    }
}
