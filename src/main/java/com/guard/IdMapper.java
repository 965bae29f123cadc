package com.guard;

import app.sdk.aliyun.core.config.ConfigUtils;

/** A slot name of the game mapped to the ad unit id it loads: setting adSlot.NAME, default the name itself. */
public class IdMapper {
    public static String map(String slotId) {
        return ConfigUtils.getInstance().getConfig("adSlot." + slotId, slotId);
    }
}
