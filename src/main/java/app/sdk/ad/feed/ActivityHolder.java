/*
 * Carries one ad entry's ad id, title, link and token, plus a name, value, type and integer code,
 * and renders them together as a single JSON object string. The constructor fixes the four
 * identity fields, and set fills the other four later. If toJson runs before set, the code is
 * written as zero and the null strings are left out, because org.json drops a key whose value is
 * null.
 */
package app.sdk.ad.feed;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityHolder {
    public String name;
    public String value;
    public String type;
    public int code;

    public String adId;
    public String title;
    public String url;

    public String token;

    public ActivityHolder(String adId, String title, String url, String token) {
        this.adId = adId;
        this.title = title;
        this.url = url;
        this.token = token;
    }

    /**
     * Overwrites all four descriptive fields at once, so calling it again replaces the earlier
     * values.
     */
    public void set(String name, String value, String type, int code) {
        this.name = name;
        this.value = value;
        this.type = type;
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Each key comes from a decrypt helper call. If any put throws JSONException, the stack trace
     * is printed and an empty string is returned instead of partial JSON.
     */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(HexDecryptUtils.decrypt(new byte[]{},87),code);
            json.put(Base64DecryptUtils.decrypt(new byte[]{},106),name);
            json.put(Base64DecryptUtils.decrypt(new byte[]{},37),value);
            json.put(HexDecryptUtils.decrypt(new byte[]{},30),type);
            json.put(HexDecryptUtils.decrypt(new byte[]{},91),adId);
            json.put(Base64DecryptUtils.decrypt(new byte[]{},5),title);
            json.put(Base64DecryptUtils.decrypt(new byte[]{},12),url);
            json.put(Base64DecryptUtils.decrypt(new byte[]{},1),token);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return json.toString();
    }
}
