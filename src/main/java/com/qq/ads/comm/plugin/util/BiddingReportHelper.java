/*
 * Reports bidding outcomes and bidding events, and caches Base64-encrypted ids by key in the
 * shared static encryptedIds map. Each report method first sends a ReportManager metric. When a
 * config flag equals 1, it stops if the key built from the bidding key plus the ad's hash code is
 * already in the shared static reportedKeys set. Otherwise it fires a GET through HttpUtil, either
 * to an AdItem URL whose tokens are replaced by encrypted ids or to a URL built from the bidding
 * key and a result code, and then records the key. Encryption is delegated to
 * EncryptedReportBuilder.encryptToBase64.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.plugin.model.AdItem;
import com.qq.e.comm.plugin.report.AdReportData;
import com.qq.e.comm.plugin.report.ReportManager;
import com.qq.e.comm.plugin.core.SdkContext;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 竞价结果上报辅助类
 *
 * 处理竞价相关的上报逻辑，包括：
 * - ID 加密管理
 * - 竞价结果上报
 * - 竞价事件上报
 * - ID 占位符替换
 */
public class BiddingReportHelper {

    public static final String TAG = HexDecryptUtils.decrypt(new byte[]{}, 31);

    // 存储加密后的竞价ID映射
    public static final Map<String, String> encryptedIds = new HashMap<>();
    // 记录已上报的竞价key，防止重复上报
    public static final Set<String> reportedKeys = new HashSet<>();

    /**
     * 加密竞价ID
     *
     * @param decryptedId 原始ID
     * @return Base64编码的加密ID
     * @throws CipherUtils.DataCryptException 如果加密失败
     */
    public static String encodeId(final int decryptedId) throws CipherUtils.DataCryptException {
        // The int is encrypted as its decimal text, so 42 becomes the string "42" before
        // encryption; a cipher failure reaches the caller as DataCryptException.
        return EncryptedReportBuilder.encryptToBase64(String.valueOf(decryptedId));
    }

    /**
     * 移除并返回加密的竞价ID
     *
     * @param key 存储的key
     * @return 加密的ID，如果不存在则返回null
     */
    public static String removeEncodedId(String key) {
        // Because the entry is removed, each cached id can be taken once; a second call with the
        // same key returns null until cacheEncodedId stores it again.
        return encryptedIds.remove(key);
    }

    /**
     * 构建竞价key，用于防重复上报
     *
     * @param biddingKey 竞价key
     * @param ad 广告对象
     * @return 唯一的竞价key
     */
    public static String buildBidKey(String biddingKey, IBidding ad) {
        // Concatenates with no separator, so key "k1" and hash code 123 give "k1123"; both
        // recording and lookup go through this method, so they agree on the format.
        return biddingKey + ad.hashCode();
    }

    /**
     * 上报竞价结果
     *
     * @param bidResultCode 竞价结果码
     * @param biddingKey 竞价key
     * @param adItem 广告项
     * @param reportData 上报数据
     * @param ad 竞价广告对象
     */
    public static void reportBidResult(final int requestId, final int bidResultCode, final String encodedId, final String biddingKey, AdItem adItem, AdReportData reportData, IBidding ad) {
        // The metric carries the result code and is sent before the duplicate check, so even
        // suppressed repeats are counted.
        ReportManager.reportValue(1408005, reportData, Integer.valueOf(bidResultCode));
        // Repeats are suppressed only while the config flag is 1; with the flag off, every call
        // sends its request again.
        if (isBiddingFlagEnabled() && isBidKeyReported(biddingKey, ad)) {
            PluginLogger.debug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 223));
            return;
        }
        PluginLogger.debugFormat(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 87), new Object[]{Integer.valueOf(requestId), Integer.valueOf(bidResultCode), encodedId, biddingKey});
        // Code 1 sends the AdItem's bid-result URL; codes 2, 3, 4 and 10001 send a built URL, but
        // only when there is no AdItem, tagged 5051 for code 2 and 5052 for the rest; any other
        // code sends nothing but still records the key.
        switch (bidResultCode) {
            case 1:
                if (adItem != null) {
                    // requestId is passed in the eventType position, so it is the value that gets
                    // freshly encrypted into the URL next to the caller's encodedId.
                    replaceIdPlaceholders(adItem.getBidResultUrl(), encodedId, requestId);
                }
                break;
            case 2:
                if (adItem == null) {
                    // The bidding key itself is passed as the encodedId argument of
                    // sendEncodedReport.
                    sendEncodedReport(biddingKey, 5051);
                }
                break;
            case 10001:
            case 3:
            case 4:
                if (adItem == null) {
                    sendEncodedReport(biddingKey, 5052);
                }
                break;
        }
        // The key is recorded after each call that is not suppressed, even while the flag is off,
        // so switching the flag on later also suppresses keys already seen.
        reportedKeys.add(buildBidKey(biddingKey, ad));
    }

    /**
     * 上报竞价事件
     *
     * @param adItem 广告项
     * @param biddingKey 竞价key
     * @param reportData 上报数据
     * @param ad 竞价广告对象
     */
    public static void reportBidEvent(final int eventType, AdItem adItem, String biddingKey, AdReportData reportData, IBidding ad) {
        // Unlike reportBidResult, the metric carries no value; the duplicate check and key
        // recording follow the same pattern.
        ReportManager.report(1408004, reportData);
        if (isBiddingFlagEnabled() && isBidKeyReported(biddingKey, ad)) {
            PluginLogger.debug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 62));
            return;
        }
        // With no AdItem, no request is made, but the key is still recorded below.
        if (adItem != null) {
            replaceEncodedIdPlaceholder(adItem.getBidEventUrl(), eventType);
        }
        reportedKeys.add(buildBidKey(biddingKey, ad));
    }

    /**
     * 缓存加密的竞价ID
     *
     * @param key 存储的key
     * @param decryptedId 原始ID
     */
    public static void cacheEncodedId(final String key, final int decryptedId) {
        // A null or empty key stores nothing; on encryption failure the error is logged and
        // nothing is cached, so a later removeEncodedId returns null.
        if (!TextUtils.isEmpty(key)) {
            try {
                String encoded = encodeId(decryptedId);
                PluginLogger.debugFormat(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 213), new Object[]{encoded});
                encryptedIds.put(key, encoded);
            } catch (CipherUtils.DataCryptException e) {
                PluginLogger.error(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 39) + e.getMessage(), e);
            }
        }
    }

    /**
     * 替换URL中的ID占位符并发起请求
     *
     * @param url 上报URL
     * @param encodedId 加密的ID
     */
    public static void replaceIdPlaceholders(final String url, String encodedId, final int eventType) {
        if (!TextUtils.isEmpty(url)) {
            try {
                String encoded = encodeId(eventType);
                PluginLogger.debugFormat(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 82), new Object[]{Integer.valueOf(eventType), encoded, encodedId});
                // Three replacements are chained on the URL: one token becomes the newly encrypted
                // eventType, another becomes the caller's already encoded id, and a third is
                // swapped for a fixed constant.
                HttpUtil.requestGetPriority(url.replace(HexDecryptUtils.decrypt(new byte[]{}, 216), encoded).replace(Base64DecryptUtils.decrypt(new byte[]{}, 25), encodedId).replace(Base64DecryptUtils.decrypt(new byte[]{}, 126), Base64DecryptUtils.decrypt(new byte[]{}, 182)), true);
            } catch (CipherUtils.DataCryptException e) {
                PluginLogger.error(TAG, HexDecryptUtils.decrypt(new byte[]{}, 9) + e.getMessage(), e);
            }
        }
    }

    public static boolean isBiddingFlagEnabled() {
        // The value defaults to 0 when the config lacks the entry, so duplicate suppression stays
        // off unless it is set to exactly 1.
        return SdkContext.getInstance().getConfig().getInt(HexDecryptUtils.decrypt(new byte[]{}, 127), 0) == 1;
    }

    public static void replaceEncodedIdPlaceholder(final String url, int eventType) {
        if (!TextUtils.isEmpty(url)) {
            try {
                String encoded = encodeId(eventType);
                PluginLogger.debugFormat(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 185), new Object[]{Integer.valueOf(eventType), encoded});
                HttpUtil.requestGetPriority(url.replace(HexDecryptUtils.decrypt(new byte[]{}, 116), encoded), true);
            } catch (CipherUtils.DataCryptException e) {
                PluginLogger.error(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 254) + e.getMessage(), e);
            }
        }
    }

    public static boolean isBidKeyReported(String biddingKey, IBidding ad) {
        return reportedKeys.contains(buildBidKey(biddingKey, ad));
    }

    // 拼接参数后发起上报请求
    public static void sendEncodedReport(String encodedId, int bidResultCode) {
        // Starts from a fixed base and appends two parameters through StringOps.appendParam in
        // order: the given id, then the result code as decimal text, for example 5051 as "5051".
        String url = StringOps.appendParam(StringOps.appendParam(HexDecryptUtils.decrypt(new byte[]{}, 229), HexDecryptUtils.decrypt(new byte[]{}, 114), encodedId), HexDecryptUtils.decrypt(new byte[]{}, 171), String.valueOf(bidResultCode));
        PluginLogger.debugFormat(TAG, HexDecryptUtils.decrypt(new byte[]{}, 138), new Object[]{url});
        HttpUtil.requestGetPriority(url, true);
    }
}
