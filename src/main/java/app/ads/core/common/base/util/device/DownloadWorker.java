package app.ads.core.common.base.util.device;

import java.lang.reflect.Method;

/**
 * Reads Android system properties (android.os.SystemProperties, reached by reflection).
 */
public final class DownloadWorker {

    /** The property's value, or null when it is unset or cannot be read. */
    public static String getSystemProperty(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            String value = (String) get.invoke(null, key);
            return value == null || value.isEmpty() ? null : value;
        } catch (Exception e) {
            return null;
        }
    }

    public static String getSystemProperty(String key, String defaultValue) {
        String value = getSystemProperty(key);
        return value == null ? defaultValue : value;
    }
}
