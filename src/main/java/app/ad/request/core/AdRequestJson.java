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
        long value = request.getTimeoutMillis();
        String timeout = value + "";
        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 60), timeout);
        String value1 = request.getPlacementId();
        String placementId = value1;
        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 147), placementId );
        b valueType = request.getValueType();
        String valueTypeTmp = valueType.a();
        String valueType1 = valueTypeTmp;
        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 200), valueType1);
        c_2 formatType = request.getFormatType();
        String formatTypeTmp = formatType.a();
        String formatType1 = formatTypeTmp;
        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 222), formatType1);
        a_2 clickType = request.getClickType();
        String clickTypeTmp = clickType.a();
        String clickType1 = clickTypeTmp;
        params.put(HexDecryptUtils.decrypt(new byte[]{}, 240), clickType1);
        String value2 = request.getSceneId();
        String sceneId = value2;
        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 186), sceneId);
        long expireMillis = request.getExpireMillis();
        String expireMillis1 = expireMillis + "";
        params.put(HexDecryptUtils.decrypt(new byte[]{}, 28), expireMillis1);
        params.put(HexDecryptUtils.decrypt(new byte[]{}, 228), HexDecryptUtils.decrypt(new byte[]{}, 26));
        return toJson(params);
    }
}
