/*
 * Fetches the device OAID and caches it in a lazily created singleton. getOaid first honours the
 * SDK disabled flag, then returns a cached non-empty value, and otherwise tries one source chain:
 * DeviceIdUtils when AndroidVersionUtils.isSupported, or else SecondaryOaidHelper followed by
 * PrimaryOaidHelper. Each call that reaches that chain bumps retryCount, and once MAX_RETRY_COUNT
 * is reached the chain is skipped for the rest of the process, since the count is never reset.
 */
package com.xiaomi.onetrack.util.oaid;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.AndroidVersionUtils;
import com.xiaomi.onetrack.util.DeviceIdUtils;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.SdkStatus;
import com.xiaomi.onetrack.util.oaid.helpers.PrimaryOaidHelper;
import com.xiaomi.onetrack.util.oaid.helpers.SecondaryOaidHelper;

/**
 * OAID 管理类：负责获取和缓存 OAID
 */
public class OaidManager {
    private static final String TAG = 
            "";

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object.
     */
    private static volatile OaidManager instance;
    private volatile boolean initialized = false;

    /**
     * Cached result; empty means not yet obtained, and any non-empty value short-circuits later
     * calls before the retry check.
     */
    private volatile String oaid = "";
    private final int MAX_RETRY_COUNT = 3;
    private volatile int retryCount = 0;

    public static OaidManager getInstance() {
        if (instance==null) {
            synchronized (OaidManager.class) {
                if (instance==null) {
                    instance = new OaidManager();
                }
            }
        }
        return instance;
    }

    /**
     * 判断重试是否已用尽。
     * <p>达到 {@link #MAX_RETRY_COUNT} 次调用后视为已用尽，此后不再尝试任何获取途径。</p>
     *
     * @return true 表示重试次数已达上限，不应再继续
     */
    private boolean isRetryExhausted() {
        return retryCount>=MAX_RETRY_COUNT;
    }

    public String getOaid(Context context) {
        synchronized (oaid) {
            // 先检查 SDK 状态
            if (SdkStatus.isDisabled()) {
                if (Logger2.debugMode) {
                    // Debug mode fails loudly so that a call against a disabled SDK is noticed;
                    // otherwise the call logs and returns empty.
                    throw new IllegalStateException(Base64DecryptUtils.decrypt(new byte[]{}, 73));
                }

                Logger2.error(TAG, HexDecryptUtils.decrypt(new byte[]{}, 198));
                return "";
            }

            if (oaid!=null && !oaid.equals("")) {
                return oaid;
            }

            // 重试上限已达：直接返回当前结果，不再尝试任何获取途径。
            if (isRetryExhausted()) {
                Logger2.debug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 8));
                return oaid;
            }

            // On this branch the DeviceIdUtils result is stored and returned as is, even when
            // empty, and the helpers below are not tried.
            if (AndroidVersionUtils.isSupported()) {
                oaid = DeviceIdUtils.getOaid(context);
                retryCount++;
                return oaid;
            }

            // 首先尝试 SecondaryOaidHelper
            String secondaryOaid = new SecondaryOaidHelper().getOaid(context);
            if (secondaryOaid!=null && !secondaryOaid.equals("")) {
                oaid = secondaryOaid;
                retryCount++;
                return secondaryOaid;
            }

            // 如果 SecondaryOaidHelper 失败，回退到 PrimaryOaidHelper
            String primaryOaid = new PrimaryOaidHelper().getOaid(context);
            if (primaryOaid!=null && !primaryOaid.equals("")) {
                oaid = primaryOaid;
                retryCount++;
                return primaryOaid;
            }

            // Example: if every source keeps returning empty, calls one to three leave retryCount
            // at 1, 2 and 3, and the fourth call returns the empty cache without calling any
            // source.
            retryCount++;
            return oaid;
        }
    }

}
