package app.ads.nativead;

/** Represents a custom native ad format returned by the ad loader. */
public interface CustomTemplateAd {
	
	String getCustomTemplateId();

	/**
	 * Callbacks receive the ad itself, so one listener can serve several ads.
	 */
	public interface OnCustomClickListener {
		public void onCustomClick(CustomTemplateAd ad, String name);
	}
	
	public interface OnCustomTemplateAdLoadedListener {
    	public void onCustomTemplateAdLoaded(CustomTemplateAd ad);
  	}

}
