/*
 * Sends HTTP requests with HttpURLConnection and returns the response body as a string, or null
 * when the request fails. postBytes writes a raw byte body with headers taken from
 * ServerConfigManager, NetworkUtils and AppContext. The form and query helpers all pass through
 * doRequest, which turns a parameter map into an encoded query with buildQuery and can append a
 * digest from buildSign. checkUrlReachable probes a URL on its own, following redirects by hand up
 * to MAX_REDIRECTS. Method names, header names, charsets and log text all come from decrypt calls
 * at run time.
 */
package com.xiaomi.onetrack.http;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.crypto.DigestUtil;
import com.xiaomi.onetrack.crypto.ServerConfigManager;
import com.xiaomi.onetrack.event2.AppContext;
import com.xiaomi.onetrack.util.IoUtils;
import com.xiaomi.onetrack.util.Logger2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 发送HTTP请求的工具类
 */
public class HttpClientUtil {
    private static String LOG_TAG = Base64DecryptUtils.decrypt(new byte[]{}, 91);
    /**
     * Both timeouts are in milliseconds and are applied to each connection opened here: 10 s to
     * connect and 15 s between reads.
     */
    public static final int CONNECT_TIMEOUT = 10000;
    public static final int READ_TIMEOUT = 15000;
    /**
     * Number of redirect hops checkUrlReachable follows, so it makes at most one request more than
     * this.
     */
    private static final int MAX_REDIRECTS = 3;

    private static final String KEY_HEX_70 = HexDecryptUtils.decrypt(new byte[]{}, 70);
    private static final String KEY_HEX_148 = HexDecryptUtils.decrypt(new byte[]{}, 148);
    private static final String KEY_HEX_185 = HexDecryptUtils.decrypt(new byte[]{}, 185);
    private static final String KEY_HEX_132 = HexDecryptUtils.decrypt(new byte[]{}, 132);
    private static final String KEY_HEX_6 = HexDecryptUtils.decrypt(new byte[]{}, 6);
    private static final String KEY_BASE64_128 = Base64DecryptUtils.decrypt(new byte[]{}, 128);
    public static final String KEY_HEX_79 = HexDecryptUtils.decrypt(new byte[]{}, 79);
    public static final String KEY_HEX_91 = HexDecryptUtils.decrypt(new byte[]{}, 91);
    public static final String KEY_BASE64_158 = Base64DecryptUtils.decrypt(new byte[]{}, 158);
    public static final String KEY_HEX_118 = HexDecryptUtils.decrypt(new byte[]{}, 118);

    public static final String KEY_BASE64_114 = Base64DecryptUtils.decrypt(new byte[]{}, 114);

    private HttpClientUtil() {
    }

    /**
     * Writes content as the whole request body, then reads the full response whatever the status
     * code. getInputStream throws for error statuses, and the catch turns that into a null return.
     * content must not be null, because its length is logged before the try.
     */
    public static String postBytes(String httpUrl, byte[] content) throws IOException {
        Logger2.debug(LOG_TAG, HexDecryptUtils.decrypt(new byte[]{}, 182) + httpUrl + Base64DecryptUtils.decrypt(new byte[]{}, 213) + content.length);
        OutputStream outputStream = null;
        InputStream inputStream = null;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(httpUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            conn.setDoOutput(true);
            conn.setRequestMethod(Base64DecryptUtils.decrypt(new byte[]{}, 182));
            conn.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{}, 5), HexDecryptUtils.decrypt(new byte[]{}, 54));
            // Takes the second element of the server config ids array, so that array must hold at
            // least two entries.
            String region = ServerConfigManager.getInstance().getIds()[1];
            conn.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{}, 250), region);
            // Stamps the request with the current wall-clock time in milliseconds as a decimal
            // string.
            conn.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{}, 238), Long.toString(System.currentTimeMillis()));
            conn.setRequestProperty(Base64DecryptUtils.decrypt(new byte[]{}, 164), NetworkUtils.getNetType(AppContext.getContext()).toString());
            conn.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{}, 166), AppContext.getRequestHeaderValue());
            conn.setRequestProperty(Base64DecryptUtils.decrypt(new byte[]{}, 221), Base64DecryptUtils.decrypt(new byte[]{}, 218));
            Logger2.debug(LOG_TAG, HexDecryptUtils.decrypt(new byte[]{}, 199) + region);
            outputStream = conn.getOutputStream();
            outputStream.write(content, 0, content.length);
            outputStream.flush();
            // Reading the response code sends the request; the code is only logged, never checked.
            int code = conn.getResponseCode();

            inputStream = conn.getInputStream();
            byte[] bytes = IoUtils.readBytes(inputStream);
            Logger2.debug(LOG_TAG, String.format(HexDecryptUtils.decrypt(new byte[]{}, 132), httpUrl, code));
            return new String(bytes, HexDecryptUtils.decrypt(new byte[]{}, 121));
        } catch (IOException e) {
            Logger2.error(LOG_TAG, String.format(Base64DecryptUtils.decrypt(new byte[]{}, 139), httpUrl, e.getMessage()));
            return null;
        } finally {
            IoUtils.closeQuietly(inputStream);
            IoUtils.closeQuietly(outputStream);
            IoUtils.disconnect(conn);
        }
    }

    /**
     * Form call that always asks for a signature.
     */
    public static String postForm(String url, Map<String, String> postParams) throws IOException {
        return postFormSigned(url, postParams, true);
    }

    /**
     * Delegates to doRequest with a fixed method constant and the caller's choice of signing.
     */
    public static String postFormSigned(String url, Map<String, String> postParams, boolean needSign) throws IOException {
        return doRequest(HexDecryptUtils.decrypt(new byte[]{}, 77), url, postParams, needSign);
    }

    /**
     * 判断某个URL是否可以访问，逻辑如下<br/>
     * <ol>
     * <li>响应码既不是3xx也不是5xx，返回true</li>
     * <li>url有跳转，重新判断跳转地址；跳转次数达到上限时返回true</li>
     * <li>响应码为5xx或请求出错，返回false</li>
     * </ol>
     * 
     * @param url 待判断的url
     * @return true-可访问 false-不可访问
     */
    public static boolean checkUrlReachable(String url) {
        // An empty or null URL is reported as reachable without any network call.
        if (TextUtils.isEmpty(url)) {
            Logger2.debug(LOG_TAG, HexDecryptUtils.decrypt(new byte[]{}, 9));
            return true;
        }

        boolean result;
        HttpURLConnection conn = null;
        // responseCode starts at 0 so the first pass skips the redirect branch; after that it
        // holds the previous hop's status.
        int responseCode = 0;
        int redirectCount = 0;
        try {
            while (true) {
                // Trace with every hop answering 302: the passes fetch the start URL, then three
                // redirect targets with redirectCount at 1, 2 and 3. The fifth pass sees 3 >= 3
                // and returns true.
                if (redirectCount >= MAX_REDIRECTS) {
                    Logger2.debug(LOG_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 78));
                    result = true;
                    break;
                }
                if (responseCode / 100 == 3) {
                    redirectCount++;
                    // The next target is read from a header of the previous connection, which is
                    // still open because the 3xx branch below continues without disconnecting.
                    url = conn.getHeaderField(HexDecryptUtils.decrypt(new byte[]{}, 10));
                    Logger2.debug(LOG_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 50) + url);
                }
                URL httpUrl = new URL(url);
                conn = (HttpURLConnection) httpUrl.openConnection();

                // Automatic redirects are off so each 3xx reaches this loop and is counted.
                conn.setInstanceFollowRedirects(false);
                conn.setRequestMethod(Base64DecryptUtils.decrypt(new byte[]{}, 36));
                conn.setConnectTimeout(CONNECT_TIMEOUT);
                conn.setReadTimeout(READ_TIMEOUT);

                responseCode = conn.getResponseCode();
                Logger2.debug(LOG_TAG, HexDecryptUtils.decrypt(new byte[]{}, 17) + url + HexDecryptUtils.decrypt(new byte[]{}, 34) + responseCode);

                if (responseCode / 100 == 3) {
                    // 保留当前连接，下一轮从中读取跳转地址
                    continue;
                }
                // Anything but 5xx counts as reachable: 200 gives 2 and 404 gives 4, both true;
                // 503 gives 5, so false.
                result = responseCode / 100 != 5;
                break;
            }
        } catch (ProtocolException e) {
            // A ProtocolException whose message contains a fixed text counts as reachable. Any
            // other one, or one with an empty message, counts as unreachable.
            if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains(Base64DecryptUtils.decrypt(new byte[]{}, 9))) {
                Logger2.debug(LOG_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 36));
                // 特定的协议异常视为可访问
                result = true;
            } else {
                result = false;
            }
        } catch (Exception e) {
            Logger2.error(LOG_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 253) + e.getMessage());
            result = false;
        } finally {
            // Only the last connection opened is released here; an exception from disconnecting is
            // ignored, so result stands.
            try {
                IoUtils.disconnect(conn);
            } catch (Exception e) {
            }
        }

        return result;
    }

    /**
     * Fetches with no parameters and no signature; with params null, doRequest builds no query.
     */
    public static String getUrl(String url) throws IOException {
        return getUrlSigned(url, null, false);
    }

    /**
     * Signed variant: params are encoded and a signature pair is appended.
     */
    public static String getUrlWithParams(String url, Map<String, String> params) throws IOException {
        return getUrlSigned(url, params, true);
    }

    public static String getUrlSigned(String url, Map<String, String> params, boolean needSign) throws IOException {
        return doRequest(Base64DecryptUtils.decrypt(new byte[]{}, 69), url, params, needSign);
    }

    /**
     * Builds the query first, attaches it to the URL or writes it as the body depending on which
     * method constant matches, then reads the whole response. Any exception, including an error
     * status thrown by getInputStream, is logged and becomes a null return.
     */
    private static String doRequest(String method, String url, Map<String, String> params, boolean needSign) {
        OutputStream outputStream = null;
        InputStream inputStream = null;
        HttpURLConnection conn = null;
        String httpUrl = url;
        try {
            // With null params, query stays null, so neither the URL suffix nor the body branch
            // below applies.
            String query = params == null ? null : buildQuery(params, needSign);

            // For this method constant the query goes onto the URL after a separator.
            if (HexDecryptUtils.decrypt(new byte[]{}, 5).equals(method) && (query != null)) {
                httpUrl += Base64DecryptUtils.decrypt(new byte[]{}, 205) + query;
            }

            URL target = new URL(httpUrl);
            conn = (HttpURLConnection) target.openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);

            // The first matching constant only sets the request method. The second also sets a
            // header and writes the encoded query as the body, but only when a query exists.
            if (HexDecryptUtils.decrypt(new byte[]{}, 30).equals(method)) {
                conn.setRequestMethod(HexDecryptUtils.decrypt(new byte[]{}, 43));
            } else if (HexDecryptUtils.decrypt(new byte[]{}, 126).equals(method) && (query != null)) {
                conn.setRequestMethod(Base64DecryptUtils.decrypt(new byte[]{}, 134));
                conn.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{}, 80), Base64DecryptUtils.decrypt(new byte[]{}, 253));
                conn.setDoOutput(true);
                byte[] content = query.getBytes(HexDecryptUtils.decrypt(new byte[]{}, 128));
                outputStream = conn.getOutputStream();
                outputStream.write(content, 0, content.length);
                outputStream.flush();
            }

            // The logged URL is the one passed in, without any appended query.
            int code = conn.getResponseCode();
            inputStream = conn.getInputStream();
            byte[] bytes = IoUtils.readBytes(inputStream);
            Logger2.debug(LOG_TAG, String.format(Base64DecryptUtils.decrypt(new byte[]{}, 19), url, code));
            return new String(bytes, Base64DecryptUtils.decrypt(new byte[]{}, 197));
        } catch (Exception e) {
            Logger2.error(LOG_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 90), e);
            return null;
        } finally {
            IoUtils.closeQuietly(inputStream);
            IoUtils.closeQuietly(outputStream);
            IoUtils.disconnect(conn);
        }
    }

    /**
     * Joins entries as encoded key, separator and encoded value, in the map's own iteration order.
     * Empty keys are skipped, and null values are replaced by a fixed constant before encoding.
     * For example, {a=1, ""=x, b=null} yields two pairs, the second holding the encoded constant.
     */
    private static String buildQuery(Map<String, String> paramsArray, boolean needSign) {
        StringBuilder queryBuilder = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = paramsArray.entrySet().iterator();

        try {
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                if (TextUtils.isEmpty(entry.getKey())) {
                    continue;
                }
                // The delimiter goes before every pair except the first, so the query never starts
                // or ends with one.
                if (queryBuilder.length() > 0) {
                    queryBuilder.append(Base64DecryptUtils.decrypt(new byte[]{}, 13));
                }

                queryBuilder.append(URLEncoder.encode(entry.getKey(), Base64DecryptUtils.decrypt(new byte[]{}, 232)));
                queryBuilder.append(HexDecryptUtils.decrypt(new byte[]{}, 190));
                queryBuilder.append(URLEncoder.encode(entry.getValue() == null ? HexDecryptUtils.decrypt(new byte[]{}, 109) : entry.getValue(), HexDecryptUtils.decrypt(new byte[]{}, 135)));
            }
            // 检查是否需要签名
            if (needSign) {
                // The signature is computed over the original map, not the encoded query, so URL
                // encoding does not change it.
                String sign = buildSign(paramsArray);
                // A delimiter comes before the signature pair only when another pair was written;
                // with an empty map the query is just the signature pair.
                if (queryBuilder.length() > 0) {
                    queryBuilder.append(HexDecryptUtils.decrypt(new byte[]{}, 130));
                }
                queryBuilder.append(URLEncoder.encode(Base64DecryptUtils.decrypt(new byte[]{}, 152), HexDecryptUtils.decrypt(new byte[]{}, 62)));
                queryBuilder.append(Base64DecryptUtils.decrypt(new byte[]{}, 8));
                queryBuilder.append(URLEncoder.encode(sign, HexDecryptUtils.decrypt(new byte[]{}, 90)));
            }
        } catch (UnsupportedEncodingException e) {
            // If a charset is rejected, the query built up to that point is still returned.
            Logger2.error(LOG_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 88));
        }
        return queryBuilder.toString();
    }

    /**
     * Concatenates key then value for each non-empty key in ascending String order, adds a fixed
     * suffix, and returns DigestUtil's hex digest of the result. For example, {b=2, a=1} becomes
     * a1b2 plus the suffix. Sorting makes the signature independent of the map's iteration order,
     * and a null map signs only the suffix.
     */
    public static String buildSign(Map<String, String> params) {
        StringBuilder stringBuilder = new StringBuilder();
        if (params != null) {
            List<String> keys = new ArrayList<>(params.keySet());
            // key升序排列并跳过空key后的拼接字符串
            Collections.sort(keys);
            for (String key : keys) {
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                stringBuilder.append(key);
                // StringBuilder appends a null value as the four characters null.
                stringBuilder.append(params.get(key));
             }
        }
        stringBuilder.append(HexDecryptUtils.decrypt(new byte[]{}, 181));
        return DigestUtil.primaryHexOfString(stringBuilder.toString());
    }
}
