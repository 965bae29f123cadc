/*
 * Runs one server API call for a placement: a subclass supplies the request, the parser and a log
 * prefix, and doLoad runs them in a fixed order. doLoad stores the app credentials, builds the
 * request, adds the user-agent and app headers, executes it through the given network manager,
 * calls onResponse and then classifies the result in parseResponse. addAppHeaders reads appId and
 * appSecret, so they must be stored before it runs. An exception at any step becomes an EXCEPTION
 * failure instead of propagating.
 */
package adsdk.core.base.common.internal.server.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import org.json.JSONObject;

import u8975u8070u6b1au77d8u6b1au7e92u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u6b1au8975u8975u7e92u77d8u6b1au6b1au8070u6b1au6b1a.AdLogger;
import app.ads.core.common.base.util.device.DeviceUtils;
import adsdk.core.internal.shared.base.utils.io.StreamUtils;
import ads.sdk.core.impl.internal.network.http.ActivityInitializer;
import ads.sdk.core.impl.internal.network.http.DownloadWorker;
import ads.sdk.core.impl.internal.network.http.EmptyMarker;

/**
 * Base of an API call: builds the request, adds headers, executes it and parses the response.
 */
public abstract class EventTracker<T extends SdkBridge> {
    public final String placementId;
    /**
     * These are set by doLoad on each call and read by addAppHeaders; they stay on the instance
     * between calls, so concurrent loads on one instance share them.
     */
    public String appId, appSecret;

    public abstract HttpRequest createRequest();

    public abstract T parse(String response);

    public abstract String getLogPrefix();

    public EventTracker(String placementId) {
        if(TextUtils.isEmpty(placementId)) throw new IllegalArgumentException(Base64DecryptUtils.decrypt(new byte[]{}, 251));
        this.placementId = placementId;
        System.currentTimeMillis();
    }

    /**
     * This hook runs after execute and before parsing, with the time taken just before execute; by
     * default it does nothing.
     */
    public void onResponse(ALiYunUploader response, long startTime) {
    }

    public final DownloadWorker<T> load(Context context, String appId, String appSecret) {
        return load(context, appId, appSecret, null);
    }

    public final DownloadWorker<T> load(Context context, String appId, String appSecret, JSONObject metaData) {
        return doLoad(new ActivityInitializer(), context, appId, appSecret);
    }

    public final DownloadWorker<T> doLoad(EmptyMarker networkManager, Context context, String appId, String appSecret) {
        try {
            this.appId = appId;
            this.appSecret = appSecret;
            HttpRequest request = createRequest();
            // The request is reassigned because addUserAgentHeader returns null for null input,
            // which addAppHeaders then detects and logs.
            request = addUserAgentHeader(request);
            addAppHeaders(request);
            AdLogger.debug(getLogTag(), HexDecryptUtils.decrypt(new byte[]{}, 179) + request.toString());
            // The time is taken after the headers are built, so onResponse measures only the
            // execute step.
            long startTime = System.currentTimeMillis();
            ALiYunUploader response = networkManager.execute(request);
            onResponse(response, startTime);
            return parseResponse(response);
        } catch (Exception e) {
            AdLogger.error(getLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 97), e);
            // Runtime exceptions from createRequest, execute, onResponse or parse all end up here.
            return DownloadWorker.failure(com.miui.zeus.mimo.sdk.server.http.Error.EXCEPTION);
        }
    }

    /**
     * The checks run in order: an empty body gives NULL_RESPONSE, parse returning null gives
     * INVALID_RESPONSE, a body code other than 0 gives SERVER with the parsed object attached, and
     * isValid false gives NO_CONTENT with the object. Anything else succeeds. The HTTP status is
     * not consulted, so the outcome is judged by the body alone.
     */
    public final DownloadWorker<T> parseResponse(ALiYunUploader response) {
        String body = readBody(response);
        // isEmpty covers both a null body (no response, no stream or nothing read) and a
        // zero-length one.
        if (TextUtils.isEmpty(body)) {
            AdLogger.warn(getLogTag(), HexDecryptUtils.decrypt(new byte[]{}, 125));
            return DownloadWorker.failure(com.miui.zeus.mimo.sdk.server.http.Error.NULL_RESPONSE);
        }
        T parsedResponse = parse(body);
        if (parsedResponse == null) {
            AdLogger.warn(getLogTag(), HexDecryptUtils.decrypt(new byte[]{}, 231));
            return DownloadWorker.failure(com.miui.zeus.mimo.sdk.server.http.Error.INVALID_RESPONSE);
        }
        if(!parsedResponse.isSuccess()) {
            AdLogger.warn(getLogTag(), HexDecryptUtils.decrypt(new byte[]{}, 156) + parsedResponse.getMessage());
            return DownloadWorker.of(parsedResponse, com.miui.zeus.mimo.sdk.server.http.Error.SERVER);
        }
        if(!parsedResponse.isValid()) {
            AdLogger.warn(getLogTag(), HexDecryptUtils.decrypt(new byte[]{}, 77));
            return DownloadWorker.of(parsedResponse, com.miui.zeus.mimo.sdk.server.http.Error.NO_CONTENT);
        }
        return DownloadWorker.success(parsedResponse);
    }

    public final String getLogTag() {
        StringBuilder sb = new StringBuilder(getLogPrefix());
        sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 52));
        sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 130));
        return sb.toString();
    }

    /**
     * Returns the user agent.
     */
    public final String getUserAgent() {
        return DeviceUtils.getUserAgent();
    }

    /**
     * attach User Agent
     */
    public final HttpRequest addUserAgentHeader(HttpRequest httpRequest) {
        // A null request is returned unchanged as null, so the later steps in doLoad also see
        // null.
        if(httpRequest == null) return null;
        String ua = getUserAgent();
        httpRequest.b(HexDecryptUtils.decrypt(new byte[]{}, 251), ua);
        return httpRequest;
    }

    /**
     * Read response's content
     */
    public final String readBody(ALiYunUploader response) {
        String result = null;
        if(response != null && response.getStream() != null) {
            byte[] resultByte = null;
            resultByte = StreamUtils.readStream(response.getStream());
            if(resultByte != null) {
                // The bytes are decoded with the platform default charset.
                result = new String(resultByte);
                AdLogger.debug(getLogTag(), String.format(HexDecryptUtils.decrypt(new byte[]{}, 109), result));
            }
        }
        return result;
    }

    /**
     * Add App headers
     */
    public final void addAppHeaders(HttpRequest httpRequest) {
        if(httpRequest == null) {
            AdLogger.warn(getLogTag(), HexDecryptUtils.decrypt(new byte[]{}, 223));
            return;
        }
        // The calls on the request run only when both credentials are non-empty; otherwise neither
        // call is made and only a warning is logged.
        if(!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appSecret)) {
            httpRequest.b(HexDecryptUtils.decrypt(new byte[]{}, 200), appId);
            // The signature is computed from three values read from the request together with
            // appSecret, after appId has already been passed to it.
            String headerSign = Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.common.url.ALiYunUploader.buildUrl(httpRequest.c(),
                    httpRequest.e(), httpRequest.f(), appSecret);
            httpRequest.b(HexDecryptUtils.decrypt(new byte[]{}, 197), headerSign);
        } else {
            AdLogger.warn(getLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 181));
        }
    }
}
