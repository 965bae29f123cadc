/*
 * On each call, wraps the media's extra user data from the global settings in a new JSONObject.
 */
package com.qq.ads.comm.plugin.util;

import com.qq.e.comm.managers.setting.GlobalSetting;

import org.json.JSONObject;

/**
 * 媒体传入的额外信息
 */
public class ExtraInfoUtil {
    public static Object get() {
        return new JSONObject(GlobalSetting.getExtraUserData());
    }
}
