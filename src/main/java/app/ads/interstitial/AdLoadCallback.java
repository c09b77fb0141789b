/*
 * Abstract callback type for interstitial loads; it declares no members of its own.
 */
package app.ads.interstitial;

import i1.d_2;

public abstract class AdLoadCallback extends d_2 {
}
