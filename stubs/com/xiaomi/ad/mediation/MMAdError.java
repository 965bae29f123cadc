// Stand-in for the MiMo mediation SDK's error (com.xiaomi.ad.mediation.MMAdError): the mediation code, the ad
// library's own code and its message.
package com.xiaomi.ad.mediation;

public class MMAdError {
    public static final int LOAD_GENERAL_ERROR = -100;
    public static final int SHOW_ERROR = -300;

    public int errorCode;
    public String externalErrorCode;
    public String errorMessage;

    public MMAdError(int errorCode, int externalErrorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.externalErrorCode = String.valueOf(externalErrorCode);
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return errorCode + "/" + externalErrorCode + " " + errorMessage;
    }
}
