/*
 * Carries out the share and ad actions on Android by building intents against the held Activity
 * and passing ad calls to BaseAdManager. The image actions share one pipeline: a Pixmap is encoded
 * to PNG and decoded to a Bitmap, the Bitmap is inserted into the media store, and the returned
 * content Uri is attached to an ACTION_SEND intent. Store links are built from the app's own
 * package name. Results are reported through toasts posted with runOnUiThread. interstitialCount
 * is the only mutable state and throttles interstitial requests.
 */
package app.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import launcher.GameActivity;
import com.badlogic.gdx.Gdx;

public class SocialShareHandler implements ShareActions {
    private Activity activity;
    private BaseAdManager adManager;

    /**
     * Counts showInterstitial calls; only whether it is zero and whether it is even matter.
     */
    private int interstitialCount = 0;

    public SocialShareHandler(GameActivity activity, BaseAdManager adManager) {
        this.activity = activity;
        this.adManager = adManager;
    }

    private Intent createInstagramIntent(Pixmap pixmap) {

        // Returns null when the Instagram app is not installed, and shareToInstagram turns that
        // into a toast.
        if ((this.activity.getPackageManager().getLaunchIntentForPackage("com.instagram.android")) != null) {

            String type = "text/plain";
            String storeLink = "http://play.google.com/store/apps/details?id=" + this.activity.getPackageName();
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, storeLink);
            shareIntent.setType(type);
            shareIntent.setType("image/*");
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // This consumes the pixmap, because pixmapToBitmap disposes it.
            shareIntent.putExtra(Intent.EXTRA_STREAM, bitmapToUri(this.activity, pixmapToBitmap(pixmap)));
            shareIntent.setPackage("com.instagram.android");
            return shareIntent;
        }
        return null;
    }

    public static Bitmap pixmapToBitmap(Pixmap pixmap) {
        // The initial buffer size equals the pixel count; for a 100x50 pixmap it is 5000.
        PixmapIO.PNG png = new PixmapIO.PNG(pixmap.getWidth() * pixmap.getHeight());
        png.setFlipY(false);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            png.write(stream, pixmap);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            StreamUtils.closeQuietly(stream);
            png.dispose();
            // The caller's pixmap is disposed here whether or not encoding succeeded, so it must
            // not be used after this call.
            pixmap.dispose();
        }
        byte[] data = stream.toByteArray();
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    @Override
    public void openStorePage() {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }

    @Override
    public void shareText() {
        String storeLink = "http://play.google.com/store/apps/details?id=" + this.activity.getPackageName();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, storeLink);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "This game is so much fun!");
        this.activity.startActivity(Intent.createChooser(sendIntent, "Share"));
    }

    @Override
    public void shareImage(Pixmap pixmap) {
        String storeLink = "http://play.google.com/store/apps/details?id=" + this.activity.getPackageName();
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.putExtra(Intent.EXTRA_TEXT, storeLink);
        shareIntent.setType("text/plain");
        shareIntent.setType("image/*");
        // If encoding or media insertion fails, the intent has no image stream, and the finally
        // block still opens the chooser with just the link.
        try {
            shareIntent.putExtra(Intent.EXTRA_STREAM, bitmapToUri(this.activity, pixmapToBitmap(pixmap)));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.activity.startActivity(Intent.createChooser(shareIntent, "Share"));
        }
    }

    @Override
    public boolean saveImage(Pixmap pixmap, String fileName) {
        boolean success;
        // The PNG is written to the public Pictures directory as fileName plus .png; for example,
        // score becomes score.png.
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!file.exists()) {
            new File("/sdcard/Image/").mkdirs();
        } try {
            FileHandle handle = Gdx.files.absolute(file.getAbsolutePath() + "/" + fileName + ".png");
            PixmapIO.writePNG(handle, pixmap);
            // The pixmap is disposed on both success and failure, so saveImage owns it after the
            // call.
            pixmap.dispose();
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
            pixmap.dispose();
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(SocialShareHandler.this.activity.getApplicationContext(), "Error!", Toast.LENGTH_LONG).show();
                }
            });
            success = false;
        } if (success) {
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(SocialShareHandler.this.activity.getApplicationContext(), "Save!", Toast.LENGTH_LONG).show();
                }
            });
        }
        return success;
    }

    @Override
    public void shareToInstagram(Pixmap pixmap) {
        Intent shareIntent = createInstagramIntent(pixmap);
        if (shareIntent == null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(SocialShareHandler.this.activity.getApplicationContext(), "Instagram not install!", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            activity.startActivity(shareIntent);
        }
    }

    public Uri bitmapToUri(Context ctx, Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Stores the bitmap in the device's image collection and returns a content URI string,
        // which Uri.parse turns into the stream extra.
        String path = MediaStore.Images.Media.insertImage(ctx.getContentResolver(),
                bmp, "Title", null);
        return Uri.parse(path);
    }

    // Shows an interstitial on every second call, skipping the very first one
    @Override
    public void showInterstitial() {
        // With the counter at 0, 1, 2, 3, 4 on calls one to five, an ad is requested on calls
        // three and five.
        if (interstitialCount != 0 && interstitialCount % 2 == 0) {
            adManager.showInterstitialOnUiThread();
        }
        interstitialCount += 1;
    }

    @Override
    public void setBannerVisible(boolean visible) {
        // Banner choice and readiness checks are left to BaseAdManager.setBannerVisible.
        adManager.setBannerVisible(visible);
    }
}
