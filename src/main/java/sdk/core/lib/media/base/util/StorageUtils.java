package sdk.core.lib.media.base.util;

import android.content.Context;

import java.io.File;

/**
 * Folders of the media cache.
 */
public final class StorageUtils {

    /** A sub-folder of the app's cache folder, made if missing. */
    public static String getCacheDir(Context context, String name) {
        File dir = new File(context.getCacheDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
