/*
 * A banner network: readiness can be checked and visibility toggled.
 */
package adnetwork;

public interface BannerAd extends AdNetwork {
    boolean isReady();

    void setVisible(boolean visible);
}
