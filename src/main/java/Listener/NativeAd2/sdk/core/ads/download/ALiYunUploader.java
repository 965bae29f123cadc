/*
 * Holds a flat snapshot of an ad's identity, display and popup settings, built from a BaseAdInfo
 * and its Parameters plus a save timestamp supplied by the caller. fromAdInfo copies each value in
 * through the setters and keeps the popup and cache settings as the raw strings it received. The
 * numeric getters for those strings parse them on every call and scale them by
 * AdConstants.BASE_TIME. When the text is empty, cannot be parsed or does not give a positive
 * result, they fall back to fixed defaults. Fields are public and mutable, so the getters reflect
 * any later direct assignment.
 */
package Listener.NativeAd2.sdk.core.ads.download;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import Listener.NativeAd2.sdk.core.ads.common.AdConstants;
import u8975u8070u6b1au77d8u6b1au7e92u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u6b1au8975u8975u7e92u77d8u6b1au6b1au8070u6b1au6b1a.AdLogger;

public class ALiYunUploader {
    /**
     * 广告ID
     */
    public long id;
    /**
     * 包名
     */
    public String packageName;
    /**
     * 品牌
     */
    public String brand;
    /**
     * 图标地址
     */
    public String iconUrl;
    /**
     * 广告的DeepLink
     */
    public String deeplink;
    /**
     * 广告的校验信息
     */
    public String validationInfo;
    /**
     * 广告的upId
     */
    public String upId;
    /**
     * 开始下载时的Activity类名
     */
    public String downloadStartActivityClassName;
    /**
     * 数据保存时间
     */
    public long saveTime;
    /**
     * 弹窗样式
     */
    public String popStyle;
    /**
     * 安装包缓存时间
     */
    public String installCacheTime;
    /**
     * 弹窗场景
     */
    public String popScene;
    /**
     * 弹窗曝光时间
     */
    public String popExposedTime;
    /**
     * 弹窗曝光间隔时间
     */
    public String popExposedIntervalTime;


    /**
     * 从{@link BaseAdInfo}实例中获取数据创建{@link ALiYunUploader}，广告信息或其参数为空时返回null
     */
    public static ALiYunUploader fromAdInfo(BaseAdInfo baseAdInfo, long time) {
        // Returns null rather than a partly filled object when either the ad or its Parameters is
        // missing, so callers must null-check the result.
        if (baseAdInfo == null) {
            return null;
        }
        BaseAdInfo.Parameters p = baseAdInfo.getParameters();
        if (p == null) {
            return null;
        }
        ALiYunUploader d = new ALiYunUploader();
        d.setId(baseAdInfo.getId());
        d.setPackageName(baseAdInfo.getPackageName());
        // The time argument is stored unchanged and unchecked; the caller decides what moment it
        // represents.
        d.setSaveTime(time);
        d.setBrand(baseAdInfo.getBrand());
        d.setIconUrl(baseAdInfo.getIconUrl());
        d.setDeeplink(baseAdInfo.getDeeplink());
        d.setValidationInfo(baseAdInfo.getValidationInfo());
        d.setUpId(baseAdInfo.getUpId());
        d.setDownloadStartActivityClassName(baseAdInfo.getDownloadStartActivityClassName());
        // Popup and cache settings are copied as unparsed strings; they are only validated when
        // the numeric getters further down are called.
        d.setPopStyle(p.popStyle);
        d.setPopExposedTime(p.popExposedTime);
        d.setPopExposedIntervalTime(p.popExposedIntervalTime);
        d.setInstallCacheTime(p.installCacheTime);
        d.setPopScene(p.popScene);
        return d;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public String getValidationInfo() {
        return validationInfo;
    }

    public void setValidationInfo(String validationInfo) {
        this.validationInfo = validationInfo;
    }

    public String getUpId() {
        return upId;
    }

    public void setUpId(String upId) {
        this.upId = upId;
    }

    public String getDownloadStartActivityClassName() {
        return downloadStartActivityClassName;
    }

    public void setDownloadStartActivityClassName(String downloadStartActivityClassName) {
        this.downloadStartActivityClassName = downloadStartActivityClassName;
    }

    public String getPopStyle() {
        return popStyle;
    }

    public void setPopStyle(String popStyle) {
        this.popStyle = popStyle;
    }

    /**
     * These setters accept any text. The matching getters below return parsed numbers, not the
     * stored strings, and popScene, popExposedTime, popExposedIntervalTime and installCacheTime
     * have no plain string getter.
     */
    public void setPopScene(String popScene) {
        this.popScene = popScene;
    }

    public void setPopExposedTime(String popExposedTime) {
        this.popExposedTime = popExposedTime;
    }

    public void setPopExposedIntervalTime(String popExposedIntervalTime) {
        this.popExposedIntervalTime = popExposedIntervalTime;
    }

    public void setInstallCacheTime(String installCacheTime) {
        this.installCacheTime = installCacheTime;
    }
    /*--------------------------------------------------------------------------*
     *        字符串转换为数值
     *--------------------------------------------------------------------------
     */

    /**
     * 获取弹窗场景，只允许0或1，其他值返回0
     */
    public int getPopScene() {
        // Null or empty text maps to scene 0 without logging anything.
        if (TextUtils.isEmpty(popScene)) {
            return 0;
        }
        // Starts at -1 so that a failed parse drops into the range check below and becomes 0. For
        // example, "1" gives 1, "2" gives 0 and "abc" logs the parse error and gives 0.
        int val = -1;
        try {
            val = Integer.parseInt(popScene);
        } catch(Exception e) {
            String err = e.getMessage();
            AdLogger.logError(HexDecryptUtils.decrypt(new byte[]{},116), err);
        }
        if (val < 0 || val > 1) {
            return 0;
        }
        return val;
    }

    /**
     * 获取弹窗曝光时间，无效时默认为5个基准时间
     */
    public long getPopExposedTime() {
        // Empty or null text skips parsing and goes straight to the default.
        if (!TextUtils.isEmpty(popExposedTime)) {
            // The sentinel -1 survives only when parsing throws, and the positivity check below
            // then rejects it.
            long val = -1;
            try {
                // The stored number counts BASE_TIME units, so "3" yields 3 * BASE_TIME.
                val = Long.parseLong(popExposedTime) * AdConstants.BASE_TIME;
            } catch(Exception e) {
                String err = e.getMessage();
                AdLogger.logError(HexDecryptUtils.decrypt(new byte[]{},30), err);
            }
            // Only a positive product is returned; zero, a negative product or the -1 left by a
            // failed parse all give 5 * BASE_TIME.
            if (val > 0) {
                return val;
            }
        }
        return 5 * AdConstants.BASE_TIME;
    }

    /**
     * 获取安装包缓存时间，无效时返回默认值
     */
    public long getInstallCacheTime() {
        if (!TextUtils.isEmpty(installCacheTime)) {
            long val = -1;
            try {
                // Uses the same parse-and-scale rule as getPopExposedTime, so "2" yields 2 *
                // BASE_TIME.
                val = Long.parseLong(installCacheTime) * AdConstants.BASE_TIME;
            } catch(Exception e) {
                String err = e.getMessage();
                AdLogger.logError(Base64DecryptUtils.decrypt(new byte[]{},106), err);
            }
            if (val > 0) {
                return val;
            }
        }
        // Unlike the two popup timings, this fallback is a separate constant rather than a
        // multiple of BASE_TIME.
        return AdConstants.DEFAULT_INSTALL_CACHE_TIME;
    }

    /**
     * 获取弹窗曝光间隔时间，无效时默认为15个基准时间
     */
    public long getPopExposedIntervalTime() {
        if (!TextUtils.isEmpty(popExposedIntervalTime)) {
            long val = -1;
            try {
                // For example, "20" gives 20 * BASE_TIME, while empty, unparsable or non-positive
                // input ends at the 15 * BASE_TIME default.
                val = Long.parseLong(popExposedIntervalTime) * AdConstants.BASE_TIME;
            } catch(Exception e) {
                String err = e.getMessage();
                AdLogger.logError(Base64DecryptUtils.decrypt(new byte[]{},235), err);
            }
            if (val > 0) {
                return val;
            }
        }
        return 15 * AdConstants.BASE_TIME;
    }
}
