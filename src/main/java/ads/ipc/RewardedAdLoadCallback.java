/*
 * Hears of a failed rewarded load; LoadFailureNotifier reports code 0.
 */
package ads.ipc;

public interface RewardedAdLoadCallback {
    void onRewardedAdFailedToLoad(int errorCode);
}
