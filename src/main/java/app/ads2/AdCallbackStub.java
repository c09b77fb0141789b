/*
 * AdCallback that does nothing: the constructor ignores its settings, requests are dropped, and
 * isReady always reports true.
 */
package app.ads2;

import com.google.android.gms.ads.internal.client.zzs;

import adconfig.AdSettings;

public final class AdCallbackStub extends AdCallbackBase {
    public AdCallbackStub(final AdSettings settings) {
    }

    @Override
    public final void handleAdRequest(final zzs request) {
    }

    @Override
    public final boolean isReady() {
        return true;
    }
}
