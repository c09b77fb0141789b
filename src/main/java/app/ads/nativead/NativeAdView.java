/*
 * A FrameLayout for native ad content that keeps the image scale type given to it and accepts a
 * media content value.
 */
package app.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import i1.l_2;

public class NativeAdView extends FrameLayout {
  private ImageView.ScaleType imageScaleType;
  
  
  public NativeAdView(Context context) {
    super(context);
  }

  public void setImageScaleType(ImageView.ScaleType imageScaleType) {
    this.imageScaleType = imageScaleType;
  }

  public void setMediaContent(l_2 mediaContent) {}
}
