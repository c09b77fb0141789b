/*
 * Exercises SocialShareHandler's outward actions on a Robolectric GameActivity: opening the store
 * page, sharing text or a pixmap through a chooser, writing a PNG under the public Pictures
 * folder, and sending an image to the Instagram package. A small content provider registered under
 * the authority media answers image inserts with numbered uris that open as files in the cache
 * directory. Each outcome is read back from the next started activity or from the latest toast.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.ParcelFileDescriptor;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import launcher.GameActivity;

/** Store page, share text, share image, save image and Instagram. */
@RunWith(RobolectricTestRunner.class)
public class SocialShareHandlerTest {
    private GameActivity activity;
    private SocialShareHandler share;

    /** The device's media store, reduced to storing inserted images in files. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Counts inserts so that each image gets a fresh path segment: the first insert under uri
         * u returns u/1 and the second returns u/2.
         */
        private int count;

        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri uri) { return "image/jpeg"; }
        public Uri insert(Uri uri, ContentValues values) { return Uri.withAppendedPath(uri, String.valueOf(++count)); }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 1; }

        /**
         * Opens the uri's last segment as a .jpg file in the cache directory, so .../3 opens 3.jpg
         * there; write modes such as "w" create the file, while "r" needs it to exist already.
         */
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            File file = new File(getContext().getCacheDir(), uri.getLastPathSegment() + ".jpg");
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }
    }

    @Before
    public void start() {
        // Registers the provider before the activity and the handler are created.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        share = new SocialShareHandler(activity, new AdManager(activity));
    }

    private Pixmap pixmap() {
        Pixmap pixmap = new Pixmap(4, 4, Pixmap.Format.RGBA8888);
        pixmap.setColor(Color.RED);
        pixmap.fill();
        return pixmap;
    }

    /**
     * Makes a viewer activity resolve ACTION_VIEW for exactly this uri, so only uris passed here
     * count as openable.
     */
    private void handles(String uri) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "viewer";
        info.activityInfo.name = "Viewer";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), info);
    }

    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void storePageOpensTheMarketLinkElseTheWebPage() {
        // With activity checking on, starting an intent that nothing resolves throws instead of
        // being recorded.
        shadowOf(activity.getApplication()).checkActivities(true);
        String market = "market://details?id=app.pixel.colouring";
        String web = "http://play.google.com/store/apps/details?id=app.pixel.colouring";
        // At first only the web uri resolves, so the handler must fall back to it; once the market
        // uri resolves as well, the market uri is the one opened.
        handles(web);
        share.openStorePage();
        assertEquals(web, started().getDataString());
        handles(market);
        share.openStorePage();
        assertEquals(market, started().getDataString());
    }

    @Test
    public void shareTextAndShareImageStartChoosers() {
        share.shareText();
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual share intent in EXTRA_INTENT.
        Intent text = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", text.getType());
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=app.pixel.colouring"));

        share.shareImage(pixmap());
        Intent image = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", image.getType());
        assertNotNull(image.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void saveImageWritesAPngUnderPicturesOrSaysError() {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        assertTrue(share.saveImage(pixmap(), "flower"));
        // Idles the main looper so anything queued for it, including the toast, has run before the
        // toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new File(pictures, "flower.png").length() > 0);
        assertEquals("Save!", ShadowToast.getTextOfLatestToast());

        // A directory already named taken.png blocks the PNG write, so saveImage must return false
        // and show the error toast.
        new File(pictures, "taken.png").mkdirs();
        assertFalse(share.saveImage(pixmap(), "taken"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Error!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void instagramSaysWhenAbsentAndGetsTheImageWhenPresent() {
        // No Instagram package is installed yet, so this share must only show the toast.
        share.shareToInstagram(pixmap());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Instagram not install!", ShadowToast.getTextOfLatestToast());

        ComponentName instagram = new ComponentName("com.instagram.android", "com.instagram.android.Main");
        // Installs an activity with a MAIN/LAUNCHER filter for the package; after that the share
        // must send ACTION_SEND to that package with an EXTRA_STREAM.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(instagram);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(instagram, launcher);
        share.shareToInstagram(pixmap());
        Intent sent = started();
        assertEquals("com.instagram.android", sent.getPackage());
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertNotNull(sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
