/*
 * An interstitial network that loads, reports readiness and shows interstitials.
 */
package adnetwork;

public interface InterstitialAd extends AdNetwork {
    boolean isReady();

    void load();

    void showInterstitial();
}
