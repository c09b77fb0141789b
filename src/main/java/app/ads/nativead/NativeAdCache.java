/*
 * Shares one static weakly keyed map; an entry goes once its key is garbage collected.
 */
package app.ads.nativead;

import java.util.WeakHashMap;

public abstract class NativeAdCache {
	
	public static final WeakHashMap entries = new WeakHashMap();

}
