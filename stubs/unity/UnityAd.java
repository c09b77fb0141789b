package unity;

import adnetwork.InterstitialAd;
import adnetwork.RewardedAd;
import adnetwork.StandInNetwork;
import app.ads.BaseAdManager;

/**
 * Stand-in for the Unity Ads SDK (not served here): interstitial and rewarded, default priority 2.
 */
public class UnityAd extends StandInNetwork implements InterstitialAd, RewardedAd {
    public UnityAd(String name, BaseAdManager manager) {
        super(name, 2);
    }
}
