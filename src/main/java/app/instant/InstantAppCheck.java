/*
 * Reports whether the running app is an instant app and caches one answer for one application
 * context. From Android O it asks the package manager. On earlier versions it tries to load a
 * runtime class and treats success as instant.
 */
package app.instant;

import android.content.Context;

import com.google.android.gms.common.util.PlatformVersion;

public abstract class InstantAppCheck {

  private static Context cachedContext;
  private static Boolean cachedResult;

  public static synchronized boolean isInstantApp(Context context) {
    Context appContext = context.getApplicationContext();

    // A cache hit needs the very same application context object. Any other context recomputes the
    // answer and replaces both cached fields.
    if ((cachedContext != null) && (cachedResult != null) && (cachedContext == appContext)) {
      return cachedResult.booleanValue();
    }

    cachedResult = null;
    if (PlatformVersion.isAtLeastO()) {
      cachedResult = Boolean.valueOf(appContext.getPackageManager().isInstantApp());
    } else {
      try {
        context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
        cachedResult = Boolean.TRUE;
      } catch (ClassNotFoundException e) {
        cachedResult = Boolean.FALSE;
      }
    }

    cachedContext = appContext;

    return cachedResult.booleanValue();
  }
}
