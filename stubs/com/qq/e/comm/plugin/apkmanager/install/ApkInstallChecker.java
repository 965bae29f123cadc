// Stand-in for the GDT ad plug-in host's install probe (outside code): is the package (or, for a URL, the
// package named by its "pkg" query parameter) installed on this device, asked of the PackageManager.
package com.qq.e.comm.plugin.apkmanager.install;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

public class ApkInstallChecker {
    public static boolean isInstalled(Context context, String target) {
        if (context == null || TextUtils.isEmpty(target)) {
            return false;
        }
        String pkg = target;
        if (target.contains("://")) {
            pkg = Uri.parse(target).getQueryParameter("pkg");
            if (TextUtils.isEmpty(pkg)) {
                return false;
            }
        }
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
