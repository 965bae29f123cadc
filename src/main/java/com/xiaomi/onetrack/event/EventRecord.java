/*
 * Mutable holder for one tracked record: names, app id, timestamp, a type, an extra string and a
 * retry count. packageName, appId and extra start as empty strings, while eventName starts null.
 * isValid counts a record as usable only when eventName, packageName and appId are all non-empty.
 */
package com.xiaomi.onetrack.event;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger2;

public class EventRecord {

    private static final String logTag = null;

    /**
     * Status codes ordered 0, 1 and 2 for new, sending and sent; no field in this class stores
     * them.
     */
    public static final int STATUS_NEW = 0;
    public static final int STATUS_SENDING = 1;
    public static final int STATUS_SENT = 2;

    private String packageName = "";

    private String appId = "";

    /**
     * Has no default, so a fresh record fails isValid until setEventName gives it a non-empty
     * value.
     */
    private String eventName;

    private int type;

    private long timestamp;

    private String extra = "";

    /**
     * Starts at 0; setRetryCount stores any value given, with no bounds.
     */
    private int retryCount = 0;

    public String getExtra() {
        return extra;
    }

    public int getType() {
        return type;
    }

    public String getEventName() {
        return eventName;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppId() {
        return appId;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /**
     * TextUtils.isEmpty treats null and "" the same, so setAppId(null) or setAppId("") both make
     * the record invalid.
     */
    public boolean isValid() {
        boolean isvalid = false;
        try {
            if (!TextUtils.isEmpty(eventName) && !TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(appId)) {
                isvalid = true;
            }
        } catch (Exception e) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 168), Base64DecryptUtils.decrypt(new byte[]{}, 248) + e.getMessage());
        }
        return isvalid;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setEventName(String event) {
        this.eventName = event;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
