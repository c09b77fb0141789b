package app.dynamic.wrapper;

import android.os.IBinder;

import app.ads.identifier.AdvertisingIdProxyBase;

/**
 * Client-side proxy over a remote object wrapper binder.
 */
public final class ObjectWrapperProxy extends AdvertisingIdProxyBase implements ObjectWrapper {

    ObjectWrapperProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper");
    }
}
