/*
 * Shared binder plumbing for the proxy: it keeps the remote binder and the interface token, starts
 * request parcels stamped with that token, and runs a blocking transaction. The request parcel is
 * recycled in the finally block. The reply is recycled here only on a RuntimeException; otherwise
 * the caller must read and recycle it.
 */
package app.ads.identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AdvertisingIdProxyBase implements IInterface
{
    private final IBinder binder;
    private final String descriptor;

    @Override
    public final IBinder asBinder()
    {
        return binder;
    }

    protected final Parcel newParcelWithToken()
    {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    protected final Parcel transactAndRead(int code, Parcel param) throws RemoteException
    {
        Parcel result = Parcel.obtain();

        try
        {
            binder.transact(code, param, result, 0);
            // Rethrows any exception the service wrote into the reply header and leaves the read
            // position at the return value.
            result.readException();
        }
        catch (RuntimeException e)
        {
            result.recycle();
            throw e;
        }
        finally
        {
            param.recycle();
        }

        return result;
    }

    protected AdvertisingIdProxyBase(IBinder iBinder, String descriptor)
    {
        binder = iBinder;
        // The descriptor argument is ignored; the advertising id service token is always used.
        this.descriptor = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    }
}
