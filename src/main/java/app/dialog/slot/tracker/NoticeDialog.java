/*
 * Decides whether a notice should appear by comparing the installed app version with the version
 * last stored through AdCallback, and stores the current version on request. Both shouldShow and
 * record go through currentVersionCode, which reads package info and caches the code and name in
 * static fields. Calling record makes later shouldShow calls return false while both gate checks
 * hold and the app version is unchanged.
 */
package app.dialog.slot.tracker;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.dialog.util.AdCallback;

public class NoticeDialog {
    /**
     * Filled only as a side effect of a successful currentVersionCode lookup.
     */
    public static String versionName = "";
    /**
     * -1 means not loaded yet or the last lookup failed, so the next call retries.
     */
    public static long versionCode = -1;

    /**
     * Returns true unless both gate checks pass and the stored code and name equal the current
     * ones.
     */
    public static boolean shouldShow(Context context) {
        boolean noticeEnable = AdCallback.isEqual(Base64DecryptUtils.decrypt(new byte[]{}, 119), "");
        boolean show = true;

        // Skip showing only when the stored version matches the current one
        if (noticeEnable && AdCallback.isEqual(HexDecryptUtils.decrypt(new byte[]{}, 129), "")) {
            // Must run before the name comparison below, because this call is what fills
            // versionName on first use.
            long curVersionCode = currentVersionCode(context);
            // Falls back to -1 when nothing has been stored under this key.
            long lastVersionCode = AdCallback.getLong(Base64DecryptUtils.decrypt(new byte[]{}, 162), "", -1);
            String lastVersionName = AdCallback.getString(Base64DecryptUtils.decrypt(new byte[]{}, 21), "", "");

            // Code and name must both match, so a build that changes only the name still shows the
            // notice.
            if (curVersionCode == lastVersionCode && versionName.equals(lastVersionName)) {
                show = false;
            }
        }
        return show;
    }

    /**
     * Writes under the same keys shouldShow reads; a failed package lookup stores -1 as the code.
     */
    public static void record(Context context) {
        long code = currentVersionCode(context);
        AdCallback.putLong(Base64DecryptUtils.decrypt(new byte[]{}, 162), "", code);
        AdCallback.putString(Base64DecryptUtils.decrypt(new byte[]{}, 21), "", versionName);
    }


    public static long currentVersionCode(Context context) {
        // Only a call that finds the -1 marker queries PackageManager; after a success, the cached
        // value is returned.
        if (versionCode == -1) {
            PackageManager manager = context.getPackageManager();
            PackageInfo info;
            try {
                info = manager.getPackageInfo(context.getPackageName(), 0);
                // getLongVersionCode exists from API 28; older releases only have the int
                // versionCode field, which is widened to long.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    versionCode = info.getLongVersionCode();
                } else {
                    versionCode = info.versionCode;
                }
                versionName = info.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                // Restores the marker so a later call attempts the lookup again.
                versionCode = -1;
            }
        }
        return versionCode;
    }
}
