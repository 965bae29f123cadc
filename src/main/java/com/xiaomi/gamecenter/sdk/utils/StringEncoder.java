/*
 * Encodes UTF-8 text as Base64 using '-' and '_' in place of '+' and '/', on one line, with '='
 * padding kept.
 */
package com.xiaomi.gamecenter.sdk.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 标识的编码（URL 安全的 Base64，不换行）
 */
public class StringEncoder {

    public static String encode(String value) {
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
