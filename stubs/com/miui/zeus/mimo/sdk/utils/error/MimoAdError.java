// Stand-in for the MiMo ad SDK's public error type (com.miui.zeus.mimo.sdk.utils.error.MimoAdError):
// an error code with its message.
package com.miui.zeus.mimo.sdk.utils.error;

public class MimoAdError {
    public static final MimoAdError ERROR_2001 = new MimoAdError(2001, "no network");
    public static final MimoAdError ERROR_3000 = new MimoAdError(3000, "ad request failed");
    public static final MimoAdError ERROR_3001 = new MimoAdError(3001, "resource download failed");
    public static final MimoAdError ERROR_3008 = new MimoAdError(3008, "no ad");

    public final int ERROR_CODE;
    public final String ERROR_MSG;

    public MimoAdError(int code, String msg) {
        this.ERROR_CODE = code;
        this.ERROR_MSG = msg;
    }

    @Override
    public String toString() {
        return ERROR_CODE + " " + ERROR_MSG;
    }
}
