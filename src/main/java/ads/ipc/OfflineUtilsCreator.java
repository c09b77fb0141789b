/*
 * Binder interface that OfflineUtilsCreatorProxy implements over a remote binder.
 */
package ads.ipc;

import android.os.IInterface;

public interface OfflineUtilsCreator extends IInterface {
}
