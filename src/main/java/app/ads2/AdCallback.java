/*
 * Binder interface for handling a zzs ad request and reporting readiness.
 */
package app.ads2;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zzs;

public interface AdCallback extends IInterface {
   void handleAdRequest(zzs request);

   boolean isReady();
}
