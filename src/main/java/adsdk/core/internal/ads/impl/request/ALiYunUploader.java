/*
 * Throttles ad requests so that at most ten load at once and the rest wait in first-in-first-out
 * order. Each loaded response becomes either a list of ads or an error object, which is handed to
 * the request's container. submit either starts a request or parks it in the waiting deque.
 * startLoading runs the load on a background executor, and its finally block calls callback, which
 * frees the slot and starts the oldest waiting request. Both deques are shared state guarded by
 * this object's monitor, which submit and callback hold while changing them.
 */
package adsdk.core.internal.ads.impl.request;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adsdk.core.impl.base.common.utils.AppContextProvider;
import u8975u8070u6b1au77d8u6b1au7e92u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u6b1au8975u8975u7e92u77d8u6b1au6b1au8070u6b1au6b1a.AdLogger;
import Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.common.error.EmptyMarker;
import adsdk.core.internal.ads.impl.request.model.AdResponse;
import adsdk.core.internal.ads.impl.request.model.NativeAd2;

public class ALiYunUploader {
    /**
     * Eagerly created shared instance. All throttling depends on every caller going through this
     * one object, because the limit is kept per instance.
     */
    public static ALiYunUploader instance = new ALiYunUploader();

    public static ALiYunUploader getInstance() {
        return instance;
    }

    /**
     * Requests that arrived while ten were already running, in arrival order. Only touched under
     * this object's lock.
     */
    public final Deque<NativeAd2> waitingQueue = new ArrayDeque<>();
    /**
     * Requests whose load has been handed to the executor and has not yet reached callback. Its
     * size is the number of slots in use.
     */
    public final Deque<NativeAd2> runningQueue = new ArrayDeque<>();

    /**
     * 根据类型拼接错误信息
     */
    public final String adInfo(String tagId, String adType) {
        // Picks the message by the string form of adType: "0" and "1" each wrap tagId in their own
        // text, and any other value, including null, gets a fixed message without tagId.
        if (TextUtils.equals(adType, String.valueOf(0))) {
            return Base64DecryptUtils.decrypt(new byte[]{}, 92) + tagId + Base64DecryptUtils.decrypt(new byte[]{}, 38);
        } else if (TextUtils.equals(adType, String.valueOf(1))) {
            return Base64DecryptUtils.decrypt(new byte[]{}, 163) + tagId + Base64DecryptUtils.decrypt(new byte[]{}, 23);
        } else {
            return HexDecryptUtils.decrypt(new byte[]{}, 12);
        }
    }

    /**
     * 请求结束，从等待队列取出下一个请求执行
     */
    public final void callback(final NativeAd2 request) {
        // Uses the same monitor as submit, so a slot can't be freed and refilled while submit is
        // checking the running count.
        synchronized (this) {
            runningQueue.remove(request);
            // Keeps the running count at ten while work is waiting. For example, with ten running
            // and three waiting, one finishing removes it, polls the oldest waiting request and
            // starts it, leaving ten running and two waiting.
            if (waitingQueue.size() > 0) {
                NativeAd2 call = waitingQueue.poll();
                runningQueue.add(call);
                startLoading(call);
            }
        }
    }

    public synchronized void submit(NativeAd2 request) {
        // The eleventh concurrent submit fails this check and is queued until some running request
        // reaches callback.
        if (runningQueue.size() < 10) {
            // 立即执行
            runningQueue.add(request);
            startLoading(request);
        } else {
            // 加入等待队列，等待执行
            waitingQueue.add(request);
        }
    }

    /**
     * 加载广告
     */
    public final void startLoading(final NativeAd2 request) {
        // Only posts the work, so the lock held by submit or callback is not kept during the
        // network load.
        Listener.ads.sdk.core.internal.utils.ALiYunUploader.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ads.sdk.core.impl.internal.network.http.DownloadWorker<AdResponse> result = DownloadWorker.getInstance().load(AppContextProvider.getContext(), request);
                    // Success needs all three: a non-null result, a successful transport and a
                    // successful server payload. Anything else falls into the error branch.
                    if (result != null && result.isSuccess() && result.getValue().isSuccess()) {
                        List<BaseAdInfo> ads = parseAds(result.getValue());
                        request.container.onAdsLoaded(ads);
                    } else {
                        // 这里要返回一个错误返回
                        EmptyMarker adErrorInfo = new EmptyMarker();
                        if (result != null) {
                            // A nonzero server code takes priority over the transport error.
                            // Server code 300255 is reported as 2002 with the adInfo message in
                            // place of the server's message.
                            if (result.getValue() != null && result.getValue().getCode() != 0) {
                                int errorCode = result.getValue().getCode();
                                String message = result.getValue().getMessage();
                                if (errorCode == 300255) {
                                    adErrorInfo.setCode(2002);
                                    message = adInfo(request.tagId, request.adType);
                                } else {
                                    adErrorInfo.setCode(errorCode);
                                }
                                adErrorInfo.setMessage(message);
                                AdLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 91),
                                        Base64DecryptUtils.decrypt(new byte[]{}, 242) + errorCode);
                            } else {
                                // Reached when the payload is null or its code is 0, so the
                                // transport-level error value is used instead.
                                adErrorInfo.setCode(result.getError().value());
                                AdLogger.log(HexDecryptUtils.decrypt(new byte[]{}, 107),
                                        HexDecryptUtils.decrypt(new byte[]{}, 5) + adErrorInfo.getCode());
                            }
                        } else {
                            // With no result at all, the error object is passed on with whatever
                            // code and message it was constructed with.
                            AdLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 0),
                                    HexDecryptUtils.decrypt(new byte[]{}, 190) + adErrorInfo.getCode());
                        }
                        request.container.onAdFailed(adErrorInfo);
                    }
                } catch (Exception e) {
                    // Any exception, including one thrown while parsing ads, ends as a failure
                    // with a fixed message and no explicit code.
                    EmptyMarker adErrorInfo = new EmptyMarker();
                    adErrorInfo.setMessage(HexDecryptUtils.decrypt(new byte[]{}, 85));
                    request.container.onAdFailed(adErrorInfo);
                    AdLogger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 46), HexDecryptUtils.decrypt(new byte[]{}, 94), e);
                } finally {
                    // Runs on success, failure and exception alike, so a slot can't leak and block
                    // the waiting queue.
                    callback(request);
                }
            }
        });
    }

    /**
     * 将数据对象转化为广告对象
     */
    public final List<BaseAdInfo> parseAds(final AdResponse response) {
        // Returns an empty list, never null, when the response is null or unsuccessful.
        List<BaseAdInfo> ads = new ArrayList<>();
        if (response != null && response.isSuccess()) {
            JSONArray array = response.getAdList();
            JSONObject config = response.getConfig();
            // A JSONException on one element skips only that ad, and the loop continues.
            // Exceptions of other types are not caught here and reach startLoading's catch.
            for (int i = 0; i < array.length(); ++i) {
                try {
                    JSONObject ad = array.getJSONObject(i);
                    BaseAdInfo entry = GsonHolder.b().fromJson(ad.toString(), BaseAdInfo.class);

                    applyConfig(config, entry);

                    ads.add(entry);
                } catch (JSONException e) {
                    AdLogger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 235), Base64DecryptUtils.decrypt(new byte[]{}, 58), e);
                }
            }
        }
        return ads;
    }

    public final void applyConfig(JSONObject config, BaseAdInfo entry) {
        // A null config or entry leaves the entry unchanged.
        if (config != null && entry != null) {
            try {
                // optLong and optInt yield 0 when the key is absent or not numeric, so a config
                // missing these keys sets both values on the entry to 0.
                long refreshInterval = config.optLong(HexDecryptUtils.decrypt(new byte[]{}, 110));
                int circulationMaxTime = config.optInt(HexDecryptUtils.decrypt(new byte[]{}, 38));
                entry.setRefreshInterval(refreshInterval);
                entry.setCirculationMaxTime(circulationMaxTime);
            } catch (Exception e) {
                AdLogger.logError(HexDecryptUtils.decrypt(new byte[]{}, 169), Base64DecryptUtils.decrypt(new byte[]{}, 43), e);
            }
        }

    }
}
