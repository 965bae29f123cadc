// Stand-in for the MiMo ad SDK's reward template types (com.miui.zeus.mimo.sdk.ad.reward.RewardTemplateType): the
// template an ad names in its "templateType" field (the constant's name), and whether that template shows the
// app icon.
package com.miui.zeus.mimo.sdk.ad.reward;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public enum RewardTemplateType {
    TEMPLATE_1(true), TEMPLATE_2(true), TEMPLATE_6(true), TEMPLATE_6_HORIZONTAL(true), TEMPLATE_VIDEO_ONLY(false);

    private final boolean needAppIcon;

    RewardTemplateType(boolean needAppIcon) {
        this.needAppIcon = needAppIcon;
    }

    public boolean isNeedDownloadAppIconResource() {
        return needAppIcon;
    }

    /** The template the ad names, or null when it names none of these. */
    public static RewardTemplateType typeOf(BaseAdInfo info) {
        return info == null ? null : typeOf(info.getTemplateType());
    }

    public static RewardTemplateType typeOf(String name) {
        for (RewardTemplateType type : values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }
}
