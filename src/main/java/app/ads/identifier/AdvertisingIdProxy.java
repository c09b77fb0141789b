/*
 * Binder client proxy for a remote advertising-id service, using three transaction codes: 1
 * returns the id string, 6 returns the limit-ad-tracking flag, and 2 sends a flag and returns one.
 * Each call starts a token-stamped request parcel and lets transactAndRead send it, recycle it and
 * check the reply for a remote exception. It then reads one value and recycles the reply.
 */
package app.ads.identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ads.ipc.ParcelHelper;

public final class AdvertisingIdProxy extends AdvertisingIdProxyBase implements AdvertisingIdService
{
    AdvertisingIdProxy(IBinder iBinder)
    {
        super(iBinder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final String getId() throws RemoteException
    {
        Parcel param = newParcelWithToken();
        Parcel result = transactAndRead(1, param);

        // The value has to be read before recycle, because recycle hands the reply back to the
        // parcel pool for reuse.
        String id = result.readString();
        result.recycle();
        return id;
    }

    @Override
    public final boolean isLimitAdTrackingEnabled() throws RemoteException
    {
        Parcel param = newParcelWithToken();
        Parcel result = transactAndRead(6, param);

        boolean isLimitAdTrackingEnabled = ParcelHelper.readBoolean(result);
        result.recycle();
        return isLimitAdTrackingEnabled;
    }

    @Override
    public final boolean setLimitAdTracking(boolean value) throws RemoteException
    {
        Parcel param = newParcelWithToken();
        // The argument is not sent; true is always written.
        ParcelHelper.writeBoolean(param, true);
        Parcel result = transactAndRead(2, param);

        boolean isLimitAdTrackingEnabled = ParcelHelper.readBoolean(result);
        result.recycle();
        return isLimitAdTrackingEnabled;
    }
}
