/*
 * Wraps one SharedPreferences file held in a static field, storing typed values under keys formed
 * from a prefix and a name, and string maps as JSON text. init must run before any other method,
 * because each one reads prefs directly. getMapOfMaps parses a JSON object whose values are
 * themselves JSON objects into nested HashMaps, and putMap writes maps back as JSON.
 */
package app.dialog.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class AdCallback {
    /**
     * Stays null until init runs.
     */
    public static SharedPreferences prefs;

    public AdCallback() {
    }

    public static void init(Context context) {
        // Later calls keep the preferences from the first context; mode 0 is private to the app.
        if (prefs == null) {
            prefs = context.getSharedPreferences(HexDecryptUtils.decrypt(new byte[]{}, 250), 0);
        }

    }

    /**
     * Plain concatenation with no separator, so ("ab", "c") and ("a", "bc") both give the key
     * "abc".
     */
    public static String key(String prefix, String name) {
        return prefix + name;
    }

    public static boolean getBoolean(String prefix, String name, boolean defValue) {
        return prefs.getBoolean(key(prefix, name), defValue);
    }

    /**
     * The set and map methods use the name as the key directly, with no prefix.
     */
    public static Set<String> getStringSet(String name, Set<String> defValues) {
        return prefs.getStringSet(name, defValues);
    }

    public static String getString(String prefix, String name, String defValue) {
        return prefs.getString(key(prefix, name), defValue);
    }

    public static HashMap<String, HashMap<String, String>> getMapOfMaps(String name) {
        // A missing entry reads as empty, and empty gives null rather than an empty map.
        String json = prefs.getString(name, "");
        if (json.length() > 0) {
            HashMap<String, HashMap<String, String>> result = new HashMap<>();

            try {
                JSONObject object = new JSONObject(json);
                Iterator<String> keys = object.keys();

                while (keys.hasNext()) {
                    String entryKey = keys.next();
                    // Each value is read as text; one that is not itself a JSON object makes
                    // parseStringMap log an error and give an empty map for that key.
                    String value = object.getString(entryKey);
                    result.put(entryKey, parseStringMap(value));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return result;
        } else {
            return null;
        }
    }

    public static HashMap<String, String> parseStringMap(String json) {
        HashMap<String, String> result = new HashMap<>();

        try {
            // Malformed text is logged and gives an empty map, so the result is never null.
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();

            while (keys.hasNext()) {
                String entryKey = keys.next();
                String value = object.getString(entryKey);
                result.put(entryKey, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    /** A stored on/off switch, on until set off. */
    public static boolean isEqual(String prefix, String name) {
        return getBoolean(prefix, name, true);
    }

    public static boolean hasKey(String prefix, String name) {
        return prefs.contains(key(prefix, name));
    }

    public static void putInt(String prefix, String name, int value) {
        // commit writes synchronously before returning, while putStringSet and putMap use apply,
        // which writes in the background.
        prefs.edit().putInt(key(prefix, name), value).commit();
    }

    public static int getInt(String prefix, String name, int defValue) {
        return prefs.getInt(key(prefix, name), defValue);
    }

    public static void putBoolean(String prefix, String name, boolean value) {
        prefs.edit().putBoolean(key(prefix, name), value).commit();
    }

    public static void putLong(String prefix, String name, long value) {
        prefs.edit().putLong(key(prefix, name), value).commit();
    }

    public static void putString(String prefix, String name, String value) {
        prefs.edit().putString(key(prefix, name), value).commit();
    }

    public static long getLong(String prefix, String name, long defValue) {
        return prefs.getLong(key(prefix, name), defValue);
    }

    public static void putStringSet(String name, Set<String> values) {
        prefs.edit().putStringSet(name, values).apply();
    }

    public static <K, V> void putMap(String name, Map<K, V> map) {
        SharedPreferences.Editor editor = prefs.edit();

        try {
            // If conversion throws, the exception is logged and apply runs with no changes, so the
            // value stored earlier is kept.
            editor.putString(name, (new JSONObject(map)).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        editor.apply();
    }

    // The pay facade's names for parseStringMap, getMapOfMaps and putMap.
    public static HashMap<String, String> parseJson(String json) {
        return parseStringMap(json);
    }

    public static HashMap<String, HashMap<String, String>> loadPayMaps(String name) {
        return getMapOfMaps(name);
    }

    public static <K, V> void savePayMaps(String name, Map<K, V> map) {
        putMap(name, map);
    }
}
