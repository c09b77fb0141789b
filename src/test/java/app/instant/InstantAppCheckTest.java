/*
 * Checks InstantAppCheck's cached answer per application context and the package lookups of the
 * PackageHelper returned by PackageHelperProvider. markInstant sets the platform's instant flag on
 * this app's ApplicationInfo inside Robolectric's package manager, so a test can switch the app to
 * instant partway through.
 */
package app.instant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;

/** The instant-app check, package lookups and the helper provider. */
@RunWith(RobolectricTestRunner.class)
public class InstantAppCheckTest {
    /**
     * The Robolectric application, whose package is both the one looked up and the one flagged.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private void markInstant() {
        ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        info.privateFlags |= ApplicationInfo.PRIVATE_FLAG_INSTANT;
    }

    @Test
    public void answerIsKeptPerApplicationContextAndAskedAgainForAnother() {
        assertFalse(InstantAppCheck.isInstantApp(app));
        // The first answer, false, is kept for this application context, so flagging the app
        // afterwards must not change it.
        markInstant();
        assertFalse(InstantAppCheck.isInstantApp(app));
        // A wrapper that returns itself as its application context is a new key, so the check runs
        // again and now sees the flag.
        Context other = new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                return this;
            }
        };
        assertTrue(InstantAppCheck.isInstantApp(other));
    }

    @Test
    public void packageLookupsAnswerOrThrowAndTheCallerIsThisProcess() throws Exception {
        PackageHelper helper = PackageHelperProvider.getPackageHelper(app);
        // A wrapper around the same application must get back the same helper instance.
        assertSame(helper, PackageHelperProvider.getPackageHelper(new ContextWrapper(app)));
        String name = app.getPackageName();
        assertEquals(name, helper.getApplicationInfo(name, 0).packageName);
        assertEquals(name, helper.getPackageInfo(name, 0).packageName);
        assertNotNull(helper.getAppLabel(name));
        // Unknown packages must throw NameNotFoundException from both getPackageInfo and
        // getAppLabel.
        assertThrows(PackageManager.NameNotFoundException.class, () -> helper.getPackageInfo("no.such.app", 0));
        assertThrows(PackageManager.NameNotFoundException.class, () -> helper.getAppLabel("no.such.app"));
        // Another process with no package is not instant; this process answers for the app itself.
        ShadowBinder.setCallingUid(android.os.Process.myUid() + 1);
        assertFalse(helper.isCallerInstantApp());
        ShadowBinder.setCallingUid(android.os.Process.myUid());
        // For this process's own uid, flagging the app as instant turns the answer to true.
        markInstant();
        assertTrue(helper.isCallerInstantApp());
    }
}
