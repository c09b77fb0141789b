package i1;

import com.google.android.gms.ads.internal.client.zzl;

/**
 * Stand-in for Google Play services ads (not served here): an ad request; a() gives its parcel.
 */
public class AdRequest {
    public zzl a() {
        return new zzl();
    }
}
