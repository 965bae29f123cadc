// Stand-in for the video-cache library of an ad SDK (outside code that no registry serves):
// a small working replacement with only the members that FileCacheManager calls.
package com.bykv.vk.openvk.component.video.cache.loader.preload;

import com.bykv.vk.openvk.component.video.api.model.AdTypeChecker;

/** A running preload of one video. */
public class PreloadTask {
    private final AdTypeChecker model;

    public PreloadTask(AdTypeChecker model) {
        this.model = model;
    }

    public AdTypeChecker getModel() {
        return model;
    }
}
