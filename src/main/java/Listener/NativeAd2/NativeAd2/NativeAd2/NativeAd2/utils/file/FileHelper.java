/*
 * Checks whether a file exists at a path, using the library's FileUtils.
 */
package Listener.NativeAd2.NativeAd2.NativeAd2.NativeAd2.utils.file;

public class FileHelper {
    public static boolean exists(String path) {
        return adsdk.internal.core.common.base.util.file.FileUtils.exists(path);
    }
}
