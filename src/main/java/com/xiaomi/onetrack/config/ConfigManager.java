/*
 * Fetches a report configuration from a server, stores it through PreferenceUtil, and turns it
 * into per-key upload intervals. init hands a RefreshTask to TaskExecutor; refresh fetches only
 * when isExpired says so, while forceFetch always fetches. fetchConfig sends a map of device and
 * app fields with HttpClientUtil.getUrlSigned and passes the body to applyConfig. applyConfig
 * saves the nested config and version, sends its URL object to NetworkConfig, and sets the next
 * refresh time. getIntervals parses the saved config once into the static intervalCache, or
 * returns defaultIntervals when nothing valid was parsed.
 */
package com.xiaomi.onetrack.config;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.event2.AppContext;
import com.xiaomi.onetrack.http.HttpClientUtil;
import com.xiaomi.onetrack.http.NetworkUtils;
import com.xiaomi.onetrack.util.AndroidVersionUtils;
import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.NetworkConfig;
import com.xiaomi.onetrack.util.PreferenceUtil;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.TaskExecutor;
import com.xiaomi.onetrack.util.oaid.OaidManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Upload interval configuration.
 */
public class ConfigManager {
    /**
     * 172,800,000 ms is 48 hours, the same bound isExpired writes as a literal.
     */
    private static final long CONFIG_EXPIRY_MS = 172800000L;
    /**
     * Shared by every caller. Only getIntervals fills it, and this class never clears it, so a
     * later applyConfig does not change intervals that are already cached.
     */
    private static ConcurrentHashMap<Integer, Integer> intervalCache = new ConcurrentHashMap<>();
    private static final String KEY_B = HexDecryptUtils.decrypt(new byte[]{}, 122);
    public static final String KEY_A = Base64DecryptUtils.decrypt(new byte[]{}, 131);
    private static final String KEY_C = Base64DecryptUtils.decrypt(new byte[]{}, 238);
    private static final String KEY_D = HexDecryptUtils.decrypt(new byte[]{}, 13);
    private static final String KEY_E = Base64DecryptUtils.decrypt(new byte[]{}, 75);

    /**
     * Returns false while offline, so no fetch is tried. Returns true when no config is stored, or
     * when the next refresh time has passed or lies more than 48 hours ahead.
     */
    private static boolean isExpired() {
        if (!NetworkUtils.isConnected()) {
            Logger2.warn(HexDecryptUtils.decrypt(new byte[]{}, 229), HexDecryptUtils.decrypt(new byte[]{}, 196));
            return false;
        }
        if (TextUtils.isEmpty(PreferenceUtil.getReportConfig())) {
            return true;
        }
        long nextRefreshTime = PreferenceUtil.getNextRefreshTime();
        // applyConfig always sets the refresh time less than two days ahead, so a gap above 48
        // hours means the clock moved or the value came from somewhere else. Example: a refresh
        // time 200,000,000 ms after now exceeds 172,800,000, so this returns true.
        return nextRefreshTime < System.currentTimeMillis() || nextRefreshTime - System.currentTimeMillis() > 172800000;
    }

    /**
     * Key 1 maps to 1 s, key 2 to 15 s and key 3 to 15 min. A new map is built on each call, so a
     * caller that changes it cannot alter later defaults.
     */
    private static HashMap<Integer, Integer> defaultIntervals() {
        HashMap<Integer, Integer> hashMap = new HashMap<>();
        hashMap.put(1, 1000);
        hashMap.put(2, 15000);
        hashMap.put(3, 900000);
        return hashMap;
    }

    private static void applyConfig(String response) {
        if (TextUtils.isEmpty(response)) {
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject(response);
            // optInt returns 0 when the field is absent, so a response without that field is still
            // applied.
            if (jSONObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 43)) == 0) {
                String configVersion = jSONObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 221));
                JSONObject reportConfig = jSONObject.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 26));
                // When the nested object is missing, nothing is saved, but the next refresh time
                // is still pushed forward.
                if (reportConfig != null) {
                    JSONObject urlConfig = reportConfig.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 185));
                    if (urlConfig != null) {
                        NetworkConfig.getInstance().updateConfig(urlConfig);
                    }
                    // getIntervals later parses this saved string. optString gives an empty
                    // version when that field is absent.
                    PreferenceUtil.saveReportConfig(reportConfig.toString());
                    PreferenceUtil.saveConfigVersion(configVersion);
                }
                // next refresh between one and two days from now
                PreferenceUtil.setNextRefreshTime(System.currentTimeMillis() + 86400000 + new Random().nextInt(86400000));
            }
        } catch (JSONException e) {
            // On malformed JSON the error is only logged, and the stored config and refresh time
            // stay as they were.
            StringBuilder sb = new StringBuilder();
            sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 8));
            sb.append(e.toString());
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 190), sb.toString());
        }
    }

    /**
     * Skips the isExpired check, but fetchConfig can still return early at its shouldSkipNetwork
     * gate.
     */
    public static void forceFetch() {
        fetchConfig();
    }

    private static void fetchConfig() {
        if (AndroidVersionUtils.shouldSkipNetwork(HexDecryptUtils.decrypt(new byte[]{}, 117))) {
            return;
        }
        // Query parameters for the config request. Most values come from device and app helpers,
        // and two are fixed decoded constants.
        HashMap hashMap = new HashMap();
        try {
            Context context = AppContext.getContext();
            hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 133), OaidManager.getInstance().getOaid(context));
            hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 34), AndroidVersionUtils.getMiuiVersion());
            hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 251), AndroidVersionUtils.getAndroidVersion());
            hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 189), AndroidVersionUtils.isInternationalBuild() ? HexDecryptUtils.decrypt(new byte[]{}, 175) : HexDecryptUtils.decrypt(new byte[]{}, 114));
            hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 86), HexDecryptUtils.decrypt(new byte[]{}, 197));
            hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 72), AppContext.getAppId());
            hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 145), AndroidVersionUtils.getRegion());
            hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 172), DeviceUtil.getDeviceModel());
            hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 54), AndroidVersionUtils.getBuildChannel());
            hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 12), HexDecryptUtils.decrypt(new byte[]{}, 54));
            String url = NetworkConfig.getInstance().getConfigUrl();
            // The network call runs on the caller's thread. An IOException is logged and nothing
            // is stored.
            String response = HttpClientUtil.getUrlSigned(url, hashMap, true);
            StringBuilder sb = new StringBuilder();
            sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 163));
            sb.append(url);
            sb.append(HexDecryptUtils.decrypt(new byte[]{}, 214));
            sb.append(response);
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 175), sb.toString());
            applyConfig(response);
        } catch (IOException e) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(HexDecryptUtils.decrypt(new byte[]{}, 79));
            sb2.append(e.toString());
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 25), sb2.toString());
        }
    }

    /**
     * The refresh work runs on the TaskExecutor instead of the calling thread.
     */
    public static void init() {
        TaskExecutor.execute(new RefreshTask());
    }

    /**
     * Runs the network fetch synchronously when the stored config is expired; otherwise it only
     * logs.
     */
    public static void refresh() {
        if (isExpired()) {
            fetchConfig();
        } else {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 133), HexDecryptUtils.decrypt(new byte[]{}, 255));
        }
    }

    public static Map<Integer, Integer> getIntervals() {
        try {
            // Returns the live shared map, not a copy.
            if (!intervalCache.isEmpty()) {
                return intervalCache;
            }
            String configJson = PreferenceUtil.getReportConfig();
            if (!TextUtils.isEmpty(configJson)) {
                // If the array key is missing, optJSONArray returns null and the loop throws. The
                // catch below then leads to the default map.
                JSONArray optJSONArray = new JSONObject(configJson).optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 241));
                for (int i = 0; i < optJSONArray.length(); i++) {
                    JSONObject jSONObject = optJSONArray.getJSONObject(i);
                    int optInt = jSONObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 49));
                    int intervalMs = jSONObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 4));
                    // Entries with a non-positive key or interval are skipped, so a key 2 with an
                    // interval of 0 is dropped. A repeated key keeps the last value.
                    if (optInt > 0 && intervalMs > 0) {
                        intervalCache.put(optInt, intervalMs);
                    }
                }
            }
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 31));
            sb.append(e.toString());
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 24), sb.toString());
        }
        // Entries put before an exception stay in the cache and are returned from then on.
        return intervalCache.isEmpty() ? defaultIntervals() : intervalCache;
    }
}
