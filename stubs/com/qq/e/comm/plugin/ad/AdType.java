// Stand-in for the GDT ad plug-in host's ad-type enum (outside code). One enum serves the ad, base and type
// packages the plug-in names; code, getId() and getValue() are the same number.
package com.qq.e.comm.plugin.ad;

public enum AdType {
    SPLASH(1), REWARDVIDEOAD(2), REWARDVIDEOAD2(3), UNIFIED_INTERSTITIAL(4),
    UNIFIED_INTERSTITIAL_FULLSCREEN(5), INTERSTITIAL3(6), INTERSTITIAL3_FULL(7), UNIFIED_BANNER(8),
    Banner2(9), NATIVEUNIFIEDAD(10), NATIVEEXPRESSAD(11), EXPRESS2(12);

    public final int code;

    AdType(int code) {
        this.code = code;
    }

    public int getId() {
        return code;
    }

    public int getValue() {
        return code;
    }
}
