/*
 * Operations the game calls for store links, screenshot sharing and saving, interstitials and
 * banner visibility.
 */
package app.ads;

import com.badlogic.gdx.graphics.Pixmap;

public interface ShareActions {
    void openStorePage();
    void shareText();
    void shareImage(Pixmap pixmap);
    boolean saveImage(Pixmap pixmap, String fileName);
    void shareToInstagram(Pixmap pixmap);
    void showInterstitial();
    void setBannerVisible(boolean visible);
}
