package app.ads.interstitial;

/**
 * Base type of interstitial ads; AppEventBase is the kind with app events.
 */
public abstract class InterstitialAd {
}
