package app.ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;

/** Represents an image asset used by a native ad. */
public abstract class NativeAdImage {
  public abstract Uri getUri();

  public abstract Drawable getDrawable();

  public abstract double getScale();

  public abstract int getWidth();

  public abstract int getHeight();
}
