/*
 * Collects app and device details into JSON objects, serializes them, and encrypts the text with
 * CipherUtils into URL-safe Base64 for reporting. buildEncryptedReport combines an install check,
 * collected info, request info for the trace id, a sampled app version and the ad-type map from
 * buildSupportedTypes. buildEncryptedParams combines cached network info, the Android ID and a
 * second cached value when a config flag is 1, extra info, and a count from ReportLogger. Both
 * builders turn any exception into an empty string, so callers must treat "" as failure.
 * encryptToBase64 and decryptFromBase64 are an inverse pair, and BiddingReportHelper also uses the
 * former for bidding ids.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.apkmanager.install.ApkInstallChecker;
import com.qq.e.comm.plugin.charset.CharsetConfig;
import com.qq.e.comm.plugin.gdtnativead.NativeExpressAdSupport;
import com.qq.e.comm.plugin.identity.DeviceIdType;
import com.qq.e.comm.plugin.info.InfoCollector;
import com.qq.e.comm.plugin.intersitial2.InterstitialAdSupport;
import com.qq.e.comm.plugin.report.ReportManager;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.type.AdTypeUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加密参数上报构建器
 *
 * 构建加密的上报参数，包括支持的广告类型等
 */
public class EncryptedReportBuilder {

    // 日志标签
    public static final String TAG = HexDecryptUtils.decrypt(new byte[]{}, 35);

    /**
     * 构建加密的应用参数
     *
     * @return Base64 加密的参数字符串，失败时返回空字符串
     */
    public static String buildEncryptedReport(String traceId) {
        // Every collector call, JSON put and the encryption share this one try, so a single
        // failing field discards the whole payload and yields "".
        try {
            JSONObject obj = new JSONObject();
            // 应用安装状态
            obj.put(Base64DecryptUtils.decrypt(new byte[]{}, 152), ApkInstallChecker.isInstalled(SdkContext.getInstance().getContext(), HexDecryptUtils.decrypt(new byte[]{}, 116)));
            obj.put(HexDecryptUtils.decrypt(new byte[]{}, 199), InfoCollector.collect());
            obj.put(Base64DecryptUtils.decrypt(new byte[]{}, 12), RequestInfoUtil.build(traceId));
            // 包版本
            obj.put(Base64DecryptUtils.decrypt(new byte[]{}, 124), PackageVersionUtils.getSampledAppVersion());
            // 支持的广告类型
            obj.put(Base64DecryptUtils.decrypt(new byte[]{}, 2), buildSupportedTypes(traceId));
            // The plain JSON text is logged together with its ciphertext.
            String content = obj.toString();
            String encrypted = encryptToBase64(content);
            PluginLogger.debugFormat(TAG, HexDecryptUtils.decrypt(new byte[]{}, 67), new Object[]{content, encrypted});
            return encrypted;
        } catch (Exception e) {
            PluginLogger.warn(TAG, e.getMessage());
            return "";
        }
    }

    /**
     * 构建加密的设备参数
     *
     * @param params 请求参数Map
     * @return Base64 加密的参数字符串，失败时返回空字符串
     */
    public static String buildEncryptedParams(Map<String, Object> params) {
        // The metric is sent before the try, so it is counted even when building the payload
        // fails.
        ReportManager.report(1408000, null);
        try {
            Object pid = null;
            if (params != null) {
                pid = params.get(Base64DecryptUtils.decrypt(new byte[]{}, 196));
            }
            // The per-id count is read only when the looked-up value is a String; a null map, a
            // missing entry or any other type gives 0.
            int pidCount = (pid instanceof String) ? ReportLogger.getInstance().getCount((String) pid) : 0;
            int totalCount = ReportLogger.getInstance().size();
            JSONObject json = new JSONObject();
            // The flag defaults to 0, so the Android ID and the second cached value are left out
            // unless the config sets it to exactly 1.
            boolean adidEnabled = SdkContext.getInstance().getConfig().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 224), 0) == 1;
            Pair cachedNetworkInfo = CachedInfoUtil.getPair();
            // With no cached pair, neither of its values is written; its second value additionally
            // needs the flag.
            if (cachedNetworkInfo != null) {
                json.put(Base64DecryptUtils.decrypt(new byte[]{}, 214), cachedNetworkInfo.first);
                if (adidEnabled) {
                    json.put(Base64DecryptUtils.decrypt(new byte[]{}, 159), cachedNetworkInfo.second);
                }
            }
            if (adidEnabled) {
                json.put(HexDecryptUtils.decrypt(new byte[]{}, 113), DeviceIdType.ANDROIDID.getValue(SdkContext.getInstance().getContext()));
            }
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 182), ExtraInfoUtil.get());
            // The written value is a sum, so a ReportLogger size of 7 and a per-id count of 2 give
            // 9.
            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 221), totalCount + pidCount);
            String content = json.toString();
            String encrypted = encryptToBase64(content);
            PluginLogger.debugFormat(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 24), new Object[]{content, encrypted});
            return encrypted;
        } catch (Exception e) {
            PluginLogger.warn(TAG, e.getMessage());
            return "";
        }
    }

    /**
     * 构建支持的广告类型信息
     *
     * @return JSON 格式的广告类型支持状态
     * @throws JSONException 如果 JSON 操作失败则抛出
     */
    public static JSONObject buildSupportedTypes(String traceId) throws JSONException {
        // Each entry maps an ad type code, written as a string key, to the value 2; splash is
        // always present and each other type appears only when its checks pass, so the map holds
        // one to five entries.
        JSONObject types = new JSONObject();
        // 开屏广告总是写入
        types.put(String.valueOf(AdType.SPLASH.code), 2);
        // 插屏广告
        if (InterstitialAdSupport.isSupported(traceId)) {
            types.put(String.valueOf(AdType.UNIFIED_INTERSTITIAL.code), 2);
        }
        // 原生模板广告
        if (NativeExpressAdSupport.isSupported(traceId)) {
            types.put(String.valueOf(AdType.NATIVEEXPRESSAD.code), 2);
        }
        Context context = SdkContext.getInstance().getContext();
        // 全屏插屏广告
        if (AdTypeUtil.isAvailable(Base64DecryptUtils.decrypt(new byte[]{}, 54), context, traceId) && AdCountHelper.isAdEnabled(Base64DecryptUtils.decrypt(new byte[]{}, 8), traceId)) {
            types.put(String.valueOf(AdType.UNIFIED_INTERSTITIAL_FULLSCREEN.code), 2);
        }
        // 激励视频广告
        if (AdTypeUtil.isAvailable(Base64DecryptUtils.decrypt(new byte[]{}, 156), context, traceId) && AdCountHelper.isAdEnabled(HexDecryptUtils.decrypt(new byte[]{}, 34), traceId)) {
            types.put(String.valueOf(AdType.REWARDVIDEOAD.code), 2);
        }
        return types;
    }

    /**
     * 将字符串加密为 Base64 编码
     *
     * @param plainText 待加密的明文
     * @return Base64 编码的加密结果，明文为空时返回空字符串
     * @throws CipherUtils.DataCryptException 如果加密失败则抛出
     */
    public static String encryptToBase64(String plainText) throws CipherUtils.DataCryptException {
        // Null or empty input logs a warning and returns "" without calling the cipher.
        String encrypted = "";
        if (TextUtils.isEmpty(plainText)) {
            PluginLogger.warn(Base64DecryptUtils.decrypt(new byte[]{}, 206), HexDecryptUtils.decrypt(new byte[]{}, 208));
        } else {
            // The bytes use CharsetConfig.CHARSET, the same charset decryptFromBase64 decodes
            // with, so a round trip restores the original text.
            byte[] data = CipherUtils.encryptWithKey(plainText.getBytes(CharsetConfig.CHARSET));
            // Flag value 10 is Base64.URL_SAFE (8) plus NO_WRAP (2), so the output has no line
            // breaks; every match of a fixed pattern is then removed from it.
            encrypted = Base64.encodeToString(data, 10).replaceAll(HexDecryptUtils.decrypt(new byte[]{}, 146), "");
            PluginLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 84) + plainText + HexDecryptUtils.decrypt(new byte[]{}, 130) + encrypted, new Object[0]);
        }
        return encrypted;
    }

    /**
     * 将 Base64 编码的字符串解密为明文
     *
     * @param base64Text Base64 编码的加密文本
     * @return 解密后的明文字符串
     * @throws CipherUtils.DataCryptException 如果解密失败则抛出
     */
    public static String decryptFromBase64(String base64Text) throws CipherUtils.DataCryptException {
        // Empty input, or a null result from decryptWithKey, yields ""; malformed input makes
        // Base64.decode throw IllegalArgumentException, which is not caught here.
        String decrypted = "";
        if (!TextUtils.isEmpty(base64Text)) {
            byte[] data = Base64.decode(base64Text, 10);
            byte[] decryptedBytes = CipherUtils.decryptWithKey(data);
            if (decryptedBytes != null) {
                decrypted = new String(decryptedBytes, CharsetConfig.CHARSET);
            }
        }
        return decrypted;
    }
}
