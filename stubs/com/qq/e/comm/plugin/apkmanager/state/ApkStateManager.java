// Stand-in for the GDT ad plug-in host's download/install state (outside code): 1 = installed, 0 = not.
package com.qq.e.comm.plugin.apkmanager.state;

import android.content.Context;

import com.qq.e.comm.plugin.apkmanager.install.ApkInstallChecker;

public class ApkStateManager {
    private static final ApkStateManager INSTANCE = new ApkStateManager();

    public static ApkStateManager getInstance() {
        return INSTANCE;
    }

    public int getApkStatus(Context context, String pkg) {
        return ApkInstallChecker.isInstalled(context, pkg) ? 1 : 0;
    }
}
