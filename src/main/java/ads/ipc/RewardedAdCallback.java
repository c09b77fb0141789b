/*
 * Member-less type that the setRewardedAdCallback method of RewardedAdStub accepts.
 */
package ads.ipc;

public interface RewardedAdCallback {
}
