/*
 * Tests whether the calling process or this app holds a phone-state permission; each method is one
 * grant check on the given context and returns false when the permission is denied.
 */
package com.xiaomi.onetrack.util;

import android.content.Context;
import android.content.pm.PackageManager;

/** Phone-state permission checks. */
public class PermissionChecker {
    public static boolean hasPhoneStatePermission(Context context) {
        return context.checkCallingOrSelfPermission("android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPrivilegedPhonePermission(Context context) {
        return context.checkCallingOrSelfPermission("android.permission.READ_PRIVILEGED_PHONE_STATE") == PackageManager.PERMISSION_GRANTED;
    }
}
