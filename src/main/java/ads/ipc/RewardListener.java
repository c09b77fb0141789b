/*
 * Member-less type that the setRewardListener method of RewardedAdStub accepts.
 */
package ads.ipc;

public interface RewardListener {
}
