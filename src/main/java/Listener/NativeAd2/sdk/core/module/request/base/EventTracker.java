package Listener.NativeAd2.sdk.core.module.request.base;

import android.content.Context;

import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import adsdk.core.base.common.internal.server.api.ALiYunUploader;
import adsdk.core.base.common.internal.server.api.SdkBridge;

/** An SDK API call on the ad library's API base: the URL it posts to, its request, its parsed answer. */
public abstract class EventTracker<T extends SdkBridge> extends adsdk.core.base.common.internal.server.api.EventTracker<T> {
    public String url;

    public EventTracker(String url) {
        super(url);
        this.url = url;
    }

    public abstract String getKey();

    public abstract HttpRequest buildRequest();

    @Override
    public String getLogPrefix() {
        return getKey();
    }

    @Override
    public HttpRequest createRequest() {
        return buildRequest();
    }

    /** Runs the call with the app's id and secret. */
    public ConnectivityInfo<T> createInfo(Context context, String appId, String appSecret) {
        return new ConnectivityInfo<>(load(context, appId, appSecret));
    }

    @Override
    public void onResponse(ALiYunUploader response, long startTime) {
        onResult(new ResponseInfo(response), startTime);
    }

    public void onResult(ResponseInfo info, long time) {
    }
}
