// Stand-in for the video-cache library of an ad SDK (outside code that no registry serves):
// a small working replacement with only the members that FileCacheManager calls.
package com.bykv.vk.openvk.component.video.cache;

/** How many files each of the four cache folders may hold. */
public class CacheConfig {
    public static int firstDirMaxCount = 30;
    public static int secondDirMaxCount = 30;
    public static int thirdDirMaxCount = 30;
    public static int fourthDirMaxCount = 30;

    public static int getFirstDirMaxCount() {
        return firstDirMaxCount;
    }

    public static int getSecondDirMaxCount() {
        return secondDirMaxCount;
    }

    public static int getThirdDirMaxCount() {
        return thirdDirMaxCount;
    }

    public static int getFourthDirMaxCount() {
        return fourthDirMaxCount;
    }
}
