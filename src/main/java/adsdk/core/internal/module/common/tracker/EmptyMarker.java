/*
 * Reports ad events on a background thread: each tracked event builds an action from the inherited
 * url, attaches monitor URLs chosen by the event type, then hands the action on. For clicks, the
 * click monitor URLs first go through convertUrls, which rewrites a JSON map held in one query
 * parameter so that each value becomes a number resolved from the DownloadWorker field its marker
 * substring selects. View, video start, pause and finish events attach their monitor URLs
 * unchanged, and other event types attach none. The worker is only read, and trackEvent supplies
 * none.
 */
package adsdk.core.internal.module.common.tracker;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.xiaomi.analytics.AdAction;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.core.core.core.core.util.AdLogger;
import app.launch.ThreadPools;
import adsdk.core.internal.module.common.utils.resolve.ValueResolver;
import adsdk.core.internal.module.common.utils.url.UrlUtils;

public class EmptyMarker<T extends BaseAdInfo> extends ALiYunUploader {

    public EmptyMarker(Context context, String urlSource) {
        super(context, urlSource);
    }

    // Rewrites the JSON map carried in a query parameter: each value is replaced by the
    // number resolved for the worker field its marker stands for, or -999 if none matches.
    public final String rewriteUrl(String url, DownloadWorker worker) {
        // A parse or lookup failure leaves the value null, and an empty or absent parameter
        // returns the URL untouched, so malformed input never throws out of this method.
        String paramValue = null;
        try {
            Uri uri = Uri.parse(url);
            paramValue = uri.getQueryParameter(Base64DecryptUtils.decrypt(new byte[]{}, 9));
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(paramValue)) {
            return url;
        }
        // A value that is not a JSON object of strings either fails to parse or yields null, and
        // in both cases the original URL comes back unchanged.
        LinkedHashMap<String, String> urlAdParamMap =
                null;
        try {
            urlAdParamMap =
                    new Gson().fromJson(paramValue, new TypeToken<LinkedHashMap<String, String>>() {
                    }.getType());
        } catch (Exception e) {
        }
        if (urlAdParamMap == null) {
            return url;
        }
        // The new map keeps the original key order, because LinkedHashMap iterates in insertion
        // order; entries with an empty key or value are dropped rather than copied.
        LinkedHashMap<String, String> urlAdParamMapRewrite = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : urlAdParamMap.entrySet()) {
            if (entry == null) {
                continue;
            }
            String value = entry.getValue();
            String key = entry.getKey();

            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                continue;
            }

            // Markers are tested in a fixed order and the first substring found wins, so a value
            // containing several markers takes the earliest branch: a value matching both the
            // first and fourth markers resolves worker.openBrowserType. A value matching no marker
            // becomes -999.
            int valueRewrite =
                    (value.contains(Base64DecryptUtils.decrypt(new byte[]{}, 230)))
                            ? ValueResolver.resolve(this.appContext,
                    worker.openBrowserType)
                    : (value.contains(HexDecryptUtils.decrypt(new byte[]{}, 239)))
                            ? ValueResolver.resolve(this.appContext,
                    worker.openDeeplinkType)
                            : (value.contains(HexDecryptUtils.decrypt(new byte[]{}, 64)))
                            ? ValueResolver.resolve(this.appContext,
                            worker.errorType)
                            : (value.contains(Base64DecryptUtils.decrypt(new byte[]{}, 12)))
                                    ? ValueResolver.resolve(this.appContext,
                                    worker.downloadType)
                                    : (value.contains(Base64DecryptUtils.decrypt(new byte[]{}, 246)))
                                            ? ValueResolver.resolve(this.appContext,
                                            worker.installType)
                                            : (value.contains(HexDecryptUtils.decrypt(new byte[]{}, 64)))
                                                    ? ValueResolver.resolve(this.appContext,
                                                            worker.openAppType)
                                                    :
                                            (value.contains(Base64DecryptUtils.decrypt(new byte[]{}, 16)))
                                            ? ValueResolver.resolve(this.appContext,
                                            worker.openMiniAppType)
                                            : (value.contains(Base64DecryptUtils.decrypt(new byte[]{}, 19)))
                                                    ? ValueResolver.resolve(this.appContext,
                                                            worker.unknownType)
                                                    : -999;

            // Values are stored as decimal strings, so a resolved 3 is written as "3" in the
            // rewritten JSON.
            urlAdParamMapRewrite.put(key, String.valueOf(valueRewrite));
        }


        // If serialising or URL-encoding fails, json stays empty, and that empty string is still
        // written back into the URL.
        String json = "";
        try {
            json =
                    URLEncoder.encode(GsonHolder.b().toJson(urlAdParamMapRewrite), HexDecryptUtils.decrypt(new byte[]{}, 244));

        } catch (Exception e) {
        }
        // The encoded JSON goes into a parameter named by a separate decrypt call from the one
        // used to read the map above.
        return UrlUtils.replaceQueryParameter(url, Base64DecryptUtils.decrypt(new byte[]{}, 156),
                json);
    }

    /**
     * Returns null when either argument is null; otherwise it returns a new list that skips null
     * or empty URLs and rewrites every other one, so the result keeps the input order but can be
     * shorter.
     */
    public final List<String> convertUrls(DownloadWorker worker, List<String> urls) {
        if (worker == null || urls == null) {
            return null;
        }
        List<String> enUrls = new ArrayList<>();
        for (int index = 0; index < urls.size(); index++) {
            String url = urls.get(index);
            if (!TextUtils.isEmpty(url)) {
                String urlRe = rewriteUrl(url, worker);
                enUrls.add(urlRe);
            }
        }
        return enUrls;
    }

    public void trackEvent(final AdEvent adEvent, T info) {
        this.trackEventWorker(adEvent, info, null);
    }

    /**
     * The work runs on the shared executor, so the caller returns at once. Inside it, the action
     * is built, monitors are attached, and only then is it passed to notifyAction, so the monitors
     * are already on it. A null info gives a null pass-back and no monitors.
     */
    public void trackEventWorker(final AdEvent adEvent, final T info, final DownloadWorker worker) {
        ThreadPools.executor.execute(new Runnable() {
            @Override
            public void run() {
                AdAction adAction =
                        EmptyMarker.this.createAction(url, adEvent, worker, info == null ? null : info.getAdPassBack());
                reportMonitors(adAction, adEvent, worker, info);
                EmptyMarker.this.notifyAction(adAction);
            }
        });
    }

    /**
     * Picks a log label and a monitor URL list for the event, and only clicks get rewritten URLs.
     * With a null worker, as trackEvent passes, convertUrls returns null and a click adds no
     * monitors.
     */
    public void reportMonitors(AdAction action, AdEvent adEvent, DownloadWorker worker, T info) {
        if (info == null) {
            return;
        }
        String message = "";
        List<String> urls = null;
        if (adEvent == AdEvent.CLICK) {
            message = HexDecryptUtils.decrypt(new byte[]{}, 197);
            urls = this.convertUrls(worker, info.getClickMonitorUrls());
        } else if (adEvent == AdEvent.VIEW) {
            message = Base64DecryptUtils.decrypt(new byte[]{}, 189);
            urls = info.getViewMonitorUrls();
        } else if (adEvent == AdEvent.VIDEO_START) {
            message = Base64DecryptUtils.decrypt(new byte[]{}, 99);
            urls = info.getPlayMonitorUrls();
        } else if (adEvent == AdEvent.VIDEO_PAUSE) {
            message = HexDecryptUtils.decrypt(new byte[]{}, 65);
            urls = info.getStopMonitorUrls();
        } else if (adEvent == AdEvent.VIDEO_FINISH) {
            message = HexDecryptUtils.decrypt(new byte[]{}, 71);
            urls = info.getFinishMonitorUrls();
        }

        // Nothing is logged or added when the chosen list is null or empty, which also covers
        // event types not matched above.
        if (urls != null && urls.size() > 0) {
            message = Base64DecryptUtils.decrypt(new byte[]{}, 64) + message + HexDecryptUtils.decrypt(new byte[]{}, 223) +
                    GsonHolder.b().toJson(urls);
            AdLogger.info(HexDecryptUtils.decrypt(new byte[]{}, 80), message);
            action.addAdMonitor(urls);
        }
    }
}
