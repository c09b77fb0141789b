package com.google.android.gms.internal.ads;

/**
 * Stand-in for Google Play services ads (not served here): server-side verification options, passed through unread.
 */
public class zzbwk {
}
