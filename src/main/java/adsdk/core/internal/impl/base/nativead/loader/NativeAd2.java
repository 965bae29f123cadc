package adsdk.core.internal.impl.base.nativead.loader;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/**
 * A loaded native ad, as the app renders it: its texts, image, icon and whether it is a video.
 */
public class NativeAd2 {
    public BaseAdInfo info;

    public void setInfo(BaseAdInfo info) {
        this.info = info;
    }

    public BaseAdInfo getInfo() {
        return info;
    }

    public String getTitle() {
        return info.getBrand();
    }

    public String getDescription() {
        return info.getSummary();
    }

    public String getButtonText() {
        return info.getButtonName();
    }

    public String getImageUrl() {
        return info.getAssetImageUrl();
    }

    public String getIconUrl() {
        return info.getIconUrl();
    }

    public boolean isVideoAd() {
        return info.isVideoAd();
    }
}
