/*
 * Builds an EventInfo from a stored JSON string. It sets the name, app id and session id, uses the
 * current time as the creation time, parses the payload, and reads the priority from
 * ConfigManager2 with 1 as the fallback. A failure at any step is logged, and the object keeps
 * whatever fields were set before that step.
 */
package com.xiaomi.onetrack.pending;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.config.ConfigManager2;
import com.xiaomi.onetrack.event2.EventInfo;
import com.xiaomi.onetrack.util.Logger2;

import org.json.JSONObject;

public class PendingEvent extends EventInfo {
    private static final String TAG = null;

    public PendingEvent(String eventName, String appId, String sessionId, String jsonStr) {
        try {
            setEventName(eventName);
            setSessionId(sessionId);
            setAppId(appId);
            setCreateTime(System.currentTimeMillis());
            // If jsonStr does not parse, payload stays null and priority stays 0, so isValid()
            // then returns false.
            setPayload(new JSONObject(jsonStr));
            // The priority is looked up by event name and session id, with 1 passed as the default
            // value.
            setPriority(ConfigManager2.getInstance().getInt(eventName,
                    sessionId, HexDecryptUtils.decrypt(new byte[]{}, 108), 1));
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 81),
                    HexDecryptUtils.decrypt(new byte[]{}, 205) + e.toString());
        }
    }
}
