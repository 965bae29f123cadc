// Stand-in for the video-cache library of an ad SDK (outside code that no registry serves):
// a small working replacement with only the members that FileCacheManager calls.
package com.bykv.vk.openvk.component.video.api.log;

import android.util.Log;

public class VideoLogger {
    public static void log(String message) {
        Log.d("VideoCache", String.valueOf(message));
    }
}
