/*
 * Parses a JSON response body into a code, message and type, then lets the subclass read its own
 * fields through parseExtra. Missing keys fall back to -1, an empty string and 0, so a body
 * without a code is never a success.
 */
package adsdk.core.base.common.internal.server.api;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of a parsed server response.
 */
public abstract class SdkBridge {
    public int code = -1;

    public String message;

    public int type = 0;

    public abstract void parseExtra(JSONObject json);

    public abstract boolean isValid();

    public final String getMessage() {
        return this.message;
    }

    public final boolean isSuccess() {
        return this.code == 0;
    }

    public final int getType() {
        return this.type;
    }

    /**
     * parseExtra runs before subclass field initializers, which can then overwrite what it set;
     * invalid JSON throws JSONException.
     */
    public SdkBridge(String body) throws JSONException {
        JSONObject json = new JSONObject(body);
        this.code = json.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 195), -1);
        this.message = json.optString(Base64DecryptUtils.decrypt(new byte[]{}, 134), "");
        this.type = json.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 119), 0);
        parseExtra(json);
    }
}
