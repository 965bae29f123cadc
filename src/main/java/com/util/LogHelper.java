/*
 * Small logging helpers. The map lookup returns "" for a null map, a missing key or a null value.
 * Time formatting builds a fresh SimpleDateFormat per call, in the China locale and the default
 * time zone.
 */
package com.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public final class LogHelper {
    public static String getMapValueOrEmpty(Map<String, String> map, String key) {
        String value = map == null ? null : map.get(key);
        return value == null ? "" : value;
    }

    public static String formatTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
