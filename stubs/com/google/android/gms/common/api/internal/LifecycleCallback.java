package com.google.android.gms.common.api.internal;

import android.os.Bundle;

/**
 * Stand-in for Google Play services' lifecycle callback (not served here): the five stages a host
 * replays, created (f, with the saved state), started (j), resumed (h), stopped (k) and
 * destroyed (g). Each does nothing until overridden.
 */
public class LifecycleCallback {
    public void f(Bundle savedInstanceState) {
    }

    public void j() {
    }

    public void h() {
    }

    public void k() {
    }

    public void g() {
    }
}
