/*
 * Looks up the hidden system-property class by reflection on every call and invokes its static get
 * with the key. Any reflection or invocation failure is caught and returns an empty string.
 */
package com.props;

/** Reads an Android system property (android.os.SystemProperties); none: "". */
public class PropertyReader {

    public static String get(String key) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            return (String) properties.getMethod("get", String.class).invoke(null, key);
        } catch (Exception e) {
            return "";
        }
    }
}
