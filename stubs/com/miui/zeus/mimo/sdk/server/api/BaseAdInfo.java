// Stand-in for the MiMo ad SDK's ad data class (com.miui.zeus.mimo.sdk.server.api.BaseAdInfo): one ad of the
// ad server's answer, filled by Gson from the ad JSON (the field names below are the JSON keys), plus the local
// file paths and times the ad library sets on it.
package com.miui.zeus.mimo.sdk.server.api;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Holds one ad's data in plain fields that Gson fills by name, plus local paths, times and the
 * launch activity that setters set later; Gson skips the transient launchActivity, so the copy
 * cloneByJson makes by serializing and parsing again lacks it. Most getters return fields as they
 * are, but getImgUrls and getAppScreenshotUrls give a new empty list for null, getFirstAssetUrl
 * picks the video url when it is non-empty and else the first image url, and getDspWeight turns
 * the Gson array into an org.json one, or null if that fails. The skip checks show the button when
 * forced, once currentMs reaches showAfterSec seconds, or at the end: with durationMs 30000 and
 * maxSec 5, the capped form shows it from 5000 ms.
 */
public class BaseAdInfo {
    /** The values the ad reports share (app.ads.core.report.stats.AdReport adds the unit's to them). */
    public static java.util.HashMap<String, String> adInfoMap = new java.util.HashMap<>();

    private long id;
    private String upId;
    private String templateType;
    private String packageName;
    private String actionUrl;
    private String deeplink;
    private String brand;
    private String summary;
    private String adMark;
    private String buttonName;
    private String iconUrl;
    private String videoUrl;
    private List<String> imgUrls;
    private List<String> viewMonitorUrls;
    private List<String> clickMonitorUrls;
    private List<String> playMonitorUrls;
    private List<String> stopMonitorUrls;
    private List<String> finishMonitorUrls;
    private String adPassBack;
    private String validationInfo;
    private String h5Template;
    private String appPrivacy;
    private String appPermission;
    private boolean useMsaDiskLruCache;
    private long refreshInterval;
    private int circulationMaxTime;
    private String imgLocalPath;
    private String videoLocalPath;
    private String iconLocalPath;
    private long downloadStartTime;
    private String downloadStartActivityClassName;
    private Parameters parameters;

    /** The ad's activate-popup settings (JSON "parameters"). */
    public static class Parameters {
        public String popStyle;
        public String popScene;
        public String popExposedTime;
        public String popExposedIntervalTime;
        public String installCacheTime;
    }

    public String getDownloadStartActivityClassName() { return downloadStartActivityClassName; }
    public void setDownloadStartActivityClassName(String name) { this.downloadStartActivityClassName = name; }
    public Parameters getParameters() { return parameters; }

    /** Whether a video ad shows its skip button: when forced, after showAfterSec, or at the end (no later than maxSec). */
    public boolean isShowSkipButton(long currentMs, long durationMs, long showAfterSec, long maxSec, boolean force) {
        return force || currentMs >= showAfterSec * 1000L
                || (durationMs > 0 && currentMs >= Math.min(durationMs, maxSec * 1000L));
    }
    /** The same without an upper limit: after showAfterSec or at the end. */
    public boolean isShowSkipButton(long currentMs, long durationMs, long showAfterSec, boolean force) {
        return force || currentMs >= showAfterSec * 1000L || (durationMs > 0 && currentMs >= durationMs);
    }

    /** The ad's skip mode (0: a skip closes the ad), else the default given. */
    public static int getSkipMode(BaseAdInfo info, int defaultMode) {
        return info == null || info.skipMode == null ? defaultMode : info.skipMode;
    }

    public boolean rewardAutoSkip() { return rewardAutoSkip; }
    private List<String> appScreenshotUrls;
    private Map<String, String> appScreenshotsLocalPath;
    private com.google.gson.JsonArray dspWeight;
    private transient android.app.Activity launchActivity;
    private String appName;
    private String appDeveloper;
    private String appVersion;
    private boolean useAppElements;
    private Integer skipMode;
    private boolean rewardAutoSkip;

    public long getId() { return id; }
    public String getUpId() { return upId; }
    public String getTemplateType() { return templateType; }
    public String getPackageName() { return packageName; }
    public String getActionUrl() { return actionUrl; }
    public String getDeeplink() { return deeplink; }
    public String getBrand() { return brand; }
    public String getSummary() { return summary; }
    public String getAdMark() { return adMark; }
    public String getButtonName() { return buttonName; }
    /** The banner's button text. */
    public String getBannerText() { return buttonName; }
    public CharSequence getAdMarkSpannable() { return adMark == null ? null : new android.text.SpannableString(adMark); }
    public String getAppName() { return appName; }
    /** The app name a template shows. */
    public String getTemplateAppName() { return appName; }
    public String getAppDeveloper() { return appDeveloper; }
    public String getAppVersion() { return appVersion; }
    public boolean isUseAppElements() { return useAppElements; }
    public String getIconUrl() { return iconUrl; }
    public String getVideoUrl() { return videoUrl; }
    public boolean isVideoAd() { return videoUrl != null && !videoUrl.isEmpty(); }
    public String getAssetImageUrl() { return imgUrls == null || imgUrls.isEmpty() ? null : imgUrls.get(0); }
    public String getFirstAssetUrl() { return isVideoAd() ? videoUrl : getAssetImageUrl(); }
    public List<String> getViewMonitorUrls() { return viewMonitorUrls; }
    public List<String> getClickMonitorUrls() { return clickMonitorUrls; }
    public List<String> getPlayMonitorUrls() { return playMonitorUrls; }
    public List<String> getStopMonitorUrls() { return stopMonitorUrls; }
    public List<String> getFinishMonitorUrls() { return finishMonitorUrls; }
    public String getAdPassBack() { return adPassBack; }
    public String getValidationInfo() { return validationInfo; }
    public String getH5Template() { return h5Template; }
    public String getAppPrivacy() { return appPrivacy; }
    public String getAppPermission() { return appPermission; }
    public boolean isUseMsaDiskLruCache() { return useMsaDiskLruCache; }
    public long getRefreshInterval() { return refreshInterval; }
    public void setRefreshInterval(long refreshInterval) { this.refreshInterval = refreshInterval; }
    public int getCirculationMaxTime() { return circulationMaxTime; }
    public void setCirculationMaxTime(int circulationMaxTime) { this.circulationMaxTime = circulationMaxTime; }
    public String getImgLocalPath() { return imgLocalPath; }
    public void setImgLocalPath(String path) { this.imgLocalPath = path; }
    public String getVideoLocalPath() { return videoLocalPath; }
    public void setVideoLocalPath(String path) { this.videoLocalPath = path; }
    public String getIconLocalPath() { return iconLocalPath; }
    public void setIconLocalPath(String path) { this.iconLocalPath = path; }
    public long getDownloadStartTime() { return downloadStartTime; }
    public void setDownloadStartTime(long time) { this.downloadStartTime = time; }

    public List<String> getImgUrls() { return imgUrls == null ? new java.util.ArrayList<>() : imgUrls; }
    public List<String> getAppScreenshotUrls() { return appScreenshotUrls == null ? new java.util.ArrayList<>() : appScreenshotUrls; }
    public Map<String, String> getAppScreenshotsLocalPath() { return appScreenshotsLocalPath; }
    public void setAppScreenshotsLocalPath(Map<String, String> paths) { this.appScreenshotsLocalPath = paths; }
    public android.app.Activity getLaunchActivity() { return launchActivity; }
    public void setLaunchActivity(android.app.Activity activity) { this.launchActivity = activity; }

    /** The DSP weights of the answer, or null when it gives none. */
    public JSONArray getDspWeight() {
        try {
            return dspWeight == null ? null : new JSONArray(dspWeight.toString());
        } catch (org.json.JSONException e) {
            return null;
        }
    }

    /** A copy made through the ad's JSON form. */
    public BaseAdInfo cloneByJson() {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(this), BaseAdInfo.class);
    }
}
