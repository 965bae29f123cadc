/*
 * Reads the app's own package info and compares its first-install and last-update times.
 */
package ads.core.base.common.shared.client;

import android.content.Context;
import android.content.pm.PackageInfo;

/** The app's install state: 0 first install, 1 updated since, -1 unknown. */
public class PackageStateHelper {
    public static int getPackageState() {
        Context context = AppContextProvider.getContext();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Equal times mean no update since install; a failed lookup falls through to -1.
            return info.firstInstallTime == info.lastUpdateTime ? 0 : 1;
        } catch (Exception e) {
            return -1;
        }
    }
}
