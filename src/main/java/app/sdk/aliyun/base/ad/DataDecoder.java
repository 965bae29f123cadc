package app.sdk.aliyun.base.ad;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Decodes the Base64 data block of a server answer (e.g. the real-name certification result). */
public class DataDecoder {
    public static String decode(String data) {
        return new String(Base64.decode(data, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
