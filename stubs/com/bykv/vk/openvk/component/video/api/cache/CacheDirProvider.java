// Stand-in for the video-cache library of an ad SDK (outside code that no registry serves):
// a small working replacement with only the members that FileCacheManager calls.
package com.bykv.vk.openvk.component.video.api.cache;

import com.bykv.vk.openvk.component.video.api.model.AdTypeChecker;

public interface CacheDirProvider {
    void setBaseDir(String dir);

    String getFirstDir();

    String getSecondDir();

    String getThirdDir();

    String getFourthDir();

    void cleanCache();

    long getCacheLength(AdTypeChecker model);

    boolean isCached(AdTypeChecker model);
}
