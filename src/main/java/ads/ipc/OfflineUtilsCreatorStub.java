/*
 * Resolves a binder into an OfflineUtilsCreator. A null binder gives null, a local implementation
 * found under the descriptor is reused directly, and any other binder becomes an
 * OfflineUtilsCreatorProxy.
 */
package ads.ipc;

import android.os.IBinder;
import android.os.IInterface;

public abstract class OfflineUtilsCreatorStub extends RemoteStubBase implements OfflineUtilsCreator {

    public static OfflineUtilsCreator asInterface(IBinder iBinder) {
        if ( iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.offline.IOfflineUtilsCreator");
        return queryLocalInterface instanceof OfflineUtilsCreator ? (OfflineUtilsCreator) queryLocalInterface : new OfflineUtilsCreatorProxy(iBinder);
    }

    protected OfflineUtilsCreatorStub() {
        super(null);
    }
}
