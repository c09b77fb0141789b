/*
 * Binder interface type; declares nothing beyond the asBinder method of IInterface.
 */
package ads.ipc;

import android.os.IInterface;

public interface AdapterCreator extends IInterface {
}
