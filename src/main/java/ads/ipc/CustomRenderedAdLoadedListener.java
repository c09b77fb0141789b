/*
 * Binder interface that CustomRenderedAdLoadedListenerProxy implements over a remote binder.
 */
package ads.ipc;

import android.os.IInterface;

public interface CustomRenderedAdLoadedListener extends IInterface {
}
