/*
 * Declares a binder interface with one call that hands an ad request payload to its listener.
 */
package ads.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;

public interface AdRequestListener extends IInterface {

    void handleAdRequest(zze payload) throws RemoteException;
}
