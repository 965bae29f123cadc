package adsdk.core.internal.ads.impl.request;

import android.content.Context;

import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import adsdk.core.base.common.internal.server.api.EventTracker;
import adsdk.core.internal.ads.impl.request.model.AdResponse;
import adsdk.core.internal.ads.impl.request.model.NativeAd2;

/**
 * Sends one ad request to the ad server through the HTTP module and parses the answer.
 * The server's url is the setting (system property) {@value #SERVER_URL_KEY}.
 */
public final class DownloadWorker {
    public static final String SERVER_URL_KEY = "mimo.ad.server";
    public static final String DEFAULT_SERVER_URL = "http://127.0.0.1:18080/ad";
    public static final DownloadWorker instance = new DownloadWorker();

    public static DownloadWorker getInstance() {
        return instance;
    }

    public ads.sdk.core.impl.internal.network.http.DownloadWorker<AdResponse> load(Context context, NativeAd2 request) {
        return createCall(request).load(context, null, null);
    }

    /** The API call of one ad request: POST of the slot and the ad type, answer parsed into an AdResponse. */
    public EventTracker<AdResponse> createCall(final NativeAd2 request) {
        return new EventTracker<AdResponse>(System.getProperty(SERVER_URL_KEY, DEFAULT_SERVER_URL)) {
            @Override
            public HttpRequest createRequest() {
                return HttpRequest.a(placementId).a(HttpRequest.Method.POST)
                        .a("tagId", request.tagId).a("adType", request.adType);
            }

            @Override
            public AdResponse parse(String response) {
                return AdResponse.parse(response);
            }

            @Override
            public String getLogPrefix() {
                return "AdRequest";
            }
        };
    }
}
