/*
 * Binder callback interface that reports either an error message or a ready result carrying a
 * label, a message and a metadata Bundle.
 */
package ads.ipc;

import android.os.Bundle;
import android.os.IInterface;

public interface SignalCallback extends IInterface {

    void onSignalError(String error);

    void onSignalReady(String label, String message, Bundle meta);
}
