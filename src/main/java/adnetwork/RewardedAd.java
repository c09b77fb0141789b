/*
 * Rewarded-ad network type; adds no members beyond those of AdNetwork.
 */
package adnetwork;

public interface RewardedAd extends AdNetwork {
}
