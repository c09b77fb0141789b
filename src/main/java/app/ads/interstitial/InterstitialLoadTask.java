/*
 * Runnable that performs one interstitial load with the stored context, ad unit id, request and
 * callback. Only an IllegalStateException is caught; it goes, tagged "InterstitialAd.load", to the
 * object that s5_2.b returns for the context, and other exceptions leave run.
 */
package app.ads.interstitial;

import android.content.Context;

import i1.AdRequest;

import ads.ipc.s5_2;
import ads.ipc.t2_2;

public final class InterstitialLoadTask implements Runnable {
  public InterstitialLoadTask(
      Context context, String adUnitId, AdRequest request, AdLoadCallback callback) {
    this.context = context;
    this.adUnit = adUnitId;
    this.request = request;
    this.callback = callback;
  }

  @Override
  public final void run() {
    try {
      (new t2_2(context, adUnit)).e(request.a(), callback);
    } catch (IllegalStateException e) {
      s5_2.b(context).a(e, "InterstitialAd.load");
    }
  }

  public final Context context;
  public final String adUnit;

  public final AdLoadCallback callback;
  public final AdRequest request;
}
