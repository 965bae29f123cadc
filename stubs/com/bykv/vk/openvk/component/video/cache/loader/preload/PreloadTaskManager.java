// Stand-in for the video-cache library of an ad SDK (outside code that no registry serves):
// a small working replacement with only the members that FileCacheManager calls.
package com.bykv.vk.openvk.component.video.cache.loader.preload;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Keeps the running preloads by key. */
public class PreloadTaskManager {
    public static final Map<String, PreloadTask> tasks = new ConcurrentHashMap<>();
}
