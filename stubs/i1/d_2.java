package i1;

import com.google.android.gms.ads.internal.client.zze;

/**
 * Stand-in for Google Play services ads (not served here): an ad load callback; a() is told that a load failed.
 */
public abstract class d_2 {
    public void a(zze error) {
    }
}
