/*
 * Reads ad JSON into AdInfo and AppInfo models and classifies ads by integer type codes.
 * parseAdData picks one of two layouts. A template ad (type 38) keeps its fields directly in a
 * nested object. A download ad keeps its icon, file size and download URL one or two levels
 * deeper, with fallbacks to that nested object. Both paths look up the current download state from
 * ApkManager by package name, and getMediaUrl uses the same two type tests to choose where a media
 * URL is read. Missing keys yield the defaults of JSONObject's opt methods rather than errors.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import com.qq.e.comm.plugin.apkmanager.ApkManager;
import com.qq.e.comm.plugin.model.AdInfo;
import com.qq.e.comm.plugin.model.AppInfo;

import org.json.JSONObject;

public class AdDataParser {

    /**
     * optInt returns 0 for a missing key, so a null object or absent field is not a template; only
     * the value 38 matches.
     */
    public static boolean isTemplateType(JSONObject adObject) {
        return adObject != null && adObject
                .optInt(HexDecryptUtils.decrypt(new byte[]{}, 109)) == 38;
    }

    /**
     * Returns false for null; otherwise accepts any supported type unless the flag equals 1 and
     * the type is 19 or 12. For example flag 1 with type 5 gives true, flag 1 with type 19 gives
     * false, and flag 0 with type 19 gives true. Type 38 also passes here, which is why
     * parseAdData tests the template case first.
     */
    public static boolean isAppDownloadType(JSONObject adObject) {
        if (adObject != null) {
            boolean isAppAdFlag = adObject
                    .optInt(Base64DecryptUtils.decrypt(new byte[]{}, 37)) == 1;
            int adType = adObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 162));

            // Download types are excluded when the flag is set
            if (!isAppAdFlag || !isSupportedDownloadType(adType)) {
                return isSupportedAdType(adType);
            }
        }
        return false;
    }

    /**
     * The four accepted type codes; 19 and 12 are the subset isSupportedDownloadType checks.
     */
    public static boolean isSupportedAdType(int adType) {
        return adType == 19 || adType == 12 || adType == 5 || adType == 38;
    }

    public static boolean isSupportedDownloadType(int adType) {
        return adType == 19 || adType == 12;
    }


    /**
     * jsonObject must be non-null because its methods are called directly. App info is parsed for
     * any type when present. When neither type test matches or the nested object is absent, only
     * that app info is set, and every other field keeps AdInfo's defaults.
     */
    public static AdInfo parseAdData(JSONObject jsonObject) {
        AdInfo adInfo = new AdInfo();
        JSONObject galleryObject = jsonObject.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 162));
        if (galleryObject != null) {
            JSONObject appInfoObject = galleryObject.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 12));
            if (appInfoObject != null) {
                adInfo.setAppInfo(parseAppInfo(appInfoObject));
            }
        }
        if (isTemplateType(jsonObject)) {
            if (galleryObject != null) {
                adInfo.setIconUrl(galleryObject
                        .optString(HexDecryptUtils.decrypt(new byte[]{}, 112)));
                // An absent score falls back to 5 and an absent file size to 100000; a missing
                // rating becomes NaN through optDouble, and missing strings become empty.
                adInfo.setScore(galleryObject
                        .optInt(Base64DecryptUtils.decrypt(new byte[]{}, 90), 5));
                adInfo.setFileSize(galleryObject
                        .optLong(Base64DecryptUtils.decrypt(new byte[]{}, 165), 100000L));
                adInfo.setRating(
                        galleryObject.optDouble(Base64DecryptUtils.decrypt(new byte[]{}, 157)));
                adInfo.setAppName(
                        galleryObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 20)));
                adInfo.setDownloadUrl(
                        galleryObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 88)));
                adInfo.setPackageName(galleryObject
                        .optString(HexDecryptUtils
                                .decrypt(new byte[]{}, 9)));
                adInfo.setVersionCode(
                        galleryObject.optLong(HexDecryptUtils.decrypt(new byte[]{}, 157)));
                // The status is queried even when the package name came back empty.
                adInfo.setDownloadStatus(ApkManager.getInstance().getStatus(adInfo.getPackageName()));
            }
        } else if (isAppDownloadType(jsonObject)) {
            if (galleryObject != null) {
                JSONObject attachmentObject = galleryObject.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 120));
                // Without this nested object the download branch sets nothing beyond app info.
                if (attachmentObject != null) {
                    JSONObject iconObject = attachmentObject.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 151));
                    // The icon URL comes from the inner object when present, otherwise from a key
                    // on the attachment object itself.
                    if (iconObject != null) {
                        adInfo.setIconUrl(iconObject.optString(HexDecryptUtils
                                .decrypt(new byte[]{}, 107)));
                    } else {
                        adInfo.setIconUrl(attachmentObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 191)));
                    }
                    adInfo.setScore(galleryObject.optInt(
                            Base64DecryptUtils.decrypt(new byte[]{}, 115)));
                    adInfo.setRating(
                            galleryObject.optDouble(Base64DecryptUtils.decrypt(new byte[]{}, 232)));
                    adInfo.setAppName(
                            galleryObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 45)));
                    adInfo.setPackageName(
                            galleryObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 31)));
                    adInfo.setVersionCode(
                            galleryObject.optLong(Base64DecryptUtils.decrypt(new byte[]{}, 168)));
                    adInfo.setDownloadStatus(ApkManager.getInstance().getStatus(adInfo.getPackageName()));
                    // File size and download URL prefer the object nested two levels under the
                    // attachment. If the first level exists but the second does not, both are read
                    // from galleryObject and the method returns early, skipping the shared
                    // setDownloadUrl below.
                    JSONObject actVideoObject = attachmentObject.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 115));
                    String downloadUrl;
                    if (actVideoObject != null) {
                        JSONObject fullScreenObject = actVideoObject.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 23));
                        if (fullScreenObject == null) {
                            adInfo.setFileSize(
                                    galleryObject.optLong(HexDecryptUtils.decrypt(new byte[]{}, 24)));
                            adInfo.setDownloadUrl(galleryObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 113)));
                            return adInfo;
                        }
                        adInfo.setFileSize(
                                fullScreenObject.optLong(Base64DecryptUtils.decrypt(new byte[]{}, 136)));
                        downloadUrl = fullScreenObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 11));
                    } else {
                        // With no first-level object, file size and URL are also taken from
                        // galleryObject.
                        adInfo.setFileSize(
                                galleryObject.optLong(HexDecryptUtils.decrypt(new byte[]{}, 250)));
                        downloadUrl = galleryObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 113));
                    }
                    adInfo.setDownloadUrl(downloadUrl);
                }
            }
        }

        return adInfo;
    }

    /**
     * appInfoObject must be non-null; absent strings become empty and an absent update time
     * becomes 0.
     */
    public static AppInfo parseAppInfo(JSONObject appInfoObject) {
        AppInfo appInfo = new AppInfo();
        appInfo.setName(
                appInfoObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 66)));
        appInfo.setVersionName(appInfoObject.optString(HexDecryptUtils
                .decrypt(new byte[]{}, 216)));
        appInfo.setUpdateTime(
                appInfoObject.optLong(Base64DecryptUtils.decrypt(new byte[]{}, 250)));
        appInfo.setAuthorName(
                appInfoObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 31)));
        appInfo.setPrivacyAgreement(
                appInfoObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 77)));
        appInfo.setPermissionsUrl(
                appInfoObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 120)));
        return appInfo;
    }

    /**
     * Both type tests run on galleryObject itself. A template match returns a string from the
     * media object. A download match returns the inner video object's URL, or a key on its parent
     * when that video object is missing. Null comes back for a null input, no media object, or
     * neither type.
     */
    public static String getMediaUrl(JSONObject galleryObject) {
        if (galleryObject != null) {
            JSONObject mediaObject = galleryObject.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 148));
            if (isTemplateType(galleryObject) && mediaObject != null) {
                return mediaObject
                        .optString(Base64DecryptUtils.decrypt(
                            new byte[]{}, 237));
            }
            if (isAppDownloadType(galleryObject) && mediaObject != null) {
                JSONObject nativeObject = mediaObject.optJSONObject(
                    Base64DecryptUtils.decrypt(new byte[]{}, 138));
                if (nativeObject != null) {
                    JSONObject videoObject = nativeObject.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 51));
                    if (videoObject == null) {
                        return nativeObject.optString(
                            Base64DecryptUtils.decrypt(new byte[]{}, 2));
                    }
                    return videoObject.optString(
                        HexDecryptUtils.decrypt(new byte[]{}, 50));
                }
            }
        }
        return null;
    }
}
