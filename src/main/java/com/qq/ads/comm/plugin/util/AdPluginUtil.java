/*
 * Static helpers for ad JSON: they classify ads by action or product type codes and compare each
 * ad's install action with whether its target app is installed, then keep or drop ads and report
 * what was detected. parseAdObjects pulls one placement's ad array out of a response and pairs it
 * with status codes, and filterAds filters such an array. computeDeadline and getDelayMillis turn
 * an ad's timestamp and cache minutes into an expiry point on the elapsedRealtime clock, which
 * isExpired checks. The permission check caches its answer in a static volatile field shared by
 * every caller.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.ad.AdLoadParams;
import com.qq.e.comm.plugin.ad.AdStatusRecorder;
import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.apkmanager.install.ApkInstallChecker;
import com.qq.e.comm.plugin.apkmanager.state.ApkStateManager;
import com.qq.e.comm.plugin.config.ConfigCenter;
import com.qq.e.comm.plugin.model.AdItem;
import com.qq.e.comm.plugin.request.ErrorReporter;
import com.qq.e.comm.plugin.request.RequestParamBuilder;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.report.AdReportData;
import com.qq.e.comm.plugin.report.ParamBuilder;
import com.qq.e.comm.plugin.report.ReportManager;
import com.qq.e.comm.util.GDTLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ad util.
 */
public class AdPluginUtil {

    public static int getVersion() {
        return 1;
    }

    /**
     * 检查广告对应应用的安装状态：已安装且安装动作为1时返回2，未安装且安装动作为2时返回1，否则返回0
     */
    public static int getInstallAction(Context context, JSONObject jsonObject) {
        int action = 0;
        String pkg = null;
        boolean isDownload = AdDataParser.isAppDownloadType(jsonObject);
        boolean isType25 = isType25(jsonObject);
        boolean isType1000 = isType1000Json(jsonObject);
        // The package name sits in a nested object; pkg stays null when that object is absent.
        JSONObject appObj = jsonObject.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 238));
        if (null != appObj) {
            pkg = appObj.optString(Base64DecryptUtils.decrypt(new byte[]{}, 155));
        }

        // A type 1000 ad only counts when it carries a package name, so one without a name ends
        // with action 0.
        if (isType1000 && !TextUtils.isEmpty(pkg)) {
            isType1000 = true;
        } else {
            isType1000 = false;
        }

        if (isDownload || isType25 || isType1000) {
            String searchTarget = null;
            // The install target follows a priority: download type wins over 25, and 25 wins over
            // 1000. Download ads are checked by media URL, type 25 by a fixed string, and type
            // 1000 by package name.
            if (isDownload) {
                searchTarget = AdDataParser.getMediaUrl(jsonObject);
            } else if (isType25) {
                searchTarget = Base64DecryptUtils.decrypt(new byte[]{}, 128);
            } else if (isType1000) {
                searchTarget = pkg;
            }
            boolean isInstall = ApkInstallChecker.isInstalled(context, searchTarget);
            int installAction = jsonObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 218));
            // Worked cases: installed with installAction 1 gives 2, not installed with 2 gives 1,
            // and installed with 2 gives 0. optInt yields 0 for a missing field, which also ends
            // at 0.
            if (isInstall && installAction == 1) {
                action = 2;
            } else if (!isInstall && installAction == 2) {
                action = 1;
            }
        }

        return action;
    }

    /**
     * 计算广告的起始时间，基于SystemClock.elapsedRealtime()
     */
    public static long computeDeadline(AdItem AdItem) {
        // A null item or an invalid timestamp falls through to the current elapsedRealtime.
        if (null != AdItem) {
            long expireTimestamp = AdItem.getTimestamp();
            // Only timestamps that are not in the future by wall-clock time are used.
            if (AdItem.isTimestampValid() && expireTimestamp <= System.currentTimeMillis()) {
                // 不小于5年的毫秒数视为System.currentTimeMillis()时间，换算为elapsedRealtime
                if (expireTimestamp >= 5 * 365 * 24 * 60 * 60 * 1000L) {
                    // Moves a wall-clock time onto the boot clock while keeping its age. For
                    // example, a timestamp 600000 ms in the past maps to elapsedRealtime minus
                    // 600000. The five-year threshold equals 157,680,000,000 ms.
                    return expireTimestamp - System.currentTimeMillis() + SystemClock.elapsedRealtime();
                }
                // Smaller values are taken as already on elapsedRealtime and used only if not
                // after now; otherwise the method returns now.
                if (expireTimestamp <= SystemClock.elapsedRealtime()) {
                    return expireTimestamp;
                }
            }
        }
        return SystemClock.elapsedRealtime(); // 默认使用当前时间
    }

    /**
     * Returns (ad array or null, (code, subcode)). Success is (array, (2000, 2000)). Each failure
     * path reports through ErrorReporter first and returns a null array.
     */
    public static Pair<JSONArray, Pair<Integer, Integer>> parseAdObjects(JSONObject resp, String posId,
                                                                         AdReportData rd, boolean isCachedMsg) {
        // optInt yields 0 for a missing field, so a response without an error code passes this
        // check.
        int topErrCode = resp.optInt(HexDecryptUtils.decrypt(new byte[]{}, 229));
        if (topErrCode != 0) {
            ErrorReporter.report(rd, topErrCode, isCachedMsg);
            // The server's code is reported, but the caller gets 5004 with subcode 2001.
            return new Pair<JSONArray, Pair<Integer, Integer>>(null,
                    new Pair<Integer, Integer>(5004, 2001));
        }
        JSONObject posMapObj = resp.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 218));
        JSONObject plObj;
        // The assignment inside the condition runs only when the map exists. Subcode 2002 means
        // the map is missing and 2003 means the placement is missing.
        if (posMapObj == null || (plObj = posMapObj.optJSONObject(posId)) == null) {
            ErrorReporter.report(rd, 5004, isCachedMsg);
            return new Pair<JSONArray, Pair<Integer, Integer>>(null,
                    new Pair<Integer, Integer>(5004,
                            posMapObj == null ? 2002 : 2003));
        }

        int errCode = plObj.optInt(HexDecryptUtils.decrypt(new byte[]{}, 248));
        if (errCode != 0) {
            // A placement-level error code is returned unchanged, with subcode 2004.
            ErrorReporter.report(rd, errCode, isCachedMsg);
            return new Pair<JSONArray, Pair<Integer, Integer>>(null,
                    new Pair<Integer, Integer>(errCode, 2004));
        }

        JSONArray adObjsArr = plObj.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 106));
        if (adObjsArr == null || adObjsArr.length() <= 0) {
            // An empty or missing array is reported as 5025 but returned as 5004 with subcode
            // 2005.
            ErrorReporter.report(rd, 5025, isCachedMsg);
            return new Pair<JSONArray, Pair<Integer, Integer>>(null,
                    new Pair<Integer, Integer>(5004, 2005));
        }

        return new Pair<JSONArray, Pair<Integer, Integer>>(adObjsArr, new Pair<Integer, Integer>(
                2000, 2000));
    }

    /**
     * 根据应用安装状态过滤广告，并上报检测到的安装状态
     */
    public static List<JSONObject> filterAds(JSONArray adArr, AdLoadParams loadParams,
                                             String posId) {
        // Passes null, so no per-ad flags are written.
        return filterAds(adArr, loadParams, posId, null);
    }

    /**
     * Keeps ads in input order and drops those whose install state matches their install action.
     * When isDownloadAdArray is given, entry i is set true only if ad i was dropped.
     */
    public static List<JSONObject> filterAds(JSONArray adArr, AdLoadParams loadParams,
                                             String posId, boolean[] isDownloadAdArray) {
        List<JSONObject> result = new ArrayList<JSONObject>();
        JSONArray allAdsForReportAndCache = new JSONArray();
        if (null != adArr) {
            // A flag array of the wrong length makes the method return an empty list at once, with
            // no status or filtered-all report.
            if (isDownloadAdArray != null && adArr.length() != isDownloadAdArray.length) {
                Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 20));
                return result;
            }
            Logger.log(
                    Base64DecryptUtils.decrypt(new byte[]{}, 105) + adArr.length(), new Object[0]);

            // 广告状态收集器
            AdStatusRecorder adStatusRecorder = new AdStatusRecorder();

            Context ctx = SdkContext.getInstance().getContext();
            // Settings default to 0, so type 30 ads are only checked once this switch is set
            // positive.
            int precheckSwitch =
                    SdkContext.getInstance().getSettings().getInt(HexDecryptUtils.decrypt(new byte[]{}, 124), 0);
            boolean isPrecheckOn = precheckSwitch > 0;
            for (int i = 0; i < adArr.length(); i++) {
                JSONObject adObj = adArr.optJSONObject(i);
                boolean isDownloadType = AdDataParser.isAppDownloadType(adObj);
                boolean isType25 = AdPluginUtil.isType25(adObj);
                boolean isType1000 = AdPluginUtil.isType1000Json(adObj);
                boolean isType30 = isType30(adObj);
                // Type 30 ads that pass the switch take the same path as type 1000, reading the
                // package name from the nested object.
                if (isDownloadType || isType25 || isType1000 || (isPrecheckOn && isType30)) {
                    String targetStr = null;
                    if (isDownloadType) {
                        targetStr = AdDataParser.getMediaUrl(adObj);
                    } else if (isType25) {
                        targetStr = HexDecryptUtils.decrypt(new byte[]{}, 35);
                    } else {
                        JSONObject appObj = adObj.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 21));
                        if (null != appObj) {
                            targetStr = appObj.optString(HexDecryptUtils.decrypt(new byte[]{}, 249));
                        }
                        if (TextUtils.isEmpty(targetStr)) {
                            result.add(adObj);
                            if (isDownloadAdArray != null) {
                                isDownloadAdArray[i] = false;
                            }
                            continue;
                        }
                    }
                    boolean isInstalled = ApkInstallChecker.isInstalled(ctx, targetStr);
                    // A missing install action reads as 0, which matches neither case below, so
                    // the ad is kept.
                    int installAction = adObj.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 156));

                    // 移除广告
                    try {
                        boolean isDownloadAd = false;
                        // Uses the same mapping as getInstallAction. Installed with action 1 gives
                        // recorder status 2; not installed with action 2 gives status 1. Both
                        // remove the ad.
                        if (isInstalled && installAction == 1) {
                            // 检测到广告安装情况
                            isDownloadAd = true;
                            adStatusRecorder.record(
                                    adObj.optString(Base64DecryptUtils.decrypt(new byte[]{}, 85)), 2);
                        } else if (!isInstalled && installAction == 2) {
                            // 检测到广告未安装情况
                            isDownloadAd = true;
                            adStatusRecorder.record(
                                    adObj.optString(Base64DecryptUtils.decrypt(new byte[]{}, 69)), 1);
                        } else {
                            // 其余广告保留
                            result.add(adObj);
                        }
                        if (isDownloadAdArray != null) {
                            isDownloadAdArray[i] = isDownloadAd;
                        }
                        // Only removed ads go on to the install-time and event reports.
                        if (!isDownloadAd) {
                            continue;
                        }

                        InstallTimeReporter
                                .report(
                                        ctx, targetStr, loadParams, posId);

                        // The same params object is also appended to allAdsForReportAndCache,
                        // which feeds the all-filtered report below.
                        ParamBuilder params = new ParamBuilder();
                        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 63), targetStr);
                        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 60), System.currentTimeMillis() + "");
                        params.put(Base64DecryptUtils.decrypt(new byte[]{112, 77, 113, 53, 122, 97, 122, 65, 114,
                                        80, 79, 65, 57, 74, 88, 104, 108, 79, 99, 61, 10}, 205),
                                isInstalled ? HexDecryptUtils.decrypt(new byte[]{}, 84)
                                        : Base64DecryptUtils.decrypt(new byte[]{}, 3));
                        params.put(HexDecryptUtils.decrypt(new byte[]{}, 83), posId);
                        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 47), RequestParamBuilder.build(loadParams));

                        allAdsForReportAndCache.put(params);
                        // 逐条广告上报检测到的安装和卸载情况
                        AdReportData adRd = new AdReportData();
                        adRd.setTraceId(loadParams.getTraceId()); // 记录traceid
                        adRd.setAdType(loadParams.getAdType());
                        adRd.setAdId(adObj.optString(HexDecryptUtils.decrypt(new byte[]{}, 28)));
                        adRd.setAdData(adObj);
                        // Each removed ad sends event 100202 carrying its install action. It also
                        // sends 100212 carrying the ad type id when a type is known.
                        ReportManager.report(100202,
                                adRd, Integer.valueOf(installAction), params);
                        if (loadParams.getAdType() != null) {
                            ReportManager.report(
                                    100212, adRd, Integer.valueOf(loadParams.getAdType()
                                            .getId()), params);
                        }
                    } catch (Exception e) {
                        // A failure while recording or reporting is logged and the loop moves on.
                        // The ad has not been added to the result on this path.
                        Logger.log(
                                Base64DecryptUtils.decrypt(new byte[]{}, 237) + e.getMessage(), new Object[0]);
                    }
                } else {
                    // Ads of any other type are kept unchanged and flagged as not removed.
                    result.add(adObj);
                    if (isDownloadAdArray != null) {
                        isDownloadAdArray[i] = false;
                    }
                }
            }

            // 开屏广告：对首条之后的广告记录状态
            int resultSize = result.size();
            // For splash loads, each kept ad after the first whose checked field is empty gets
            // status 3. With three kept ads, indices 1 and 2 are examined and the first is never
            // recorded this way.
            if (loadParams.getAdType() == AdType.SPLASH && resultSize > 1) {
                for (int i = 1; i < resultSize; i++) {
                    JSONObject jsonObject = result.get(i);
                    if (TextUtils.isEmpty(jsonObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 222)))) {
                        adStatusRecorder.record(
                                jsonObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 95)), 3);
                    }
                }
            }

            // 上报收集到的状态
            adStatusRecorder.report();
        }

        // Fires only when the input was non-empty and nothing survived. It is sent through
        // reportNow and carries the params of every removed ad. A null adArr skips all of this and
        // yields an empty list.
        if (null != adArr && adArr.length() > 0 && result.size() == 0) {
            // 广告全部被过滤时上报
            ParamBuilder params = new ParamBuilder();
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 191), allAdsForReportAndCache);

            ReportManager.reportNow(100222, new AdReportData().setTraceId(loadParams.getTraceId()),
                    loadParams.getAdType() == null ? null : Integer.valueOf(loadParams.getAdType().getId()), params);
        }

        Logger.log(
                Base64DecryptUtils.decrypt(new byte[]{}, 227) + result.size(), new Object[0]);

        return result;
    }

    public static boolean isType30(JSONObject adObj) {
        if (adObj == null) {
            return false;
        }
        // A missing field reads as 0, so the result is false.
        return adObj.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 237)) == 30;
    }

    /**
     * Same pattern as isType30: a null object or missing field gives false.
     */
    public static boolean isType25(JSONObject adObj) {
        if (null != adObj) {
            int actionId = adObj.optInt(HexDecryptUtils.decrypt(new byte[]{}, 181));
            if (actionId == 25) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the item's action type, unlike isTypeThreeAd, which reads the product type.
     */
    public static boolean isType46Ad(AdItem adItem) {
        if (null == adItem) {
            return false;
        }
        int actionId = adItem.getActionType();
        return isType46(actionId);
    }

    public static boolean isType46(int actionId) {
        return actionId == 46;
    }

    /**
     * A null object gives false; otherwise the action code must equal 1000.
     */
    public static boolean isType1000Json(JSONObject adObj) {
        if (null != adObj) {
            int actionId = adObj.optInt(HexDecryptUtils.decrypt(new byte[]{}, 61));
            return actionId == 1000;
        }
        return false;
    }

    @Deprecated
    public static boolean isTypeThreeJson(JSONObject adObj) {
        if (adObj == null) {
            return false;
        }
        // A missing field reads as 0, which is not 3.
        int actionId = adObj.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 90));
        return isTypeThree(actionId);
    }

    public static boolean isTypeThree(int actionId) {
        return actionId == 3;
    }

    /**
     * True when the action type is 46 or the product type is 3. These are two different fields of
     * the item.
     */
    public static boolean isTargetAd(AdItem adItem) {
        if (null == adItem) {
            return false;
        }
        return isType46Ad(adItem) || isTypeThreeAd(adItem);
    }

    @Deprecated
    public static boolean isType46Json(JSONObject adObj) {
        if (adObj == null) {
            return false;
        }
        // Same null and missing-field handling as isTypeThreeJson, compared against 46.
        int actionId = adObj.optInt(HexDecryptUtils.decrypt(new byte[]{}, 104));
        return isType46(actionId);
    }

    @Deprecated
    public static boolean isTargetJson(JSONObject adObj) {
        // Both checks already return false for null, so null input gives false.
        return isType46Json(adObj) || isTypeThreeJson(adObj);
    }

    public static boolean isTypeThreeAd(AdItem adItem) {
        if (adItem == null) {
            return false;
        }
        // The product type is compared with 3 through isTypeThree.
        int actionId = adItem.getProductType();
        return isTypeThree(actionId);
    }

    /**
     * 验证广告是否已过期
     */
    public static boolean isExpired(long expireTime) {
        long curTime = SystemClock.elapsedRealtime();
        // An expireTime of zero or below never counts as expired.
        boolean expired = curTime > expireTime && expireTime > 0;
        if (expired) {
            long diffTime = curTime - expireTime;
            // The gap is logged as hours, minutes and seconds. For example, 3,725,000 ms gives 1
            // h, 2 min and 5 s.
            String errMsg =
                    String.format(HexDecryptUtils.decrypt(new byte[]{}, 62), curTime, expireTime,
                            diffTime / 3600000L, (diffTime / 60000L) % 60L,
                            (diffTime / 1000L) % 60L);
            GDTLogger.e(errMsg);
        }
        return expired;
    }

    /**
     * 检查应用类广告对应应用的状态是否为1
     */
    public static boolean isInstalledApp(Context ctx, AdItem adItem) {
        // adItem is dereferenced without a null check, so callers must pass a non-null item.
        if (adItem.isAppAd()) {
            String pkg = adItem.getAppInfo().getPackageName();
            if (ApkStateManager.getInstance().getApkStatus(ctx, pkg) == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * @param item AdItem
     * @return 广告的过期时间点（基于SystemClock.elapsedRealtime()），毫秒
     */
    public static long getDelayMillis(AdItem item) {
        int expireTime = -1; // 广告缓存时间，单位分钟，默认1560
        // The cache period is counted from the deadline computed from the item's timestamp.
        long startAt = computeDeadline(item);

        // The item's own cache minutes win when they are positive.
        if (item.getCacheMinutes() > 0) {
            expireTime = item.getCacheMinutes();
        } else {
            // 按广告类型取配置项
            String typeDefault = "";
            // Picks a per-type settings key. Types not listed keep the empty key.
            switch (item.getAdType()) {
                case SPLASH:
                    typeDefault = HexDecryptUtils.decrypt(new byte[]{}, 55);
                    break;
                case REWARDVIDEOAD:
                case REWARDVIDEOAD2:
                    typeDefault = Base64DecryptUtils.decrypt(new byte[]{}, 173);
                    break;
                case UNIFIED_INTERSTITIAL_FULLSCREEN:
                case INTERSTITIAL3_FULL:
                    typeDefault = HexDecryptUtils.decrypt(new byte[]{}, 164);
                    break;
                case UNIFIED_INTERSTITIAL:
                case INTERSTITIAL3:
                    typeDefault = HexDecryptUtils.decrypt(new byte[]{}, 130);
                    break;
                case UNIFIED_BANNER:
                case Banner2:
                    typeDefault = HexDecryptUtils.decrypt(new byte[]{}, 221);
                    break;
                case NATIVEUNIFIEDAD:
                case NATIVEEXPRESSAD:
                case EXPRESS2:
                    typeDefault = Base64DecryptUtils.decrypt(new byte[]{}, 51);
                    break;
                default:
                    break;
            }
            // 取配置中的广告缓存时间
            expireTime =
                    SdkContext.getInstance().getSettings().getIntForPos(typeDefault, item.getPosId(),
                            1560);

            // Values from 1 to 10000 are used as minutes. Larger values are treated as a config id
            // looked up in ConfigCenter, with a default of 1560. Zero or below falls back to 1560.
            if (expireTime > 0 && expireTime <= 10000) {
                // 配置获取到的时间直接使用
            } else if (expireTime > 10000) {
                String cid =
                        String.valueOf(expireTime);
                // 取实时配置
                expireTime =
                        ConfigCenter.getInstance().getInt(item.getAppId(), cid,
                                1560);

            } else { // <= 0的情况，使用默认时间
                expireTime = 1560;
            }
        }
        // Minutes become milliseconds. For example, 1560 minutes adds 93,600,000 ms to startAt.
        long delayTime = startAt + (expireTime * 60 * 1000L);
        return delayTime;

    }

    /**
     * A null context returns silently. The check applies only on devices at API level R or later
     * running an app that targets R or later.
     */
    public static void checkTargetSdkPermission(Context context) {
        if (context == null) {
            return;
        }
        int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && targetSdkVersion >= Build.VERSION_CODES.R
                && !hasRequiredPermission(context)) {
            Logger.log(
                    HexDecryptUtils.decrypt(new byte[]{}, 142), new Object[0]);
            // Event 1130005 is sent only when the permission is not declared.
            ReportManager.reportEvent(1130005, null);
        }
    }

    /**
     * Null means not yet checked. Once set, the value is never reset, so the first answer holds
     * for the process.
     */
    public static volatile Boolean sHasPermission;

    /**
     * Double-checked locking: the volatile field lets later callers skip the lock. A null context
     * returns false without caching anything.
     */
    public static boolean hasRequiredPermission(Context context) {
        if (context == null) {
            return false;
        }
        if (sHasPermission == null) {
            synchronized (AdPluginUtil.class) {
                if (sHasPermission == null) {
                    // Set to false before the lookup, so a lookup failure or a null permission
                    // list leaves false cached.
                    sHasPermission = false;
                    String packageName = context.getPackageName();
                    try {
                        PackageManager packageManager = context.getPackageManager();
                        PackageInfo packageInfo =
                                packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
                        String[] requestedPermissions = packageInfo.requestedPermissions;
                        if (requestedPermissions != null) {
                            // Each declared permission is compared with a single expected name.
                            for (String str : requestedPermissions) {
                                if (
                                        Base64DecryptUtils.decrypt(new byte[]{}, 0).equals(str)) {
                                    sHasPermission = true;
                                    break;
                                }
                            }
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        // 查询失败时视为未声明该权限
                    }
                }
            }
        }
        return sHasPermission;
    }

    public static void saveAdInfo(JSONObject jo, Context c)
            throws JSONException {
        // Stores only when jo is non-null, its checked field is non-empty, the context is
        // non-null, and the setting below equals exactly 1.
        if (null != jo && !TextUtils.isEmpty(jo.optString(Base64DecryptUtils.decrypt(new byte[]{}, 8))) && null != c) {
            int count =
                    SdkContext.getInstance().getSettings()
                            .getInt(Base64DecryptUtils.decrypt(new byte[]{}, 163), 0);
            if (count == 1) {
                String adInfo = jo.optString(HexDecryptUtils.decrypt(new byte[]{}, 37));
                LocalStorage.putStringPref(HexDecryptUtils.decrypt(new byte[]{}, 105), adInfo);
            }
        }
    }

    public static String getCachedValue(
            Context ctx) {
        // Returns null when ctx is null or the setting is not 1. Otherwise it returns the stored
        // preference, with "" when nothing is stored.
        return ctx != null && SdkContext.getInstance().getSettings()
                .getInt(Base64DecryptUtils.decrypt(new byte[]{}, 251), 0) == 1 ? LocalStorage
                .getStringPref(
                        Base64DecryptUtils.decrypt(new byte[]{}, 47), "") : null;
    }


}
