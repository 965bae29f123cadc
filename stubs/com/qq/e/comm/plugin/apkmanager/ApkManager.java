// Stand-in for the GDT ad plug-in host's APK download manager (outside code). It downloads nothing; the
// status of a package is 1 when installed, else 0.
package com.qq.e.comm.plugin.apkmanager;

import com.qq.e.comm.plugin.apkmanager.state.ApkStateManager;
import com.qq.e.comm.plugin.core.SdkContext;

public class ApkManager {
    private static final ApkManager INSTANCE = new ApkManager();

    public static ApkManager getInstance() {
        return INSTANCE;
    }

    public int getStatus(String pkg) {
        return ApkStateManager.getInstance().getApkStatus(SdkContext.getInstance().getContext(), pkg);
    }
}
