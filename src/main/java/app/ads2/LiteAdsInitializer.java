/*
 * Rewarded-ad object that never loads or shows an ad. Both load entry points log a warning that
 * Google Play services is missing or out of date, then queue a LoadFailureNotifier for the
 * caller's callback on the main handler. Every other method ignores its arguments or returns a
 * fixed empty answer: an empty adapter name, null response info and reward item, false for loaded,
 * and an empty Bundle.
 */
package app.ads2;

import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.internal.ads.zzbwk;

import app.dynamic.wrapper.ObjectWrapper;

import ads.ipc.RewardItemInfo;
import ads.ipc.RewardedAdStub;
import ads.ipc.RewardedAdCallback;
import ads.ipc.AdThreads;
import ads.ipc.RewardedAdLoadCallback;
import ads.ipc.RewardListener;
import ads.ipc.AdLog;

public final class LiteAdsInitializer extends RewardedAdStub {
   @Override
   public final void loadInterstitialAd(zzl request, RewardedAdLoadCallback callback) {
      postPlayServicesWarning(callback);
   }

   @Override
   public final void setServerSideVerificationOptions(zzbwk options) {
   }

   @Override
   public final void setAdCallback(AdCallback adCallback) {
   }

   @Override
   public final void loadAd(zzl request, RewardedAdLoadCallback callback) {
      postPlayServicesWarning(callback);
   }

   @Override
   public final String getMediationAdapterClassName() {
      // An empty string rather than null, so callers never get null for the adapter name.
      return "";
   }

   @Override
   public final AdResponseInfo getResponseInfo() {
      return null;
   }

   @Override
   public final void setImmersiveMode(boolean immersive) {
   }

   @Override
   public final void showAd(ObjectWrapper activity) {
   }

   @Override
   public final void showAdWithImmersiveMode(ObjectWrapper activity, boolean immersive) {
   }

   @Override
   public final boolean isLoaded() {
      // Always false, since neither load path ever loads anything.
      return false;
   }

   @Override
   public final Bundle getAdMetadata() {
      // A new empty Bundle on every call rather than null.
      return new Bundle();
   }

   @Override
   public final void setRewardedAdCallback(RewardedAdCallback adCallback) {
   }

   @Override
   public final void setRewardListener(RewardListener listener) {
   }

   @Override
   public final RewardItemInfo getRewardItem() {
      return null;
   }

   @Override
   public final void setAdMetadataListener(AdMetadataListener listener) {
   }

   /**
    * Failure path shared by both load methods; the callback is handed to the notifier rather than
    * called here.
    */
   private static void postPlayServicesWarning(RewardedAdLoadCallback callback) {
      AdLog.warn(
         "This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date."
      );
      // Queued on AdThreads.mainHandler rather than run inline.
      AdThreads.mainHandler.post(new LoadFailureNotifier(callback));
   }
}
