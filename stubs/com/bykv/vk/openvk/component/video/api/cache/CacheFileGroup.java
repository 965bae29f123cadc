// Stand-in for the video-cache library of an ad SDK (outside code that no registry serves):
// a small working replacement with only the members that FileCacheManager calls.
package com.bykv.vk.openvk.component.video.api.cache;

import java.io.File;

/** The files of one cache folder and the most it may hold. */
public class CacheFileGroup {
    private final File[] files;
    private final int maxCount;

    public CacheFileGroup(File[] files, int maxCount) {
        this.files = files;
        this.maxCount = maxCount;
    }

    public File[] getFiles() {
        return files;
    }

    public int getMaxCount() {
        return maxCount;
    }
}
