/*
 * Wraps an org.json JSONObject in a fluent builder. Its put methods skip empty keys, and for
 * strings and objects also skip empty or null values. They swallow JSONException, so each call
 * returns this for chaining. The constructors never leave the wrapped object null.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonBuilder {
    public JSONObject json;

    public JsonBuilder() {
        this.json = new JSONObject();
    }

    /**
     * A given object is used directly, not copied, so puts through the builder change the caller's
     * object.
     */
    public JsonBuilder(JSONObject jSONObject) {
        if (jSONObject == null) {
            this.json = new JSONObject();
        } else {
            this.json = jSONObject;
        }
    }

    /**
     * Null input, blank input, or one fixed literal (compared after lowercasing) gives an empty
     * object. Malformed JSON also falls back to an empty object after its stack trace is printed.
     */
    public JsonBuilder(String str) {
        try {
            if (str == null || str.trim().isEmpty() || str.toLowerCase()
                    .equals(Base64DecryptUtils.decrypt(new byte[]{}, 128))) {
                this.json = new JSONObject();
            } else {
                this.json = new JSONObject(str);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.json = new JSONObject();
        }
    }

    /**
     * Both key and value must be non-empty, so an empty string value is dropped rather than
     * stored.
     */
    public JsonBuilder putString(String str, String str2) {
        try {
            if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(str2)) {
                this.json.put(str, str2);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public JsonBuilder putInt(String str, int i) {
        try {
            if (!TextUtils.isEmpty(str)) {
                this.json.put(str, i);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public JsonBuilder putLong(String str, long j) {
        try {
            if (!TextUtils.isEmpty(str)) {
                this.json.put(str, j);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * JSONObject.put rejects NaN and infinite doubles with JSONException, which is caught here, so
     * such values are silently left out.
     */
    public JsonBuilder putDouble(String str, double d) {
        try {
            if (!TextUtils.isEmpty(str)) {
                this.json.put(str, d);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * A null value is skipped rather than passed on, so it never removes an existing key the way
     * JSONObject.put with null would.
     */
    public JsonBuilder putObject(String str, Object obj) {
        try {
            if (!TextUtils.isEmpty(str) && obj != null) {
                this.json.put(str, obj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public JSONObject getJson() {
        return this.json;
    }

    @Override
    public String toString() {
        return this.json.toString();
    }
}
