// Stand-in for the MiMo ad SDK's interstitial template types (com.miui.zeus.mimo.sdk.ad.interstitial.
// InterstitialTemplateType): the template an ad names in its "templateType" field (the constant's name), whether it
// plays a video, and whether it shows the app icon.
package com.miui.zeus.mimo.sdk.ad.interstitial;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public enum InterstitialTemplateType {
    TEMPLATE_DEFAULT(false, false), TEMPLATE_GH(true, true), TEMPLATE_DEFAULT_GH(true, true), TEMPLATE_VIDEO(true, true);

    private final boolean video;
    private final boolean needAppIcon;

    InterstitialTemplateType(boolean video, boolean needAppIcon) {
        this.video = video;
        this.needAppIcon = needAppIcon;
    }

    public boolean isVideo() {
        return video;
    }

    public boolean isNeedDownloadAppIconResource() {
        return needAppIcon;
    }

    /** The template the ad names, TEMPLATE_DEFAULT when it names none of these. */
    public static InterstitialTemplateType typeOf(BaseAdInfo info) {
        return typeOf(info == null ? null : info.getTemplateType());
    }

    public static InterstitialTemplateType typeOf(String name) {
        for (InterstitialTemplateType type : values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return TEMPLATE_DEFAULT;
    }
}
