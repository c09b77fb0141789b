/*
 * Abstract contract for a loaded native ad: subclasses supply its text, image and rating assets,
 * its extras and a video controller, and a nested callback hands each newly loaded ad to a
 * listener.
 */
package app.ads.nativead;

import i1.v_2;

import java.util.List;

/** Represents a loaded native ad. */
public abstract class NativeAd {
	
	 public interface OnNativeAdLoadedListener {
	    public void onUnifiedNativeAdLoaded(NativeAd ad);
	  }

	public abstract String getHeadline();

	public abstract String getCallToAction();

	public abstract String getBody();

	public abstract String getAdvertiser();

	public abstract NativeAdImage getIcon();

	public abstract v_2 getVideoController();

	public abstract List getImages();

	public abstract String getStore();

	public abstract String getPrice();

	public abstract Double getStarRating();

	public abstract Object getExtras();

}
