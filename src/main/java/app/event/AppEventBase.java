package app.event;

import app.ads.interstitial.a_2;

/**
 * Abstract base for app events; it adds no members to its superclass.
 */
public abstract class AppEventBase extends a_2 {}
