/*
 * Holds the ad networks a subclass registers and sends banner and interstitial requests to them in
 * priority order. initialize must run first: the subclass fills networks, setup is called on each
 * with the Application, priorities are overridden from savedState by network name, and the
 * networks are then split by the ad interfaces they implement and each group is sorted. The show
 * and visibility methods only walk these sorted groups, so before initialize they do nothing.
 * dispose empties every list.
 */
package app.ads;

import adnetwork.AdNetwork;
import adnetwork.BannerAd;
import adnetwork.InterstitialAd;
import adnetwork.RewardedAd;

import com.badlogic.gdx.utils.Array;

import java.util.Comparator;

import storage.StateStore;
import com.badlogic.gdx.Application;

public abstract class BaseAdManager {
    protected Application gameActivity;
    protected Array<AdNetwork> networks = new Array<>();

    private Array<BannerAd> banners = new Array<>();
    private Array<InterstitialAd> interstitials = new Array<>();
    private Array<RewardedAd> rewardedAds = new Array<>();
    protected StateStore savedState = new StateStore();

    /**
     * Sorts in ascending order, so a network with priority 1 comes before one with priority 5 and
     * is tried first.
     */
    private Comparator<AdNetwork> priorityComparator = new Comparator<AdNetwork>() {
        public int comparePriority(AdNetwork first, AdNetwork second) {
            return first.getPriority() - second.getPriority();
        }

        @Override
        public int compare(AdNetwork o1, AdNetwork o2) {
            return comparePriority(o1, o2);
        }
    };

    protected abstract void createNetworks();

    public BaseAdManager(Application gameActivity) {
        this.gameActivity = gameActivity;
    }

    private void restoreSavedState() {
        for (AdNetwork network : networks) {
            // Only names present in the store are changed; other networks keep their current
            // priority.
            if (savedState.values.containsKey(network.getName())) {
                network.setPriority((Integer) savedState.values.get(network.getName()));
            }
        }
    }

    private void categorizeNetworks() {
        // A network that implements several ad interfaces is added to each matching list.
        for (AdNetwork network : networks) {
            if (network instanceof BannerAd) {
                banners.add( (BannerAd) network);
            }
            if (network instanceof InterstitialAd) {
                interstitials.add( (InterstitialAd) network);
            }
            if (network instanceof RewardedAd) {
                rewardedAds.add( (RewardedAd) network);
            }
        }
        // Because sorting runs after restoreSavedState, restored priorities decide the order.
        banners.sort(priorityComparator);
        interstitials.sort(priorityComparator);
        rewardedAds.sort(priorityComparator);
    }

    public final void initialize() {
        createNetworks();
        for (AdNetwork network : networks) {
            network.setup(gameActivity);
        }
        restoreSavedState();
        categorizeNetworks();
    }

    // Shows the first ready interstitial; if none is ready, asks all of them to load
    protected void showOrLoadInterstitial() {
        for (InterstitialAd interstitial: interstitials) {
            if (interstitial.isReady()) {
                interstitial.showInterstitial();
                return;
            }
        }
        // Reached only when no interstitial is ready, so this call shows nothing; a later call can
        // show whatever has loaded by then.
        for (InterstitialAd interstitial: interstitials) {
            interstitial.load();
        }
    }

    public abstract void showInterstitialOnUiThread();

    public void setBannerVisible(boolean visible) {
        for (BannerAd banner: banners) {
            // Only the first ready banner in priority order is changed; banners that are not ready
            // are skipped, and if none is ready nothing happens.
            if (banner.isReady()) {
                banner.setVisible(visible);
                break;
            }
        }
    }

    public void hideBanners() {
        for (BannerAd banner: banners) {
            banner.setVisible(false);
        }
    }

    public void dispose() {
        for (AdNetwork network: networks) {
            network.dispose();
        }
        networks.clear();
        banners.clear();
        interstitials.clear();
        rewardedAds.clear();
        priorityComparator = null;
    }
}
