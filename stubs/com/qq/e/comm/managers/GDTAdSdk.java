// Stand-in for the GDT (Tencent) ad SDK host that loads the ad plug-in com.qq.ads.comm.plugin.util (outside code).
// It serves ads from the JSON response named by the system property "gdt.ad.response" (the shape the
// plug-in parses): a file, or an http URL of a server on this machine; none: no fill. Settings come from the file named by "gdt.settings" (see Settings).
// At init it starts the plug-in's crash capture, activity tracking, permission check and cache trim; each
// load runs the plug-in's parse, install filter, detail parse, expiry, validation and report steps.
package com.qq.e.comm.managers;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.util.Pair;

import com.qq.ads.comm.plugin.util.ActivityLifecycleTracker;
import com.qq.ads.comm.plugin.util.AdDataParser;
import com.qq.ads.comm.plugin.util.AdFlagUtils;
import com.qq.ads.comm.plugin.util.AdPluginUtil;
import com.qq.ads.comm.plugin.util.AdValidator;
import com.qq.ads.comm.plugin.util.CacheCleaner;
import com.qq.ads.comm.plugin.util.CrashReporter;
import com.qq.ads.comm.plugin.util.EncryptedReportBuilder;
import com.qq.ads.comm.plugin.util.ReportHelper;
import com.qq.e.comm.plugin.ad.AdLoadParams;
import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.base.PluginAdConfig;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.model.AdInfo;
import com.qq.e.comm.plugin.model.AdItem;
import com.qq.e.comm.plugin.report.AdReportData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class GDTAdSdk {
    private static boolean started;

    public static synchronized void init(Context context, String appId) {
        SdkContext.getInstance().init(context, appId);
        if (started) {
            return;
        }
        started = true;
        Context app = SdkContext.getInstance().getContext();
        if (app instanceof Application) {
            ((Application) app).registerActivityLifecycleCallbacks(ActivityLifecycleTracker.getInstance());
        }
        CrashReporter.scheduleDelayedInit();
        AdPluginUtil.checkTargetSdkPermission(app);
        new Thread(new Runnable() {
            @Override
            public void run() {
                new CacheCleaner().cleanCache();
            }
        }, "gdt-cache-trim").start();
    }

    /**
     * Reads the ad response named by "gdt.ad.response": a file, or an http URL (a server on this machine)
     * that gets the request built by the plug-in (pos, flags, encrypted ext); null when there is none.
     */
    static JSONObject readResponse(String posId, AdType adType, String traceId) {
        String path = System.getProperty("gdt.ad.response");
        try {
            if (path != null && path.startsWith("http")) {
                int flags = AdFlagUtils.buildFlags(new PluginAdConfig(posId, adType.getValue(), false, 0));
                String ext = EncryptedReportBuilder.buildEncryptedReport(traceId);
                HttpURLConnection connection = (HttpURLConnection) new URL(path + (path.contains("?") ? "&" : "?")
                        + "pos=" + Uri.encode(posId) + "&flags=" + flags + "&ext=" + Uri.encode(ext)).openConnection();
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    return new JSONObject(out.toString("UTF-8"));
                } finally {
                    connection.disconnect();
                }
            }
            if (path == null || !new File(path).isFile()) {
                return null;
            }
            return new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
    }

    /** Loads the ads of a position: the valid, unexpired ads that passed the install filter (empty: no fill). */
    public static List<AdItem> loadAd(String posId, AdType adType) {
        List<AdItem> ads = new ArrayList<>();
        String traceId = UUID.randomUUID().toString();
        JSONObject response = readResponse(posId, adType, traceId);
        if (response == null) {
            return ads;
        }
        AdReportData reportData = new AdReportData().setTraceId(traceId);
        reportData.setAdType(adType);
        Pair<JSONArray, Pair<Integer, Integer>> parsed = AdPluginUtil.parseAdObjects(response, posId, reportData, false);
        if (parsed.first == null) {
            return ads;
        }
        List<JSONObject> kept = AdPluginUtil.filterAds(parsed.first, new AdLoadParams(traceId, adType), posId);
        for (JSONObject json : kept) {
            AdItem item = new AdItem(traceId, posId, adType, json);
            AdInfo info = AdDataParser.parseAdData(json);
            if (info == null) {
                info = new AdInfo();
            }
            info.minSdkVersion = json.optInt("min_sdk");
            info.maxSdkVersion = json.optInt("max_sdk");
            info.titleCheckEnabled = json.optBoolean("title_check");
            info.action = json.optString("action", null);
            item.setAdInfo(info);
            if (AdPluginUtil.isExpired(AdPluginUtil.getDelayMillis(item)) || !AdValidator.passesAll(item)) {
                continue;
            }
            ReportHelper.report(item);
            ads.add(item);
        }
        return ads;
    }
}
