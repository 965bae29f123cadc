package com.xiaomi.onetrack.crypto;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.event2.AppContext;
import com.xiaomi.onetrack.http.HttpClientUtil;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.NetworkConfig;
import com.xiaomi.onetrack.util.PreferenceUtil;
import com.xiaomi.onetrack.util.SwitchUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Obtains an encrypted configuration from the server, using an RSA-encrypted AES key,
 * and caches it in memory and in preferences.
 */
public class ServerConfigManager {
    private static final String configPrefKey;
    private static final String cachedKeyName;
    private static final String ivKeyName;
    private static final String encKeyName;
    public static final JSONObject emptyConfig;

    private Context appContext;
    private String[] cachedIds;
    private JSONObject cachedConfig = null;

    /**
     * Holds the singleton instance.
     */
    public static final class InstanceHolder {
        private final static ServerConfigManager INSTANCE = new ServerConfigManager();

        private InstanceHolder() {}

        public static ServerConfigManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Singleton behavior
     *
     * @return instance of ServerConfigManager
     */
    public static ServerConfigManager getInstance() {
        return InstanceHolder.getInstance();
    }

    // simply log differently based on whether or not we have the IDs
    private void logIds() {
        if (!Logger2.debugEnabled) { // if logging is disabled, skip
            return;
        }
        if (TextUtils.isEmpty(cachedIds[0]) || TextUtils.isEmpty(cachedIds[1])) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 198),
                    Base64DecryptUtils.decrypt(new byte[]{}, 145));
        } else {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 254),
                    HexDecryptUtils.decrypt(new byte[]{}, 99));
        }
    }

    private JSONObject getCachedConfig() {
        JSONObject cachedConfig = this.cachedConfig;
        if (cachedConfig == null) {
            cachedConfig = readConfigFromPrefs();
            if (cachedConfig != null) {
                this.cachedConfig = cachedConfig;
            }
        }
        if (cachedConfig == null) {
            cachedConfig = fetchConfigFromServer();
        }
        return cachedConfig;
    }

    // Read config from preferences, decrypting it
    private JSONObject readConfigFromPrefs() {
        try {
            String config = PreferenceUtil.getServerConfig();
            if (TextUtils.isEmpty(config)) {
                return null;
            }
            config = KeystoreCipher.decryptWithKeystore(appContext, config); // if non-empty, decrypt it
            return new JSONObject(config); // and then parse it
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public synchronized String[] getIds() {
        JSONObject jsonObject = getCachedConfig();
        // read cached or stored config, else fetch it from the server, and return its values
        cachedIds[0] = jsonObject != null ? jsonObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 15)) : "";
        cachedIds[1] = jsonObject != null ? jsonObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 247)) : "";
        logIds();
        return cachedIds;
    }

    // Fetch configuration from server
    public JSONObject fetchConfigFromServer() {
        String response;
        try {
            if (SwitchUtil.isSwitchOn(HexDecryptUtils.decrypt(new byte[]{}, 239))) {
                return emptyConfig; // skip the request and return the empty config
            }

            byte[] aesKey = CipherUtil.generateKey(); // generate a new key for encryption
            String keyBase64 = Base64Codec.encode(RsaEncryptor.encryptWithEmbeddedKey(aesKey));

            Map<String, String> map = new HashMap<>();
            map.put(Base64DecryptUtils.decrypt(new byte[]{}, 53), keyBase64);

            // Send the RSA-encrypted AES key to the server and get the response
            response = HttpClientUtil.postFormSigned(NetworkConfig.getInstance().getConfigUrl(), map, true);
            if (TextUtils.isEmpty(response)) {
                return cachedConfig;
            }

            JSONObject responseJson = new JSONObject(response); // Map response to JSON
            int errorCode = responseJson.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 134));
            JSONObject dataObject = responseJson.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 96));
            if (errorCode != 0 || dataObject == null) { // if we encounter an error, exit
                return cachedConfig;
            }

            String encryptedConfigBase64 = dataObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 106));
            String ivString = dataObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 253));
            if (TextUtils.isEmpty(encryptedConfigBase64) || TextUtils.isEmpty(ivString)) {
                return cachedConfig; // check whether both values are present
            }

            byte[] encryptedConfig = Base64Codec.decode(encryptedConfigBase64);
            // Decrypt received config using AES, with plain AES key, and re-encode in Base64
            byte[] decryptedConfigBytes = CipherUtil.decryptBytes(encryptedConfig, aesKey);
            String decryptedBase64Config = Base64Codec.encode(decryptedConfigBytes);

            JSONObject resultJson = new JSONObject();
            resultJson.put(Base64DecryptUtils.decrypt(new byte[]{}, 213), decryptedBase64Config);
            resultJson.put(HexDecryptUtils.decrypt(new byte[]{}, 219), ivString);

            cachedConfig = resultJson;
            PreferenceUtil.setServerConfig(KeystoreCipher.encryptWithKeystore(appContext, resultJson.toString()));
            PreferenceUtil.setServerConfigTime(System.currentTimeMillis());
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 137),
                    Base64DecryptUtils.decrypt(new byte[]{}, 33) + e.toString());
        }
        return cachedConfig;
    }

    static {
        emptyConfig = new JSONObject();
        cachedKeyName = Base64DecryptUtils.decrypt(new byte[]{}, 201);
        ivKeyName = Base64DecryptUtils.decrypt(new byte[]{}, 198);
        configPrefKey = Base64DecryptUtils.decrypt(new byte[]{}, 201);
        encKeyName = Base64DecryptUtils.decrypt(new byte[]{}, 75);
    }

    private ServerConfigManager() {
        this.cachedIds = new String[2];
        this.appContext = AppContext.getContext();
    }
}
