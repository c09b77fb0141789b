package adnetwork;

import com.badlogic.gdx.Application;

/**
 * Stand-in for an ad SDK, which is not served here: no ad content and no network. Nothing is
 * ready before setup. A network with interstitials is ready once load() ran, and
 * showInterstitial() consumes that; a banner-only network is ready after setup. A banner keeps
 * the visibility it is given. Each call logs what the SDK would have shown.
 */
public abstract class StandInNetwork implements AdNetwork {
    private final String name;
    private int priority;
    private Application application;
    private boolean interstitialLoaded;
    private boolean bannerVisible;

    protected StandInNetwork(String name, int priority) {
        this.name = name;
        this.priority = priority;
    }

    public String getName() {
        return name;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setup(Application application) {
        this.application = application;
    }

    public void dispose() {
        application = null;
    }

    public boolean isReady() {
        return application != null && (interstitialLoaded || !(this instanceof InterstitialAd));
    }

    public void load() {
        interstitialLoaded = true;
        log("interstitial loaded");
    }

    public void showInterstitial() {
        interstitialLoaded = false;
        log("interstitial shown");
    }

    public void setVisible(boolean visible) {
        bannerVisible = visible;
        log(visible ? "banner shown" : "banner hidden");
    }

    public boolean isVisible() {
        return bannerVisible;
    }

    private void log(String message) {
        if (application != null) application.log(name, message);
    }
}
