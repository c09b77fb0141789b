/*
 * Receives signal-callback binder transactions: code 2 is routed to onSignalError, code 3 is
 * routed to onSignalReady, and code 1 reads its arguments but calls nothing. Every handled code
 * breaks to a single shared writeNoException. Unknown codes return false before the reply is
 * touched.
 */
package ads.ipc;

import android.os.Bundle;
import android.os.Parcel;

public abstract class SignalCallbackStub extends RemoteStubBase implements SignalCallback {

    public SignalCallbackStub() {
        super("com.google.android.gms.ads.internal.signals.ISignalCallback");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 1:
                // Both strings are read and then dropped so that the parcel is fully consumed
                // before the leftover-data check.
                data.readString();
                data.readString();
                ParcelHelper.enforceNoDataAvail(data);
                break;
            case 2:
                String signalError = data.readString();
                ParcelHelper.enforceNoDataAvail(data);
                onSignalError(signalError);
                break;
            case 3:
                String signalLabel = data.readString();
                String signalMessage = data.readString();
                Bundle signalMeta = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                onSignalReady(signalLabel, signalMessage, signalMeta);
                break;
            default:
                return false;
        }
        reply.writeNoException();
        return true;
    }
}
