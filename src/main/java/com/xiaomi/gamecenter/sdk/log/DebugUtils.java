/*
 * True only once MiCommplatform holds an Application whose flags mark it debuggable; while that
 * field is null it answers false.
 */
package com.xiaomi.gamecenter.sdk.log;

import android.content.pm.ApplicationInfo;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

/**
 * 调试包判断：游戏以可调试方式构建
 */
public class DebugUtils {

    public static boolean isDebug() {
        return MiCommplatform.sApplication != null
                && (MiCommplatform.sApplication.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
