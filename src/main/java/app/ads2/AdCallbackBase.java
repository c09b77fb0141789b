package app.ads2;

import ads.ipc.RemoteStubBase;

/**
 * Binder base of an ad callback; implementations answer the AdCallback calls.
 */
public abstract class AdCallbackBase extends RemoteStubBase implements AdCallback {
    protected AdCallbackBase() {
        super("com.google.android.gms.ads.internal.client.IAdCallback");
    }
}
