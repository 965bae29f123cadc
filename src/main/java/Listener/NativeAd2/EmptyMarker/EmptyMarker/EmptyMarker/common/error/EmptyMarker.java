/*
 * Holds an integer error code and a message, filled either from a MimoAdError or through the
 * setters, and returns them through the getters.
 */
package Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.common.error;

import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

public class EmptyMarker {

    /**
     * The defaults of -1 and an empty string stay until a setter or the MimoAdError constructor
     * replaces them.
     */
    public int code = -1;
    public String message = "";

    public EmptyMarker() {

    }


    public EmptyMarker(MimoAdError error) {
        code = error.ERROR_CODE;
        message = error.ERROR_MSG;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getUrl() {
        return code;
    }

    public String getPosition() {
        return message;
    }
}
