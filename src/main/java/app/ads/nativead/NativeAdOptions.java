/*
 * Immutable set of native ad options made through the nested fluent Builder. Builder setters
 * record values and return the builder for chaining, and build() passes the builder to the
 * package-private constructor, which copies each field through static read helpers. Fields never
 * set keep the defaults from the builder's constructor.
 */
package app.ads.nativead;

import i1.w_2;

/** Stores native ad configuration options. */
public final class NativeAdOptions {

  private final boolean startMuted;
  private final int adChoicesPlacement;
  private final int mediaAspectRatio;
  private final w_2 videoOptions;
  private final boolean requestMultipleImages;
  private final boolean returnUrlsForImageAssets;
  private final int imageOrientation;

  /**
   * Package-private, so instances come only from Builder.build(); each value is copied once, so
   * later builder calls do not change this object.
   */
  NativeAdOptions(Builder builder) {
    this.returnUrlsForImageAssets = Builder.readReturnUrlsForImageAssets(builder);
    this.imageOrientation = Builder.readImageOrientation(builder);
    this.mediaAspectRatio = Builder.readMediaAspectRatio(builder);
    this.requestMultipleImages = Builder.readRequestMultipleImages(builder);
    this.adChoicesPlacement = Builder.readAdChoicesPlacement(builder);
    this.videoOptions = Builder.readVideoOptions(builder);
    this.startMuted = Builder.readStartMuted(builder);
  }

  public int getAdChoicesPlacement() {
    return adChoicesPlacement;
  }

  public int getImageOrientation() {
    return imageOrientation;
  }

  public int getMediaAspectRatio() {
    return mediaAspectRatio;
  }

  /**
   * Null when setVideoOptions was never called on the builder.
   */
  public w_2 getVideoOptions() {
    return videoOptions;
  }

  public boolean shouldRequestMultipleImages() {
    return requestMultipleImages;
  }

  public boolean shouldReturnUrlsForImageAssets() {
    return returnUrlsForImageAssets;
  }

  public final boolean isStartMuted() {
    return startMuted;
  }

  /** Fluent builder for native ad options. */
  public static final class Builder {
    private int mediaAspectRatio;
    private boolean startMuted;
    private int adChoicesPlacement;
    private w_2 videoOptions;
    private boolean requestMultipleImages;
    private boolean returnUrlsForImageAssets;
    private int imageOrientation;

    /**
     * Each setter overwrites one field and returns the same builder, so calls chain and the last
     * call for a field wins.
     */
    public Builder setReturnUrlsForImageAssets(boolean returnUrlsForImageAssets) {
      this.returnUrlsForImageAssets = returnUrlsForImageAssets;
      return this;
    }

    public Builder setAdChoicesPlacement(int adChoicesPlacement) {
      this.adChoicesPlacement = adChoicesPlacement;
      return this;
    }

    public Builder setImageOrientation(int imageOrientation) {
      this.imageOrientation = imageOrientation;
      return this;
    }

    public Builder setMediaAspectRatio(int mediaAspectRatio) {
      this.mediaAspectRatio = mediaAspectRatio;
      return this;
    }

    public Builder setStartMuted(boolean startMuted) {
      this.startMuted = startMuted;
      return this;
    }

    public Builder setRequestMultipleImages(boolean requestMultipleImages) {
      this.requestMultipleImages = requestMultipleImages;
      return this;
    }

    public Builder setVideoOptions(w_2 videoOptions) {
      this.videoOptions = videoOptions;
      return this;
    }

    /**
     * Defaults: no image URLs, image orientation -1, media aspect ratio 0, not muted, a single
     * image, ad choices placement 1; video options stay null unless set.
     */
    public Builder() {
      this.returnUrlsForImageAssets = false;
      this.imageOrientation = -1;
      this.mediaAspectRatio = 0;
      this.startMuted = false;
      this.requestMultipleImages = false;
      this.adChoicesPlacement = 1;
    }

    /**
     * Each call makes a new instance from the builder's current values, so one builder can produce
     * several option sets.
     */
    public NativeAdOptions build() {
      return new NativeAdOptions(this);
    }
    
    /**
     * The static readers let the outer constructor reach the builder's private fields; they add no
     * logic.
     */
    static boolean readStartMuted(Builder builder) {
    	return builder.startMuted;
    }
    
    static w_2 readVideoOptions(Builder builder) {
    	return builder.videoOptions;
    }
    
    static int readImageOrientation(Builder builder) {
    	return builder.imageOrientation;
    }

    static int readAdChoicesPlacement(Builder builder) {
    	return builder.adChoicesPlacement;
    }

    static boolean readReturnUrlsForImageAssets(Builder builder) {
    	return builder.returnUrlsForImageAssets;
    }

    static int readMediaAspectRatio(Builder builder) {
    	return builder.mediaAspectRatio;
    }

    static boolean readRequestMultipleImages(Builder builder) {
    	return builder.requestMultipleImages;
    }

    
  }
}
