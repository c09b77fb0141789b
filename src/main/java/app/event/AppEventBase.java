/*
 * Declares an abstract subtype of InterstitialAd that adds no members of its own.
 */
package app.event;

import app.ads.interstitial.InterstitialAd;

public abstract class AppEventBase extends InterstitialAd {}
