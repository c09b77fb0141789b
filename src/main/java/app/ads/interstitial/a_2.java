package app.ads.interstitial;

/**
 * Base type of app events.
 */
public abstract class a_2 {
}
