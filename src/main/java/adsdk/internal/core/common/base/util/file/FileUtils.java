/*
 * True only for a non-empty path naming an existing file or directory.
 */
package adsdk.internal.core.common.base.util.file;

import android.text.TextUtils;

import java.io.File;

public class FileUtils {
    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }
}
