/*
 * Gives the absolute path of the app's external Downloads directory, or null when external storage
 * is unavailable.
 */
package app.core.core.core.core.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/** 下载目录：应用的外部下载目录 */
public final class ActionRecorder {
    public static String getDownloadDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return dir == null ? null : dir.getAbsolutePath();
    }
}
