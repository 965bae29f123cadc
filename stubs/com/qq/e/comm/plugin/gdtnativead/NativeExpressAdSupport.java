// Stand-in for the GDT ad plug-in host's native express support probe (outside code): setting "native_express" (default on).
package com.qq.e.comm.plugin.gdtnativead;

import com.qq.e.comm.plugin.core.SdkContext;

public class NativeExpressAdSupport {
    public static boolean isSupported(String traceId) {
        return SdkContext.getInstance().getSettings().getInt("native_express", 1) == 1;
    }
}
