/*
 * Builds a string from the HTTP method, a prefix, the query parameters sorted by name and a
 * secret, then returns it after passing it through Call.encode. Parameters are deduplicated by
 * name before sorting, and each name and value is URL-encoded.
 */
package Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.common.url;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.common.Call;
import adsdk.core.base.common.internal.server.api.ActivityHolder;

public final class ALiYunUploader {
    /**
     * 拼接请求方法、前缀、按名称排序的查询参数和密钥，交给 Call 处理后返回
     *
     * @param httpMethod       请求方法
     * @param prefix           前缀
     * @param queryParams      查询参数
     * @param storageKeySecret 密钥
     * @return Call 处理后的结果
     */
    public static String buildUrl(String httpMethod, String prefix, List<ActivityHolder> queryParams,
                                  String storageKeySecret) {
        StringBuilder result = new StringBuilder();
        StringBuilder stringPara = new StringBuilder();
        // With a null list, the method, the prefix and the parameter text are all skipped, which
        // leaves only the trailing separator and the secret.
        if (queryParams != null) {
            result.append(Base64DecryptUtils.decrypt(new byte[]{}, 70));
            result.append(HexDecryptUtils.decrypt(new byte[]{0}, 10)).append(httpMethod).append(HexDecryptUtils.decrypt(new byte[]{-19}, 231)).append(prefix).append(Base64DecryptUtils.decrypt(new byte[]{}, 205));
            Map<String, ActivityHolder> params = new HashMap<String, ActivityHolder>();
            List<String> paramNames = new ArrayList<String>();
            for (ActivityHolder param : queryParams) {
                if (param == null || TextUtils.isEmpty(param.getName())) {
                    continue;
                }
                String paramName = param.getName();
                // A repeated name is listed once, at its first position, but the map keeps the
                // last holder for it. For example, [b=1, a=2, b=3] yields a=2 then b=3.
                if (!params.containsKey(paramName)) {
                    paramNames.add(paramName);
                }
                params.put(paramName, param);
            }
            // Sorting uses String natural order, which is case-sensitive, so any upper-case
            // initial sorts before any lower-case one.
            Collections.sort(paramNames);
            for (String paramName : paramNames) {
                if (stringPara.length() > 0) {
                    stringPara.append(Base64DecryptUtils.decrypt(new byte[]{}, 92));
                }
                // The map lookup cannot miss, because the first loop put every listed name into
                // the map.
                stringPara.append(URLEncoder.encode(paramName)).append(Base64DecryptUtils.decrypt(new byte[]{}, 189))
                        .append(URLEncoder.encode(params.get(paramName).getValue()));
            }
        }
        result.append(stringPara).append(Base64DecryptUtils.decrypt(new byte[]{}, 139)).append(storageKeySecret);

        return Call.encode(result.toString());
    }
}
