package yandex;

import adnetwork.BannerAd;
import adnetwork.StandInNetwork;
import app.ads.BaseAdManager;

/**
 * Stand-in for the Yandex Mobile Ads SDK (not served here): banner only, default priority 3.
 */
public class YandexAd extends StandInNetwork implements BannerAd {
    public YandexAd(String name, BaseAdManager manager) {
        super(name, 3);
    }
}
