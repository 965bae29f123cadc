// Stand-in for the video-cache library of an ad SDK (outside code that no registry serves):
// a small working replacement with only the members that FileCacheManager calls.
package com.bykv.vk.openvk.component.video.cache.loader;

import com.bykv.vk.openvk.component.video.api.model.AdTypeChecker;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A running load of one video; running loads are kept in {@link #tasks} by key. */
public class LoadTask {
    public static final Map<String, LoadTask> tasks = new ConcurrentHashMap<>();

    private final AdTypeChecker model;

    public LoadTask(AdTypeChecker model) {
        this.model = model;
    }

    public AdTypeChecker getModel() {
        return model;
    }
}
