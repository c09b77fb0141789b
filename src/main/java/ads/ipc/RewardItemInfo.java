/*
 * Member-less type returned by the getRewardItem method of RewardedAdStub.
 */
package ads.ipc;

public interface RewardItemInfo {
}
