package gamesdk.core.analytics.helper;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsHelper {

    // A copy of the event parameters without empty keys or values (none given: an empty map).
    public static HashMap sanitizeMap(HashMap<String, String> map) {
        HashMap<String, Object> sanitized = new HashMap<String, Object>();
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    sanitized.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return sanitized;
    }

    // Starts Umeng with the key and channel given to UMConfigure.preInit.
    public static void initAnalytics(Context context) {
        UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, null);
    }
}
