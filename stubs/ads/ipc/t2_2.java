package ads.ipc;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.client.zzl;

import i1.d_2;

/**
 * Stand-in for Google Play services ads (not served here): the interstitial loader. With no ad network behind it, every load
 * fails with "no fill" for its ad unit; an empty ad unit id is an IllegalStateException.
 */
public class t2_2 {
    public static final int ERROR_CODE_NO_FILL = 3;

    private final String adUnitId;

    public t2_2(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void e(zzl request, d_2 callback) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            throw new IllegalStateException("The ad unit ID must not be empty.");
        }
        callback.a(new zze(ERROR_CODE_NO_FILL, "No fill for " + adUnitId));
    }
}
