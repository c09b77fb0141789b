/*
 * Registers three ad networks, each under a string name that BaseAdManager uses as the key for
 * restored priorities. Interstitial requests are moved onto the activity's UI thread before they
 * reach the base class's show-or-load logic.
 */
package app.ads;

import launcher.GameActivity;
import admob.AdmobAd;
import unity.UnityAd;
import yandex.YandexAd;

public class AdManager extends BaseAdManager {

    @Override
    protected void createNetworks() {
        networks.add(new AdmobAd("admob", this));
        networks.add( new UnityAd("unity", this));
        networks.add( new YandexAd("yandex", this));
    }

    @Override
    public void showInterstitialOnUiThread() {
        try {
            ((GameActivity)gameActivity)
                .runOnUiThread(()->AdManager.this.showInterstitialAd());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showInterstitialAd() {
        showOrLoadInterstitial();
    }

    public void showBanner() {
        // Every banner is hidden first, so only the first ready banner ends up visible.
        hideBanners();
        setBannerVisible(true);
    }

    public AdManager(GameActivity gameActivity) {
        super(gameActivity);
    }
}
