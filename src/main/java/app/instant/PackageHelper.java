/*
 * Wraps a context's PackageManager for lookups by package name, and decides whether the current
 * binder caller is an instant app. Calls coming from this process's own uid defer to
 * InstantAppCheck and its cached result. Other callers are resolved from their uid to a package
 * name and checked through the package manager.
 */
package app.instant;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import com.google.android.gms.common.util.PlatformVersion;

public class PackageHelper {

  protected final Context context;

  public PackageHelper(Context context) {
    this.context = context;
  }

  public ApplicationInfo getApplicationInfo(String packageName, int flag) throws PackageManager.NameNotFoundException {
    return context.getPackageManager().getApplicationInfo(packageName, flag);
  }

  public PackageInfo getPackageInfo(String packageName, int flag) throws PackageManager.NameNotFoundException {
    return context.getPackageManager().getPackageInfo(packageName, flag);
  }

  public CharSequence getAppLabel(String packageName) throws PackageManager.NameNotFoundException {
    // Looks up ApplicationInfo with no flags only to resolve the label. An unknown package throws
    // NameNotFoundException.
    return context.getPackageManager().getApplicationLabel(context.getPackageManager().getApplicationInfo(packageName, 0));
  }

  public boolean isCallerInstantApp() {

    // Outside an incoming binder call, getCallingUid returns this process's own uid, so local
    // calls take this branch.
    if (Binder.getCallingUid() == android.os.Process.myUid()) {
      return InstantAppCheck.isInstantApp(context);
    }
    // Other callers are only checked from Android 8.0 on; everything else falls through to false.
    if (PlatformVersion.isAtLeastO()) {
      String believedCallingPackage = context.getPackageManager().getNameForUid(Binder.getCallingUid());
      // getNameForUid gives null for a uid with no package, and that case returns false.
      if (believedCallingPackage != null) {
        return context.getPackageManager().isInstantApp(believedCallingPackage);
      }
    }
    return false;
  }

}
