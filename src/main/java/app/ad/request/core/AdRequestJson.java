/*
 * Turns an AdRequest into a flat JSON object of string values. requestToJson writes each request
 * field as a string into the caller's map, under keys produced by the decryption utilities, and
 * adds one fixed entry. toJson then copies every map entry into a new JSONObject. The caller's map
 * is changed in place, and any entries it already held stay unless a request key replaces them.
 */
package app.ad.request.core;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bytedance.a.a.a_2;
import com.bytedance.a.a.b;
import com.bytedance.a.a.c_2;

import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class AdRequestJson {
    /**
     * The entry set is read inside the try, so a null map or a failing put is printed and
     * swallowed; the result is then empty or holds only the entries copied before the failure.
     */
    public static JSONObject toJson(Map<String, String> params) {
        JSONObject jsonObject = new JSONObject();
        try {
            Set<Map.Entry<String, String>> entries = params.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                jsonObject.put(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public static JSONObject requestToJson(AdRequest request, Map<String,String> params) {
        // Both long values become decimal strings by concatenation; for example, 3000 becomes
        // "3000".
        String timeout = request.getTimeoutMillis() + "";
        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 60), timeout);
        String placementId = request.getPlacementId();
        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 147), placementId );
        b valueType = request.getValueType();
        // The value, format and click types must be non-null here, because a() is called on each
        // to get its string form.
        String valueType1 = valueType.a();
        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 200), valueType1);
        c_2 formatType = request.getFormatType();
        String formatType1 = formatType.a();
        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 222), formatType1);
        a_2 clickType = request.getClickType();
        String clickType1 = clickType.a();
        params.put(HexDecryptUtils.decrypt(new byte[]{}, 240), clickType1);
        String sceneId = request.getSceneId();
        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 186), sceneId);
        long expireMillis = request.getExpireMillis();
        params.put(HexDecryptUtils.decrypt(new byte[]{}, 28), expireMillis + "");
        // This entry's key and value both come from the decryption utility and do not depend on
        // the request.
        params.put(HexDecryptUtils.decrypt(new byte[]{}, 228), HexDecryptUtils.decrypt(new byte[]{}, 26));
        // The JSON covers the whole map, so it also includes any entries the caller added before
        // this call.
        return toJson(params);
    }
}
