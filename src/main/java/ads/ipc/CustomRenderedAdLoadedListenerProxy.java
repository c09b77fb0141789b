package ads.ipc;

import android.os.IBinder;

import app.ads.identifier.AdvertisingIdProxyBase;

/**
 * Client-side proxy over a remote binder of the CustomRenderedAdLoadedListener interface.
 */
public final class CustomRenderedAdLoadedListenerProxy extends AdvertisingIdProxyBase implements CustomRenderedAdLoadedListener {

    CustomRenderedAdLoadedListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.customrenderedad.client.IOnCustomRenderedAdLoadedListener");
    }
}
