/*
 * Hands out a single lazily built PackageHelper through a static instance. The first caller's
 * context fixes the helper's context, and contexts passed later are ignored.
 */
package app.instant;

import android.content.Context;

public class PackageHelperProvider {

  private static PackageHelperProvider INSTANCE = new PackageHelperProvider();

  private PackageHelper helper = null;

  public final synchronized PackageHelper getHelper(Context context) {
    if (helper == null) {
      // Falls back to the given context when it has no application context.
      final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;

      helper = new PackageHelper(appContext);
    }
    return helper;
  }

  public static PackageHelper getPackageHelper(Context context) {
    return INSTANCE.getHelper(context);
  }
}
