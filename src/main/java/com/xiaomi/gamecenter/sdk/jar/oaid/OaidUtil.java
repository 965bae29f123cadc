package com.xiaomi.gamecenter.sdk.jar.oaid;

import android.content.Context;

/**
 * OAID 查询。它就是 com.xiaomi.onetrack.util.oaid.OaidManager（getInstance().getOaid(Context)），
 * 该类尚未进入构建；在那之前这里答“没有 OAID”。OaidManager 进入构建后，
 * DeviceIdLoader 的 import 改指 OaidManager，本类删去。
 */
public class OaidUtil {

    private static final OaidUtil instance = new OaidUtil();

    public static OaidUtil getInstance() {
        return instance;
    }

    public String getOaid(Context context) {
        return "";
    }
}
