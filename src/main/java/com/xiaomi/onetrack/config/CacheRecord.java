/*
 * Holds one cached configuration row: its key, a sample rate taken from the extras JSON, a stored
 * timestamp, the raw data text and the parsed extras.
 */
package com.xiaomi.onetrack.config;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.json.JSONObject;

public class CacheRecord {
    public String key;
    public long sampleRate;
    public long timestamp;
    public String data;
    public JSONObject extras;

    @Override
    public String toString() {
        // Key and data are each followed by a quote character, and the text ends with a quote and
        // a closing brace; a null extras prints as null through string concatenation.
        return  Base64DecryptUtils.decrypt(new byte[]{}, 62) + key + '\'' +
                Base64DecryptUtils.decrypt(new byte[]{}, 38) + sampleRate +
                HexDecryptUtils.decrypt(new byte[]{}, 253) + timestamp +
                Base64DecryptUtils.decrypt(new byte[]{}, 43) + data + '\'' +
                HexDecryptUtils.decrypt(new byte[]{}, 229)  +
                extras + '\'' + '}';
    }
}
