// Stand-in for the MiMo ad SDK's click-area kinds (com.miui.zeus.mimo.sdk.click.ClickAreaType), kept as a view tag.
package com.miui.zeus.mimo.sdk.click;

public enum ClickAreaType {
    TYPE_PICTURE, TYPE_VIDEO, TYPE_BUTTON, TYPE_SUMMARY, TYPE_BRAND, TYPE_ICON, TYPE_ADMARK, TYPE_FORWARD,
    TYPE_COUNTDOWN, TYPE_OTHER;

    public String getTag() {
        return name();
    }

    public static ClickAreaType typeOf(String tag) {
        for (ClickAreaType type : values()) {
            if (type.name().equals(tag)) {
                return type;
            }
        }
        return TYPE_OTHER;
    }
}
