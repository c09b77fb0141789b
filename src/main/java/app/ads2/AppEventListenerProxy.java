/*
 * Binder proxy for AppEventListener, built on AdvertisingIdProxyBase with the IAppEventListener
 * interface descriptor; only code in this package can construct it.
 */
package app.ads2;

import android.os.IBinder;

import app.ads.identifier.AdvertisingIdProxyBase;

public final class AppEventListenerProxy extends AdvertisingIdProxyBase implements AppEventListener {
   AppEventListenerProxy(final IBinder binder) {
      super(binder, "com.google.android.gms.ads.internal.client.IAppEventListener");
   }
}
