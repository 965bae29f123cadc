// Stand-in for the GDT ad plug-in host's click-action resolver (outside code): an ad's click resolves to
// its download URL when it has one, else to nothing.
package com.qq.e.comm.plugin.action;

import android.text.TextUtils;

import com.qq.e.comm.plugin.model.AdInfo;

public class ActionResolver {
    private static final ActionResolver INSTANCE = new ActionResolver();

    public static ActionResolver getInstance() {
        return INSTANCE;
    }

    public String resolve(AdInfo adInfo) {
        return adInfo == null || TextUtils.isEmpty(adInfo.downloadUrl) ? null : adInfo.downloadUrl;
    }
}
