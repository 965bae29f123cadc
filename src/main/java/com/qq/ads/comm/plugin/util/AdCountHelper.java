/*
 * Turns per-placement integers from the SdkContext settings into a stack of mode numbers and into
 * on/off decisions for keyed settings. A setting above 10000 is not used directly; it serves as a
 * key into ConfigCenter, and the mapped value takes its place. saveCachedCount stores such mapped
 * values in shared preferences, and isAdEnabled reads them back. buildReportSequence combines
 * getAdCount, isSpecialType and shouldUseSdkLoad, and reports changes of the mapped value through
 * ReportManager.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.config.ConfigCenter;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.core.service.MeasureService;
import com.qq.e.comm.plugin.core.service.ServiceLocator;
import com.qq.e.comm.plugin.json.JsonDecoder;
import com.qq.e.comm.plugin.model.AdItem;
import com.qq.e.comm.plugin.report.AdReportData;
import com.qq.e.comm.plugin.report.ReportManager;
import com.qq.e.comm.plugin.type.AdTypeUtil;

import java.util.Deque;
import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

public class AdCountHelper {
    /**
     * Holds the mapped value from the previous buildReportSequence call and is shared by all
     * callers. Integer.MIN_VALUE means nothing has been reported yet, so the first call skips the
     * change report.
     */
    public static int lastReportedCount = Integer.MIN_VALUE;
    public static final String logTag = HexDecryptUtils.decrypt(new byte[]{}, 169);

    /**
     * Only primary and secondary ad types have a setting; any other type gets 0. The lookup uses
     * the item's placement id and defaults to 1.
     */
    public static int getAdCount(AdItem adItem) {
        String str;
        if (AdTypeUtil.isPrimaryType(adItem)) {
            str = Base64DecryptUtils.decrypt(new byte[]{}, 166);
        } else if (!AdTypeUtil.isSecondaryType(adItem)) {
            return 0;
        } else {
            str = HexDecryptUtils.decrypt(new byte[]{}, 75);
        }
        return SdkContext.getInstance().getSettings().getInt(str, adItem.getPosId(), 1);
    }

    /**
     * Both saveCachedCount and isAdEnabled build the preference key here, so they read and write
     * the same entry for the same pair of arguments.
     */
    public static String buildPrefKey(String str, String str2) {
        return String.format(Base64DecryptUtils.decrypt(new byte[]{}, 110), str, str2);
    }

    public static void saveCachedCount(String str, String str2, AdItem adItem) {
        if (TextUtils.isEmpty(str2) || TextUtils.isEmpty(str)) {
            Logger2.warn(logTag,
                    HexDecryptUtils.decrypt(new byte[]{}, 70) + str2 +
                            HexDecryptUtils.decrypt(new byte[]{}, 250)
                            + str);
            return;
        }
        int configValue = SdkContext.getInstance().getSettings().getInt(str, str2, 0);
        // For example, a setting of 10005 is replaced by the ConfigCenter value stored under
        // "10005" for the item's config id, or 0 if absent. A setting of 1 is saved unchanged.
        int value = configValue > 10000 ? ConfigCenter.getInstance().getInt(adItem.getConfigId(), String.valueOf(configValue), 0) : configValue;
        Context context = SdkContext.getInstance().getContext();
        SharedPreferences sharedPreferences = context
                .getSharedPreferences(
                        HexDecryptUtils.decrypt(new byte[]{}, 45),
                        Context.MODE_PRIVATE);
        String prefKey = buildPrefKey(str, str2);
        // apply writes to disk asynchronously, but the in-memory SharedPreferences is updated at
        // once, so an isAdEnabled call right after sees the new value.
        sharedPreferences.edit().putInt(prefKey, value).apply();
    }

    public static Deque<Integer> buildReportSequence(AdItem adItem) {
        boolean isSpecialType = isSpecialType(adItem);
        boolean shouldUseSdkLoad = shouldUseSdkLoad(adItem);
        int adCount = getAdCount(adItem);
        // Reporting happens only when the count is above 10000 and ConfigCenter maps it to a
        // positive value.
        if (adCount > 10000) {
            int mappedValue = ConfigCenter.getInstance().getInt(adItem.getConfigId(), String.valueOf(adCount), 0);
            if (mappedValue > 0) {
                int changed = 1;
                int flags;
                // Bit value 1 is always set, 2 is added when shouldUseSdkLoad holds, and 4 is
                // added when isSpecialType holds; both true gives 7.
                if (shouldUseSdkLoad) {
                    flags = 3;
                } else {
                    flags = 1;
                }
                if (isSpecialType) {
                    flags |= 4;
                }
                Logger2.debug(logTag,
                        HexDecryptUtils.decrypt(new byte[]{}, 91), mappedValue,
                        flags);
                ReportManager.report(9411106, AdReportData.from(adItem), Integer.valueOf(mappedValue), Integer.valueOf(flags), null);
                // The change report (1 for changed, 0 for unchanged) is sent only from the second
                // mapped value onward, comparing against the value kept in lastReportedCount.
                if (lastReportedCount != Integer.MIN_VALUE) {
                    if (lastReportedCount == mappedValue) {
                        changed = 0;
                    }
                    ReportManager.report(9411104, AdReportData.from(adItem), Integer.valueOf(changed));
                }
                lastReportedCount = mappedValue;
            }
        }
        Deque<Integer> linkedList = new LinkedList<>();
        // 10 is pushed first, so it always stays at the bottom; a mode pushed later sits at the
        // head, giving for example [3, 10].
        linkedList.push(10);
        int mode;
        // When both checks hold, the mode comes from the count. A count above 10000 is first
        // replaced by its mapped value, or 0 when unmapped. A positive mapped value is also set as
        // the item's load mode and recorded as count*100 + mapped, so 10005 mapped to 3 records
        // 1000503. A resulting 3 or 2 becomes the mode; anything else returns just [10].
        if (isSpecialType && shouldUseSdkLoad) {
            if (adCount > 10000) {
                int mappedValue = ConfigCenter.getInstance().getInt(adItem.getConfigId(), String.valueOf(adCount), 0);
                if (mappedValue > 0) {
                    adItem.setLoadMode(mappedValue);
                    ServiceLocator.get(adItem.getTraceId(), MeasureService.class)
                            .record(adCount * 100 + mappedValue);
                }
                adCount = mappedValue;
            }
            if (adCount == 3) {
                mode = 3;
            } else if (adCount == 2) {
                mode = 2;
            } else {
                return linkedList;
            }
        } else if (AdCountHelper.isSpecialType(adItem)) {
            mode = 3;
        } else if (!AdCountHelper.shouldUseSdkLoad(adItem)) {
            return linkedList;
        } else {
            mode = 2;
        }
        linkedList.push(mode);
        return linkedList;
    }

    public static boolean isAdEnabled(String str, String str2) {
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2)) {
            Logger2.warn(logTag,
                    Base64DecryptUtils.decrypt(new byte[]{}, 220)
                            + str +
                            HexDecryptUtils.decrypt(new byte[]{}, 28)
                            + str2);
            return false;
        }
        int configValue = SdkContext.getInstance().getSettings().getInt(str, str2, 0);
        int i = configValue;
        // As in saveCachedCount, a setting above 10000 means the value cached in shared
        // preferences under buildPrefKey is read instead, defaulting to 0. Only a final value of 1
        // counts as enabled.
        if (configValue > 10000) {
            i = SdkContext.getInstance().getContext()
                    .getSharedPreferences(
                            HexDecryptUtils.decrypt(new byte[]{}, 226), Context.MODE_PRIVATE)
                    .getInt(buildPrefKey(str, str2), 0);
        }
        if (i == 1) {
            return true;
        }
        return false;
    }

    /**
     * True when the count setting is above 10000, meaning it is a ConfigCenter key rather than a
     * direct value.
     */
    public static boolean isValidAd(AdItem adItem) {
        return getAdCount(adItem) > 10000;
    }

    public static boolean isSpecialType(AdItem adItem) {
        return AdValidator.passesAll(adItem);
    }

    /**
     * When the item has ext JSON, its content alone decides. Otherwise a per-placement setting
     * decides, defaulting to 1 (enabled), and a low-end device forces false.
     */
    public static boolean shouldUseSdkLoad(AdItem adItem) {
        boolean hasExtJson = !TextUtils.isEmpty(adItem.getExtJson());
        boolean result = true;
        if (hasExtJson) {
            result = hasExtJsonData(adItem);
        } else {
            String str = AdTypeUtil.isPrimaryType(adItem)
                    ? Base64DecryptUtils.decrypt(new byte[]{}, 134)
                    : Base64DecryptUtils.decrypt(new byte[]{}, 84);
            boolean enabled = SdkContext.getInstance().getSettings().getInt(str, adItem.getPosId(), 1) == 1;
            if (!enabled || DeviceUtil2.isLowEndDevice()) {
                result = false;
            }
        }
        return result;
    }

    /**
     * The data must sit three levels deep. The decoded ext JSON must hold a non-empty string
     * field, that string must parse to an object with a string field, and that field must parse to
     * a non-empty object. Any parse failure, including an empty innermost string, returns false.
     */
    public static boolean hasExtJsonData(AdItem adItem) {
        String extJson = adItem.getExtJson();
        if (!TextUtils.isEmpty(extJson)) {
            try {
                JSONObject jsonObject = new JSONObject(extJson);
                String inner = JsonDecoder.getInstance().decode(jsonObject)
                        .optString(HexDecryptUtils.decrypt(new byte[]{}, 43));
                if (!TextUtils.isEmpty(inner)) {
                    String data = new JSONObject(inner)
                            .optString(HexDecryptUtils.decrypt(new byte[]{}, 252));
                    if (new JSONObject(data).length() > 0) {
                        return true;
                    }
                }
            } catch (JSONException e) {
                // malformed JSON counts as no data
            }
        }
        return false;
    }
}
