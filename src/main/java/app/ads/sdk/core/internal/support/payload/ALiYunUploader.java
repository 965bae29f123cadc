/*
 * Gathers device details for an ad payload and caches one value fetched from a content provider.
 * fetchCachedValue calls a provider method through a ContentProviderClient, reads a JSON string
 * from the returned Bundle and keeps one field of it in the static cachedValue. callback builds a
 * fresh JSONObject from the SDK level, the device ids joined by joinList, the constant 523 and a
 * fixed string. The two static fields act as a one-shot cache, so later callers receive whatever
 * the first attempt stored, which may be null.
 */
package app.ads.sdk.core.internal.support.payload;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.List;

import org.json.JSONObject;

import app.core.core.core.core.util.AdLogger;
import adsdk.core.impl.base.common.utils.AppContextProvider;
import com.xiaomi.onetrack.util.DeviceUtil;

public class ALiYunUploader {

    /**
     * Stays null until a query returns a non-empty info string that holds the wanted field.
     */
    public static String cachedValue = null;

    /**
     * Cleared before the query starts, so a failed or empty attempt is never retried while the
     * class stays loaded.
     */
    public static boolean canQuery = true;

    /** Queries the content provider once and caches the value it returns. */
    public static String fetchCachedValue(Context context) {
        // With canQuery already false and nothing cached, the call returns null at once without
        // contacting the provider.
        if (TextUtils.isEmpty(cachedValue) && canQuery) {
            canQuery = false;
            ContentResolver resolver = context.getContentResolver();
            ContentProviderClient client = null;
            try {
                Uri uri = Uri.parse(HexDecryptUtils.decrypt(new byte[]{}, 57));
                client = resolver.acquireContentProviderClient(uri);
                // a missing client or result fails here and is logged below
                String funName = Base64DecryptUtils.decrypt(new byte[]{}, 18);
                Bundle extra = new Bundle();
                Bundle result = client.call(funName, "", extra);
                String info = result.getString(HexDecryptUtils.decrypt(new byte[]{}, 253));
                if (!TextUtils.isEmpty(info)) {
                    JSONObject jo = new JSONObject(info);
                    // JSONObject.getString throws when the field is absent, so control goes to the
                    // catch and cachedValue stays unset.
                    cachedValue = jo.getString(Base64DecryptUtils.decrypt(new byte[]{}, 61));
                }
            } catch (Exception e) {
                AdLogger.error(Base64DecryptUtils.decrypt(new byte[]{}, 232), HexDecryptUtils.decrypt(new byte[]{}, 31), e);
            } finally {
                // Runs on every path, including failures, so the client is released exactly once;
                // API 24 and later use close(), older levels use release().
                if (!(client == null)) {
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        client.close();
                    } else {
                        client.release();
                    }
                }
            }
        }
        return cachedValue;
    }

    /**
     * Fields are put in a fixed order, and a failure part way through is logged while the partly
     * filled object is still returned.
     */
    public static JSONObject callback(Context context) {
        JSONObject json = new JSONObject();
        try {
            String key1 = HexDecryptUtils.decrypt(new byte[]{}, 131);
            json.put(key1, Build.VERSION.SDK_INT);

            String key2 = HexDecryptUtils.decrypt(new byte[]{}, 152);
            // joinList can return null, and JSONObject.put with a null value removes the key, so
            // the key is then simply absent.
            json.put(key2, ALiYunUploader.joinList(context));

            String key3 = Base64DecryptUtils.decrypt(new byte[]{}, 117);
            json.put(key3, 523);

            String key4 = Base64DecryptUtils.decrypt(new byte[]{}, 132);
            json.put(key4, Base64DecryptUtils.decrypt(new byte[]{}, 36));
        } catch (Throwable t) {
            AdLogger.error(Base64DecryptUtils.decrypt(new byte[]{}, 104), Base64DecryptUtils.decrypt(new byte[]{}, 15), t);
        }
        // The whole JSON text is logged only when debug mode is on.
        if (AppContextProvider.isDebugOn()) {
            String message = Base64DecryptUtils.decrypt(new byte[]{}, 37)
                    + json.toString();
            AdLogger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 13), message);
        }
        return json;
    }

    /**
     * Joins the loaded ids with a separator, so ["a","b","c"] gives a, separator, b, separator, c,
     * and a single id comes back unchanged; a null or empty list gives null.
     */
    public static String joinList(Context context) {
        List<String> list = DeviceUtil.loadDeviceIds(context);
        String result = null;
        if (list != null && list.size() > 0) {
            boolean first = true;
            for (String item : list) {
                if (first) {
                    result = item;
                    first = false;
                } else {
                    result = result + HexDecryptUtils.decrypt(new byte[]{}, 39) + item;
                }
            }
        }
        return result;
    }
}
