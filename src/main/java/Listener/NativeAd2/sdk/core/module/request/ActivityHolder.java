/*
 * Requests ads for one slot over HTTP and reports how each request ended. fetch stores the
 * context, slot and start time, then hands off to loadHolder, which calls the inherited
 * createInfo. buildRequest, toJsonObject, toJsonArray, parse and onResult all read the context and
 * slot fields, so fetch must run before any of them. buildRequest posts a JSON body made of device
 * data, app data, the slot and the ad type, and parse turns the reply into an AdInfo.
 */
package Listener.NativeAd2.sdk.core.module.request;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import Listener.NativeAd2.sdk.core.module.request.base.ConnectivityInfo;
import Listener.NativeAd2.sdk.core.module.request.base.EventTracker;
import Listener.NativeAd2.sdk.core.module.request.base.ResponseInfo;
import Listener.NativeAd2.sdk.core.module.request.model.AdInfo;
import Listener.NativeAd2.sdk.core.module.request.model.FeedAdView;
import u8975u8070u6b1au77d8u6b1au7e92u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u6b1au8975u8975u7e92u77d8u6b1au6b1au8070u6b1au6b1a.AdLogger;
import adsdk.core.impl.base.common.utils.AppContextProvider;
import ads.core.base.common.shared.client.report.ALiYunUploader;
import Listener.NativeAd2.sdk.core.module.util.tools.ToolUtils;
import adsdk.core.internal.shared.base.utils.tracking.EmptyMarker;

public class ActivityHolder extends EventTracker<AdInfo> {

    /**
     * Set only by fetch; buildRequest and toJsonObject pass it to the ALiYunUploader and ToolUtils
     * calls.
     */
    public Context context;

    /**
     * Taken in fetch before the request starts and passed with every event that fetch and parse
     * report.
     */
    public long startTime;

    /**
     * Set only by fetch; its posId tags every reported event and fills the request body and
     * parameters.
     */
    public FeedAdView slot;

    public ActivityHolder(String url) {
        // The url is kept by EventTracker and read back in buildRequest.
        super(url);
    }

    public ConnectivityInfo<AdInfo> fetch(Context context, FeedAdView slot) {
        this.context = context;
        this.slot = slot;
        startTime = System.currentTimeMillis();
        // If loadHolder returns null, nothing is reported and null goes back to the caller.
        ConnectivityInfo<AdInfo> result = loadHolder();
        if (result != null) {
            if (result.isSuccess()) {
                // Failures split into two cases: a reply whose data carries a non-zero code sends
                // that code as text (204 becomes "204").
                EmptyMarker.trackEvent(this.slot.posId, Base64DecryptUtils.decrypt(new byte[]{}, 185), Base64DecryptUtils.decrypt(new byte[]{}, 132), startTime, "");
            } else if (result.getData() != null && result.getData().getCode() != 0) {
                // a non-zero code from the server is reported as the message
                EmptyMarker.trackEvent(this.slot.posId, HexDecryptUtils.decrypt(new byte[]{}, 15), Base64DecryptUtils.decrypt(new byte[]{}, 82), startTime, "" + result.getData().getCode());
            } else {
                // Any other failure, including one with no data or a zero code, sends the status
                // name instead.
                EmptyMarker.trackEvent(this.slot.posId, HexDecryptUtils.decrypt(new byte[]{}, 33), Base64DecryptUtils.decrypt(new byte[]{}, 191), startTime, result.getStatus().name());
            }
        }
        return result;
    }

    @Override
    public String getKey() {
        return Base64DecryptUtils.decrypt(new byte[]{}, 237);
    }

    @Override
    public AdInfo parse(String response) {
        try {
            AdInfo info = AdInfo.parse(response);
            // A reply that is not enabled or has no info object is still returned, only without
            // the flag update.
            if (info.isEnabled() && info.getInfo() != null) {
                // optBoolean defaults to true, so a reply lacking this key leaves the flag on.
                EmptyMarker.setEnabled(info.getInfo().optBoolean(HexDecryptUtils.decrypt(new byte[]{}, 212), true));
            }
            return info;
        } catch (Exception e) {
            AdLogger.error(HexDecryptUtils.decrypt(new byte[]{}, 63), Base64DecryptUtils.decrypt(new byte[]{}, 122), e);
            EmptyMarker.trackEvent(slot.posId, Base64DecryptUtils.decrypt(new byte[]{}, 134), Base64DecryptUtils.decrypt(new byte[]{}, 10), startTime, e.getMessage());
        }
        return null;
    }

    @Override
    public HttpRequest buildRequest() {
        HttpRequest request = HttpRequest.a(url);
        // The method is set before the try block, so a POST request comes back even when the body
        // cannot be built.
        request.a(HttpRequest.Method.POST);
        try {
            // The body holds six entries, built from device data, request data, app data, the slot
            // array, the fixed state object and the ad type.
            JSONObject info = new JSONObject();
            info.put(HexDecryptUtils.decrypt(new byte[]{}, 133), toJsonObject());
            info.put(HexDecryptUtils.decrypt(new byte[]{}, 130), ALiYunUploader.request(context));
            info.put(Base64DecryptUtils.decrypt(new byte[]{}, 132), ALiYunUploader.appInfo(context));
            info.put(Base64DecryptUtils.decrypt(new byte[]{}, 235), toJsonArray());
            info.put(Base64DecryptUtils.decrypt(new byte[]{}, 121), emptyJson());
            info.put(HexDecryptUtils.decrypt(new byte[]{}, 129), ToolUtils.getAdType(context, slot.extra));
            request.b(HexDecryptUtils.decrypt(new byte[]{}, 160), info.toString());
            request.b(Base64DecryptUtils.decrypt(new byte[]{}, 83), slot.posId);
            // String.valueOf(2.1) yields the text "2.1".
            request.b(Base64DecryptUtils.decrypt(new byte[]{}, 217), String.valueOf(2.1));
            request.a(HexDecryptUtils.decrypt(new byte[]{}, 51), HexDecryptUtils.decrypt(new byte[]{}, 151));
            // In debug builds both the body and the whole request are written to the log.
            if (AppContextProvider.isDebug()) {
                AdLogger.track(HexDecryptUtils.decrypt(new byte[]{}, 45), Base64DecryptUtils.decrypt(new byte[]{}, 246), info.toString());
                AdLogger.track(Base64DecryptUtils.decrypt(new byte[]{}, 214), Base64DecryptUtils.decrypt(new byte[]{}, 164), request.toString());
            }
        } catch (Exception e) {
            // A failure here is only logged, and the request is returned with whatever was set
            // before it.
            AdLogger.error(Base64DecryptUtils.decrypt(new byte[]{}, 13), Base64DecryptUtils.decrypt(new byte[]{}, 94), e);
        }
        return request;
    }

    public final JSONObject toJsonObject() throws JSONException {
        // A JSONException from the extra put is not caught here; it reaches the catch in
        // buildRequest.
        JSONObject info = ALiYunUploader.deviceInfo(context);
        info.put(Base64DecryptUtils.decrypt(new byte[]{}, 158), HexDecryptUtils.decrypt(new byte[]{}, 136));
        return info;
    }

    public ConnectivityInfo<AdInfo> loadHolder() {
        return createInfo(context, HexDecryptUtils.decrypt(new byte[]{}, 191), HexDecryptUtils.decrypt(new byte[]{}, 193));
    }

    public final JSONArray toJsonArray() {
        // The array holds one object with the slot's posId and type, or stays empty if the puts
        // fail.
        JSONArray array = new JSONArray();
        try {
            JSONObject info = new JSONObject();
            info.put(Base64DecryptUtils.decrypt(new byte[]{}, 109), slot.posId);
            info.put(Base64DecryptUtils.decrypt(new byte[]{}, 76), slot.type);
            array.put(info);
        } catch (Exception e) {
            AdLogger.error(Base64DecryptUtils.decrypt(new byte[]{}, 72), HexDecryptUtils.decrypt(new byte[]{}, 177), e);
        }
        return array;
    }

    public final JSONObject emptyJson() {
        try {
            JSONObject state = new JSONObject();
            state.put(Base64DecryptUtils.decrypt(new byte[]{}, 124), Base64DecryptUtils.decrypt(new byte[]{}, 30));
            return state;
        } catch (Exception ignore) {
            // fall back to an empty object
        }
        return new JSONObject();
    }

    @Override
    public void onResult(ResponseInfo info, long time) {
        // The base handling runs first; this override only adds reporting.
        super.onResult(info, time);
        // A null info is not reported; for a reply that is not loaded, the event uses the passed
        // time, not startTime, and appends the type name to a fixed prefix.
        if (info != null && !info.isLoaded()) {
            AdLogger.info(Base64DecryptUtils.decrypt(new byte[]{}, 21), HexDecryptUtils.decrypt(new byte[]{}, 199));
            EmptyMarker.trackEvent(slot.posId, Base64DecryptUtils.decrypt(new byte[]{}, 205), HexDecryptUtils.decrypt(new byte[]{}, 32), time, Base64DecryptUtils.decrypt(new byte[]{}, 22) + info.getTypeName());
        }
    }

}
