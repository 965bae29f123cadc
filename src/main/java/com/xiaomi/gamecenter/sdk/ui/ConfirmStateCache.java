/*
 * Keeps a process-wide map from string keys to booleans. markDisabled and markEnabled write it and
 * queryState reads it. All three methods are static synchronized, so access to the shared HashMap
 * is serialized on the class. Each queryState call sends a numbered tracking event through
 * DataCollectFactory before it looks the key up. A key that was never marked reads as false, so a
 * caller cannot tell "never set" from "disabled".
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Per-key boolean state store; querying a state also reports a tracking event.
 */
public class ConfirmStateCache {
    /**
     * Checked by every method through PatchProxy; when the result's a flag is true, the method
     * body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /** State map keyed by a string key. */
    private static Map<String, Boolean> stateMap = new HashMap<>();

    private static boolean flag = false;

    private static final String keyName = Base64DecryptUtils.decrypt(new byte[]{}, 201);

    private ConfirmStateCache() {
    }

    /** Stores false for the key. */
    public static synchronized void markDisabled(String key) {
        // A true a flag means the proxy has handled the call, so the map is left unchanged.
        if (PatchProxy.a(new Object[]{key}, null, changeQuickRedirect, true, 1090, new Class[]{String.class}, Void.TYPE).a) {
            return;
        }
        stateMap.put(key, false);
    }

    /** Stores true for the key. */
    public static synchronized void markEnabled(String key) {
        if (PatchProxy.a(new Object[]{key}, null, changeQuickRedirect, true, 1091, new Class[]{String.class}, Void.TYPE).a) {
            return;
        }
        stateMap.put(key, true);
    }

    /** Reports a tracking event (2094 or 2092) and returns the stored state, false if none. */
    public static synchronized boolean queryState(boolean channelEvent, String key) {
        // The boolean goes to the proxy boxed as a Byte (1 or 0). When the proxy handles the call,
        // its b value is returned and no event is tracked.
        PatchProxyResult result = PatchProxy.a(new Object[]{Byte.valueOf(channelEvent ? (byte) 1 : (byte) 0), key}, null, changeQuickRedirect, true, 1089, new Class[]{Boolean.TYPE, String.class}, Boolean.TYPE);
        if (result.a) {
            return ((Boolean) result.b).booleanValue();
        }

        OneTrackNumBean bean;
        // channelEvent only selects the event: true sends 2094 with an event type, and false sends
        // 2092 without one. The lookup below is the same in both cases.
        if (channelEvent) {
            bean = new OneTrackNumBean.Builder().num(2094)
                    .eventType(HexDecryptUtils.decrypt(new byte[]{}, 203))
                    .build();
        } else {
            bean = new OneTrackNumBean.Builder().num(2092).build();
        }
        DataCollectFactory.getInstance().trackNum(bean);


        // Tracking happens before the lookup, so an event is sent even for a key that was never
        // stored. A null from the map becomes false.
        Boolean ret = stateMap.get(key);
        if (ret == null) {
            return false;
        }
        return ret;
    }
}
