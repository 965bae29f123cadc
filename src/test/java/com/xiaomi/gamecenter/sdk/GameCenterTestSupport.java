package com.xiaomi.gamecenter.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageInfo;

import org.robolectric.RuntimeEnvironment;

/** The device's Game Center app for a test: installed, with the given stand-in bound as its service. */
public class GameCenterTestSupport {
    public static GameCenterSDKStandIn install(GameCenterSDKStandIn service) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo gameCenter = new PackageInfo();
        gameCenter.packageName = AppInfoHelper.targetPackageName;
        shadowOf(app.getPackageManager()).installPackage(gameCenter);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(AppInfoHelper.targetPackageName, "GameCenterService"), service);
        return service;
    }
}
