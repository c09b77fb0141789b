/*
 * Receives measurement-proxy binder transactions and maps each transaction code onto one of the
 * abstract AppMeasurementProxy methods, which a subclass implements. For each code it reads the
 * arguments in a fixed order, runs the leftover-data check, calls the method, writes the
 * no-exception marker and then any result. The descriptor passed to the base constructor names the
 * interface these codes belong to. Unknown codes return false and write nothing to the reply.
 */
package ads.ipc;

import android.os.Bundle;
import android.os.Parcel;

import app.dynamic.wrapper.ObjectWrapper;

import java.util.List;
import java.util.Map;

public abstract class AppMeasurementProxyStub extends RemoteStubBase implements AppMeasurementProxy {

    public AppMeasurementProxyStub() {
        super("com.google.android.gms.ads.measurement.IAppMeasurementProxy");
    }

    /**
     * Reads must match the caller's write order exactly: for example, code 3 expects two strings
     * and then a Bundle, and reading them in another order would misparse the parcel. The flags
     * argument is not consulted.
     */
    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 1:
                // Bundle arguments are read through ParcelHelper with the Bundle creator, so the
                // layout on the wire is whatever that helper expects.
                Bundle config = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                // The leftover-data check runs after all arguments are read and before the method
                // is called, so it comes before any side effect.
                ParcelHelper.enforceNoDataAvail(data);
                initialize(config);
                // The no-exception marker always goes first and any result follows it, because the
                // caller reads the reply in that order.
                reply.writeNoException();
                return true;
            case 2:
                Bundle action = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                Bundle actionResult = performAction(action);
                reply.writeNoException();
                // Bundle results are written through ParcelHelper, the counterpart of the
                // readParcelable call used for Bundle arguments.
                ParcelHelper.writeBundle(reply, actionResult);
                return true;
            case 3:
                String consentType = data.readString();
                String consentValue = data.readString();
                Bundle consentPayload = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                setConsent(consentType, consentValue, consentPayload);
                reply.writeNoException();
                return true;
            case 4:
                String namespace = data.readString();
                String eventName = data.readString();
                // The incoming strong binder is turned into an ObjectWrapper by that stub's
                // asInterface before it is handed to the implementation.
                ObjectWrapper eventListener = ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(data);
                setEventListener(namespace, eventName, eventListener);
                reply.writeNoException();
                return true;
            case 5:
                String propNamespace = data.readString();
                String propEvent = data.readString();
                // The flag is read through ParcelHelper rather than by a raw Parcel call, so it
                // must be written in the matching form.
                boolean includeDefaults = ParcelHelper.readBoolean(data);
                ParcelHelper.enforceNoDataAvail(data);
                Map userProperties = getUserProperties(propNamespace, propEvent, includeDefaults);
                reply.writeNoException();
                // Parcel.writeMap and writeList accept only value types that Parcel can write, so
                // implementations must return maps and lists made of such values.
                reply.writeMap(userProperties);
                return true;
            case 6:
                String userId = data.readString();
                ParcelHelper.enforceNoDataAvail(data);
                int userPropertyCount = getUserPropertyCount(userId);
                reply.writeNoException();
                reply.writeInt(userPropertyCount);
                return true;
            case 7:
                Bundle userPropertyBundle = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                setConditionalUserProperty(userPropertyBundle);
                reply.writeNoException();
                return true;
            case 8:
                String logNamespace = data.readString();
                String logName = data.readString();
                Bundle logParams = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                logEvent(logNamespace, logName, logParams);
                reply.writeNoException();
                return true;
            case 9:
                String conditionalNamespace = data.readString();
                String conditionalEvent = data.readString();
                ParcelHelper.enforceNoDataAvail(data);
                List conditionalUserProperties = getConditionalUserProperties(conditionalNamespace, conditionalEvent);
                reply.writeNoException();
                reply.writeList(conditionalUserProperties);
                return true;
            case 10:
                // The getter codes 10 to 12 and 16 to 18 read no arguments, so they go straight to
                // the call and write one result.
                String currentScreenName = getCurrentScreenName();
                reply.writeNoException();
                reply.writeString(currentScreenName);
                return true;
            case 11:
                String currentScreenClass = getCurrentScreenClass();
                reply.writeNoException();
                reply.writeString(currentScreenClass);
                return true;
            case 12:
                long generatedEventId = generateEventId();
                reply.writeNoException();
                // The event id is written as a 64-bit long, so the caller must read it with
                // readLong.
                reply.writeLong(generatedEventId);
                return true;
            case 13:
                String userIdProperty = data.readString();
                ParcelHelper.enforceNoDataAvail(data);
                setUserIdProperty(userIdProperty);
                reply.writeNoException();
                return true;
            case 14:
                String userId2 = data.readString();
                ParcelHelper.enforceNoDataAvail(data);
                setUserId(userId2);
                reply.writeNoException();
                return true;
            case 15:
                // Unlike code 4, this code reads the listener binder before the two strings,
                // matching registerEventListener's parameter order.
                ObjectWrapper eventListener2 = ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
                String namespace2 = data.readString();
                String eventName2 = data.readString();
                ParcelHelper.enforceNoDataAvail(data);
                registerEventListener(eventListener2, namespace2, eventName2);
                reply.writeNoException();
                return true;
            case 16:
                String cachedAppInstanceId = getCachedAppInstanceId();
                reply.writeNoException();
                reply.writeString(cachedAppInstanceId);
                return true;
            case 17:
                String appInstanceId = getAppInstanceId();
                reply.writeNoException();
                reply.writeString(appInstanceId);
                return true;
            case 18:
                String gmpAppId = getGmpAppId();
                reply.writeNoException();
                reply.writeString(gmpAppId);
                return true;
            case 19:
                Bundle defaultEventParameters = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                setDefaultEventParameters(defaultEventParameters);
                reply.writeNoException();
                return true;
            default:
                // An unrecognised code yields false without touching the reply.
                return false;
        }
    }
}
