package Listener.NativeAd2.sdk.core.module.request.base;

import adsdk.core.base.common.internal.server.api.ALiYunUploader;

/** The HTTP answer of an API call: whether one came with a 2xx code, and its kind for the report. */
public class ResponseInfo {
    public final ALiYunUploader response;

    public ResponseInfo(ALiYunUploader response) {
        this.response = response;
    }

    public boolean isLoaded() {
        return response != null && response.isSuccess();
    }

    public String getTypeName() {
        return response == null ? "null" : String.valueOf(response.getCode());
    }
}
