// Stand-in for the video-cache library of an ad SDK (outside code that no registry serves):
// a small working replacement with only the members that FileCacheManager calls.
package com.bykv.vk.openvk.component.video.cache.util;

import java.io.File;

/** Where a cached video and its partial download lie. */
public class CacheFileUtils {
    public static File getCacheFile(String dir, String fileName) {
        return new File(dir, fileName);
    }

    public static File getTempCacheFile(String dir, String fileName) {
        return new File(dir, fileName + ".temp");
    }

    public static long getCacheFileLength(String dir, String fileName) {
        return getCacheFile(dir, fileName).length();
    }
}
