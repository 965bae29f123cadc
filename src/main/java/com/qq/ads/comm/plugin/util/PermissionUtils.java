/*
 * Reports whether the calling process or this app holds either fine or coarse location permission.
 * A null context gives false.
 */
package com.qq.ads.comm.plugin.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * WiFi扫描所需的定位权限
 */
public class PermissionUtils {
    public static boolean hasPermission(Context context) {
        return context != null
                && (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }
}
