/*
 * Fetches a per-ad config map from ServiceManager.ConfigLoader and reads string parameters from
 * it, such as the app id and secret.
 */
package app.sdk.ad.feed;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;

public class AdLoadParams {
    public HashMap<String, String> config = null;

    /**
     * Adopts the fetched map only when it holds the required key. Otherwise it keeps the earlier
     * config, possibly null, and returns false.
     */
    public boolean load(String adId) {
        HashMap<String, String> config = app.sdk.ad.ServiceManager.ConfigLoader.loadConfig(adId);
        if(config.containsKey(Base64DecryptUtils.decrypt(new byte[]{},57))) {
            this.config = config;
            return true;
        }
        return false;
    }

    /**
     * Never returns null: both a missing config and an absent key give an empty string.
     */
    public String getValue(String param) {
        String value;
        if(config != null) {
            value = config.get(param);
        }
        else {
            value = null;
        }

        if(value == null) {
            value = "";
        }
        return value;
    }

    public String getAppId() {
        return getValue(HexDecryptUtils.decrypt(new byte[]{},73));
    }

    public String getSecret() {
        return getValue(HexDecryptUtils.decrypt(new byte[]{},142));
    }
}
