package com.google.android.gms.ads.internal.client;

/**
 * Stand-in for Google Play services ads (not served here): an ad request parcel, passed through unread.
 */
public class zzs {
}
