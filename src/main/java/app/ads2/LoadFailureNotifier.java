package app.ads2;

import ads.ipc.RewardedAdLoadCallback;

/**
 * Tells a load callback that its load failed; posted to the main handler.
 */
final class LoadFailureNotifier implements Runnable {
    static final int ERROR_CODE_INTERNAL = 0;

    private final RewardedAdLoadCallback callback;

    LoadFailureNotifier(RewardedAdLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onRewardedAdFailedToLoad(ERROR_CODE_INTERNAL);
    }
}
