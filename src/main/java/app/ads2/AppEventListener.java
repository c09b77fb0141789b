/*
 * Binder interface type; declares nothing beyond the asBinder method of IInterface.
 */
package app.ads2;

import android.os.IInterface;

public interface AppEventListener extends IInterface {
}
