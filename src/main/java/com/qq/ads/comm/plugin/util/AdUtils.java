/*
 * Turns raw ad data into display values. resolveTextColor picks a text color for an ad from a JSON
 * array of color entries in the SDK config, falling back to a fixed default color. parseAdInfo
 * builds an AdInfo2 from an ad JSON object and rejects it when either of its two required fields
 * is empty. hasValidCreative applies that same required-field rule to the AdInfo2 already attached
 * to an item. The methods share no state and can be called in any order.
 */
package com.qq.ads.comm.plugin.util;

import android.graphics.Color;
import android.text.TextUtils;

import com.qq.e.comm.plugin.model.AdInfo2;
import com.qq.e.comm.plugin.model.AdItem;
import com.qq.e.comm.plugin.core.SdkContext;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdUtils {

    /**
     * Starts from a fixed default color and returns it unchanged when adItem is null, when the
     * palette is not a JSON array, or when no entry has the key.
     */
    public static int resolveTextColor(AdItem adItem) {
        int color = Color.parseColor(com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 116));
        if (adItem != null) {
            String rawColorPalette = SdkContext.getInstance().getConfig().getString(com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 106));
            Logger2.log(com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 162), com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 45) + rawColorPalette);
            // An empty or missing config value is replaced by a fixed default palette, so parsing
            // always has input.
            String colorPalette = TextUtils.isEmpty(rawColorPalette) ? com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 186) : rawColorPalette;
            // Items of type 25 look up one fixed key; every other type uses its own color key.
            String key = adItem.getType() != 25 ? adItem.getColorKey() : com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 164);
            try {
                JSONArray colors = new JSONArray(colorPalette);
                int len = colors.length();
                // Every entry is scanned and each non-empty match overwrites color, so the last
                // match wins. For example, with three entries where the first and third carry the
                // key, the third entry's color is returned.
                for (int i = 0; i < len; i++) {
                    JSONObject colorEntry = colors.getJSONObject(i);
                    String rawColor = colorEntry.optString(key);
                    if (!TextUtils.isEmpty(rawColor)) {
                        color = Color.parseColor(rawColor);
                    }
                }
            } catch (Exception e) {
                // A malformed palette or an unparsable color string stops the scan here, and any
                // color matched before the failure is kept.
                e.printStackTrace();
            }
        }
        return color;
    }

    /**
     * Returns null when either required field is missing or empty, so callers must check for null.
     * Other fields that are absent become empty strings through optString.
     */
    public static AdInfo2 parseAdInfo(JSONObject adInfo) {
        AdInfo2 creative = new AdInfo2();
        // mandatory attributes
        creative.value = adInfo.optString(com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 13));
        creative.name = adInfo.optString(com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 205));
        if (TextUtils.isEmpty(creative.value) || TextUtils.isEmpty(creative.name)) {
            return null;
        }
        // optional attributes
        JSONArray imageUrls = adInfo.optJSONArray(com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 130));
        // items is left unset when the array is missing or empty, rather than holding a
        // zero-length array.
        if (imageUrls != null && imageUrls.length() > 0) {
            creative.items = new String[imageUrls.length()];
            int length = imageUrls.length();
            for (int i = 0; i < length; i++) {
                creative.items[i] = imageUrls.optString(i);
            }
        }
        creative.text = adInfo.optString(com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 18));
        creative.extra = adInfo.optString(com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 57));
        creative.style = adInfo.optString(com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 19));
        // When no style is given, one of two fixed values is chosen by AdTypeChecker.check on the
        // raw JSON.
        if (TextUtils.isEmpty(creative.style)) {
            creative.style = AdTypeChecker.check(adInfo) ? com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 31) : com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 5);
        }
        Logger2.log(com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 170), com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 67) + creative.toString());
        return creative;
    }
    
    public static boolean hasValidCreative(AdItem adItem) {
      return adItem != null && adItem.getAdInfo() != null && !TextUtils.isEmpty(adItem.getAdInfo().value) && !TextUtils.isEmpty(adItem.getAdInfo().name);
    }
}
