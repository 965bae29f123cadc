package Listener.NativeAd2.NativeAd2.NativeAd2.NativeAd2.utils;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/**
 * Whether an interstitial shows the video's last frame as its cover: a video ad without an image of its own.
 */
public class VideoTemplateHelper {
    public static boolean needsCoverFrame(BaseAdInfo info) {
        return info != null && info.isVideoAd() && info.getAssetImageUrl() == null;
    }
}
