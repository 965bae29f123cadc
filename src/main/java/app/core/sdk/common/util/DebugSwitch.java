/*
 * Fetches an IP address, a city and a coordinate with an HTTP GET, parses the JSON reply and saves
 * each value as a string preference through PrefsStore. A lazily created shared instance exposes
 * the request method and two getters that read preferences back, each defaulting to an empty
 * string.
 */
package app.core.sdk.common.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.json.JSONObject;

import app.core.sdk.common.http.Connectivity;
import app.core.sdk.common.http.HttpRequest;
import app.core.sdk.common.http.callback.Callback;

public class DebugSwitch {

    public static DebugSwitch instance;
    public static String TAG = "NetIpCityUtils";

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static DebugSwitch getInstance() {
        if (instance == null) {
            instance = new DebugSwitch();
        }
        return instance;
    }

    public String getIp(){
        return PrefsStore.getString(HexDecryptUtils.decrypt(new byte[] {}, 105), "");
    }

    public String getCity(){
        return PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[] {}, 243), "");
    }

    // Requests the values only when nothing is cached yet, then stores them in the preferences.
    public void requestIpCity(){
        String address = PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[] {}, 72), "");
        // Any non-empty stored value ends the method before a request is built, so the network is
        // contacted only while that preference is empty or missing.
        if (!TextUtils.isEmpty(address)){
            return;
        }
        HttpRequest http = HttpRequest.newInstance();
        Callback callback = new Callback() {
            @Override
            public void onResponse(Connectivity connectivity) {
                // TextUtils.isEmpty is true for a null or empty body, which skips parsing and logs
                // an error instead.
                if (!TextUtils.isEmpty(connectivity.getBody())){
                    try {
                        JSONObject object = new JSONObject(connectivity.getBody());
                        // optString returns an empty string for a missing field, so absent fields
                        // are stored as empty strings rather than throwing.
                        String ip = object.optString(Base64DecryptUtils.decrypt(new byte[] {}, 36));
                        String city = object.optString(Base64DecryptUtils.decrypt(new byte[] {}, 199));
                        String coordinate = object.optString(Base64DecryptUtils.decrypt(new byte[] {}, 97));
                        PrefsStore.putString(Base64DecryptUtils.decrypt(new byte[] {}, 204), city);
                        PrefsStore.putString(Base64DecryptUtils.decrypt(new byte[] {}, 64), ip);
                        PrefsStore.putString(Base64DecryptUtils.decrypt(new byte[] {}, 92), coordinate);
                        Logger2.info(TAG, HexDecryptUtils.decrypt(new byte[] {}, 45) + city + HexDecryptUtils.decrypt(new byte[] {}, 11) + ip +  HexDecryptUtils.decrypt(new byte[] {}, 12) + coordinate);
                    }catch (Exception e){
                        // Reached when the body is not valid JSON; the JSONObject constructor
                        // throws before any putString runs, so nothing is written.
                        e.printStackTrace();
                        Logger2.info(TAG, HexDecryptUtils.decrypt(new byte[] {}, 64) + e.getMessage());
                    }
                }else{
                    Logger2.error(TAG, HexDecryptUtils.decrypt(new byte[] {}, 82));
                }
            }
        };
        // Issues the GET with null as its second argument; the reply is handled by the callback
        // built above.
        http.get(Base64DecryptUtils.decrypt(new byte[] {}, 171), null, callback, HexDecryptUtils.decrypt(new byte[] {}, 108));
    }

}
