/*
 * On each call, asks the package manager which activity of this package answers the MAIN/LAUNCHER
 * intent, and returns its class name.
 */
package app.core.store.ui.config;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import app.launch.GlobalContext;

/** The app's entry activity: the one the launcher starts. */
public class LaunchConfig {
    private static final LaunchConfig instance = new LaunchConfig();

    public static LaunchConfig getInstance() {
        return instance;
    }

    public String getEntryActivity() {
        Context context = GlobalContext.getAppContext();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        // A package with no activity matching that intent gets an empty string rather than null.
        return info == null || info.activityInfo == null ? "" : info.activityInfo.name;
    }
}
