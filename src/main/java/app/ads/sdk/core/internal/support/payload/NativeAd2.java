/*
 * Assembles one payload JSONObject. The fields go in this order: the ALiYunUploader.callback
 * object, the cached provider value, Logger2's identifier and the position id, each under its own
 * key. Each put helper swallows its own exception, so a field that fails is left out and the
 * remaining fields are still added.
 */
package app.ads.sdk.core.internal.support.payload;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.json.JSONObject;

import adsdk.core.impl.base.common.utils.Logger2;

public class NativeAd2 {

    public static JSONObject buildPayload(Context context, String posId) {
        JSONObject payload = new JSONObject();
        // Order matters only for cost: putFetchedInfo may run the provider query on its first use.
        NativeAd2.putCallbackInfo(context, payload);
        NativeAd2.putFetchedInfo(context, payload);
        NativeAd2.putLogInfo(context, payload);
        putString(payload, posId);
        return payload;
    }

    public static void putLogInfo(Context context, JSONObject payload) {
        String key = HexDecryptUtils.decrypt(new byte[]{}, 167);
        try {
            // The identifier is stored as returned; a null result removes the key rather than
            // storing null.
            Object obj = Logger2.fetchIdentifier(context);
            payload.put(key, obj);
        } catch (Exception e) {
        }
    }

    public static void putString(JSONObject payload, String posId) {
        try {
            String key = HexDecryptUtils.decrypt(new byte[]{}, 82);
            // A null posId leaves this key out of the payload.
            payload.put(key, posId);
        } catch (Exception e) {
        }
    }

    public static void putCallbackInfo(Context context, JSONObject payload) {
        String key = Base64DecryptUtils.decrypt(new byte[]{}, 112);
        try {
            JSONObject object = ALiYunUploader.callback(context);
            payload.put(key, object);
        } catch (Exception e) {
        }
    }

    public static void putFetchedInfo(Context context, JSONObject payload) {
        String key = Base64DecryptUtils.decrypt(new byte[]{}, 10);
        try {
            // Only the first call in the process may contact the provider; later calls return the
            // cached result, which may be null.
            String result = ALiYunUploader.fetchCachedValue(context);
            payload.put(key, result);
        } catch (Exception e) {
        }
    }
}
