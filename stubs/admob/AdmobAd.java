package admob;

import adnetwork.BannerAd;
import adnetwork.InterstitialAd;
import adnetwork.StandInNetwork;
import app.ads.BaseAdManager;

/**
 * Stand-in for the AdMob SDK (not served here): banner and interstitial, default priority 1.
 */
public class AdmobAd extends StandInNetwork implements BannerAd, InterstitialAd {
    public AdmobAd(String name, BaseAdManager manager) {
        super(name, 1);
    }
}
