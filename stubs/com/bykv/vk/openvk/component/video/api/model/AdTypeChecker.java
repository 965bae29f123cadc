// Stand-in for the video-cache library of an ad SDK (outside code that no registry serves):
// a small working replacement with only the members that FileCacheManager calls.
package com.bykv.vk.openvk.component.video.api.model;

/** A cached video: the folder it goes in and its file name. */
public class AdTypeChecker {
    private final String cacheDir;
    private final String fileName;

    public AdTypeChecker(String cacheDir, String fileName) {
        this.cacheDir = cacheDir;
        this.fileName = fileName;
    }

    public String getCacheDir() {
        return cacheDir;
    }

    public String getFileName() {
        return fileName;
    }
}
