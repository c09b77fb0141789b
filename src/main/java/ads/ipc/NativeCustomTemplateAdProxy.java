package ads.ipc;

import android.os.IBinder;

import app.ads.identifier.AdvertisingIdProxyBase;

/**
 * Client-side proxy over a remote binder of the NativeCustomTemplateAd interface.
 */
public final class NativeCustomTemplateAdProxy extends AdvertisingIdProxyBase implements NativeCustomTemplateAd {

    NativeCustomTemplateAdProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd");
    }
}
