/*
 * Query-string helpers built on android.net.Uri. appendParam glues an encoded pair onto the raw
 * URL string. putUrlParam and addUrlParam first check whether the key is present, then either
 * replace its value or leave the URL unchanged, and fall back to appendParam when the key is
 * absent.
 */
package com.qq.ads.comm.plugin.util;

import android.net.Uri;
import android.text.TextUtils;

/**
 * 字符串与URL参数拼接
 */
public class StringOps {
    /** 在URL后追加参数（不检查是否已存在） */
    public static String appendParam(String url, String key, String value) {
        if (url == null || TextUtils.isEmpty(key)) {
            return url;
        }
        String pair = Uri.encode(key) + "=" + Uri.encode(value == null ? "" : value);
        // Separator choice: with no "?" in the URL a "?" is added, after a trailing "?" or "&"
        // nothing is added, and otherwise "&" is used. For example, ("a?x=1", "k", "v w") gives
        // "a?x=1&k=v%20w".
        return url + (url.contains("?") ? (url.endsWith("?") || url.endsWith("&") ? "" : "&") : "?") + pair;
    }

    /** 设置URL参数：已存在则替换其值，否则追加 */
    public static String putUrlParam(String url, String key, String value) {
        if (url == null || TextUtils.isEmpty(key)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        // getQueryParameter returns null only when the key is absent. A key with an empty value
        // still counts as present and takes the rebuild path.
        if (uri.getQueryParameter(key) == null) {
            return appendParam(url, key, value);
        }
        // The query is rebuilt in the order getQueryParameterNames gives. A repeated target key
        // collapses to a single pair with the new value, while every other key keeps all of its
        // values.
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (name.equals(key)) {
                builder.appendQueryParameter(name, value == null ? "" : value);
            } else {
                for (String v : uri.getQueryParameters(name)) {
                    builder.appendQueryParameter(name, v);
                }
            }
        }
        return builder.build().toString();
    }

    /** 参数不存在时追加 */
    public static String addUrlParam(String url, String key, String value) {
        if (url == null || TextUtils.isEmpty(key)) {
            return url;
        }
        return Uri.parse(url).getQueryParameter(key) == null ? appendParam(url, key, value) : url;
    }

    public static String join(String first, String separator, String second) {
        // String concatenation turns null arguments into "null".
        return first + separator + second;
    }

    /** 以prefix开头并以suffix结尾 */
    public static boolean matches(String str, String prefix, String suffix) {
        return str != null && str.startsWith(prefix) && str.endsWith(suffix);
    }
}
