/*
 * Abstract binder stub of a rewarded ad. The constructor registers the IRewardedAd descriptor, so
 * RemoteStubBase checks the interface token of each user-range call against it. Subclasses supply
 * the load, show, callback and metadata methods.
 */
package ads.ipc;

import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.internal.ads.zzbwk;

import app.ads2.AdCallback;
import app.ads2.AdMetadataListener;
import app.ads2.AdResponseInfo;
import app.dynamic.wrapper.ObjectWrapper;

/**
 * Binder stub of a rewarded ad: the calls an implementation answers.
 */
public abstract class RewardedAdStub extends RemoteStubBase {

    /**
     * attachInterface makes a local asInterface lookup with this descriptor return the stub itself
     * instead of a proxy.
     */
    protected RewardedAdStub() {
        super("com.google.android.gms.ads.internal.rewarded.client.IRewardedAd");
    }

    /**
     * Has the same parameters as loadAd; both report failure through a RewardedAdLoadCallback.
     */
    public abstract void loadInterstitialAd(zzl request, RewardedAdLoadCallback callback);

    public abstract void setServerSideVerificationOptions(zzbwk options);

    public abstract void setAdCallback(AdCallback adCallback);

    public abstract void loadAd(zzl request, RewardedAdLoadCallback callback);

    public abstract String getMediationAdapterClassName();

    public abstract AdResponseInfo getResponseInfo();

    public abstract void setImmersiveMode(boolean immersive);

    public abstract void showAd(ObjectWrapper activity);

    public abstract void showAdWithImmersiveMode(ObjectWrapper activity, boolean immersive);

    public abstract boolean isLoaded();

    public abstract Bundle getAdMetadata();

    public abstract void setRewardedAdCallback(RewardedAdCallback adCallback);

    public abstract void setRewardListener(RewardListener listener);

    public abstract RewardItemInfo getRewardItem();

    public abstract void setAdMetadataListener(AdMetadataListener listener);
}
