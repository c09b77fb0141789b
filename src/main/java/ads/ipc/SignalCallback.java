package ads.ipc;

import android.os.Bundle;
import android.os.IInterface;

public interface SignalCallback extends IInterface {

    void onSignalError(String s);

    /**
     * Called for stub transaction code 3 with two strings and a bundle.
     */
    void onSignalReady(String s, String s1, Bundle bundle);
}
