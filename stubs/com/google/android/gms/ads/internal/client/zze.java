package com.google.android.gms.ads.internal.client;

/**
 * Stand-in for Google Play services ads (not served here): an ad error parcel, its code and message.
 */
public class zze {
    public final int a;
    public final String b;

    public zze(int code, String message) {
        a = code;
        b = message;
    }
}
