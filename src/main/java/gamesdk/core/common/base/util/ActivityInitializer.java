/*
 * Reads one string from the app's manifest meta-data by name. It returns null when the manifest
 * has no meta-data, when the name is absent, or when the package cannot be found.
 */
package gamesdk.core.common.base.util;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** Reads the application's settings given as meta-data in its manifest. */
public class ActivityInitializer {

    public static String attached(Application app, String name) {
        try {
            ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
