package launcher;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;

import app.ads.ShareActions;

/**
 * Stand-in, on the desktop example, for the phone's store app, share sheet, Instagram, photo
 * gallery and ad networks. Images are written as PNG files into Pictures/ under the working
 * directory; every other call prints what the phone would have done (no ads, no network here).
 */
public class DesktopShareActions implements ShareActions {
    private static final String TAG = "desktop";

    /** Writes Pictures/<name>.png; the pixmap is disposed, written or not. */
    private FileHandle write(Pixmap pixmap, String name) {
        FileHandle file = Gdx.files.local("Pictures/" + name + ".png");
        try {
            PixmapIO.writePNG(file, pixmap);
        } finally {
            pixmap.dispose();
        }
        return file;
    }

    @Override
    public void openStorePage() {
        Gdx.app.log(TAG, "the phone would open the game's store page");
    }

    @Override
    public void shareText() {
        Gdx.app.log(TAG, "the phone would share the game's store link as text");
    }

    @Override
    public void shareImage(Pixmap pixmap) {
        Gdx.app.log(TAG, "the phone would share " + write(pixmap, "share").path() + " through its share sheet");
    }

    @Override
    public boolean saveImage(Pixmap pixmap, String fileName) {
        try {
            Gdx.app.log(TAG, "saved " + write(pixmap, fileName).path());
            return true;
        } catch (RuntimeException e) {
            Gdx.app.error(TAG, "could not save " + fileName, e);
            return false;
        }
    }

    @Override
    public void shareToInstagram(Pixmap pixmap) {
        Gdx.app.log(TAG, "the phone would share " + write(pixmap, "instagram").path() + " to Instagram");
    }

    @Override
    public void showInterstitial() {
        Gdx.app.log(TAG, "the phone would show an interstitial ad here when one is due");
    }

    @Override
    public void setBannerVisible(boolean visible) {
        Gdx.app.log(TAG, "the phone would " + (visible ? "show" : "hide") + " the banner ad");
    }
}
