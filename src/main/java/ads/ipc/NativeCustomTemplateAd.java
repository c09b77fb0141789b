/*
 * Binder interface that NativeCustomTemplateAdProxy implements over a remote binder.
 */
package ads.ipc;

import android.os.IInterface;

public interface NativeCustomTemplateAd extends IInterface {
}
