// Stand-in for the MiMo ad SDK's banner template types (com.miui.zeus.mimo.sdk.ad.banner.BannerAdTemplateType): the
// template an ad names in its "templateType" field (the constant's name), its layout (one plain layout of the app's
// resources stands for the SDK's template layouts) and the colours of its five-elements line.
package com.miui.zeus.mimo.sdk.ad.banner;

import android.graphics.Color;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public enum BannerAdTemplateType {
    TEMPLATE_1(Color.DKGRAY, false), TEMPLATE_2(Color.WHITE, true);

    private final int fiveElementsTextColor;
    private final boolean fiveElementsShadow;

    BannerAdTemplateType(int fiveElementsTextColor, boolean fiveElementsShadow) {
        this.fiveElementsTextColor = fiveElementsTextColor;
        this.fiveElementsShadow = fiveElementsShadow;
    }

    /** The template the ad names, TEMPLATE_1 when it names none of these. */
    public static BannerAdTemplateType typeOf(BaseAdInfo info) {
        String name = info == null ? null : info.getTemplateType();
        for (BannerAdTemplateType type : values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return TEMPLATE_1;
    }

    public int getLayoutId(boolean useAppElements) {
        return com.yh.xqdbz.mi.R.layout.mimo_banner_template;
    }

    public int getFiveElementsTextColor() {
        return fiveElementsTextColor;
    }

    public boolean isFiveElementsHasShadowLayer() {
        return fiveElementsShadow;
    }
}
