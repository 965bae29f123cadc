/*
 * Checks that a path is non-null and names something existing on disk.
 */
package app.core.core.core.core.util.file;

import java.io.File;

public final class FileUtils {
    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }
}
