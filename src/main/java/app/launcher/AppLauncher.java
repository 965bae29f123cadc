/*
 * Starts an installed app's launch activity by package name, returning true only when the package
 * manager supplies a launch intent and starting it throws nothing.
 */
package app.launcher;

import app.launch.AppLog;

import android.content.Context;
import android.content.Intent;

import com.android.lib.string.decrypt.HexDecryptUtils;

/**
 * Utility for launching installed apps.
 */
public final class AppLauncher {

    public static boolean launchApp(Context context, String packageName) {
        try {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (launchIntent != null) {
                context.startActivity(launchIntent);
                return true;
            }
        } catch (Exception exception) {
            AppLog.logError(HexDecryptUtils.decrypt(new byte[]{}, 175),
                            HexDecryptUtils.decrypt(new byte[]{}, 240),
                            exception);
        }
        // Reached when the package has no launch intent, or when the start failed and was logged.
        return false;
    }
}
