/*
 * Adds ad-tracking query parameters to URLs and checks ids against a config list.
 * appendTrackingParams changes URLs only for ad type values 1 and 4, adding a position-type
 * parameter and the position id. addQueryParam adds one parameter under a fixed key. isIdInList
 * parses a delimited config string into integers and tests membership.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.model.AdItem;
import com.qq.e.comm.plugin.core.SdkContext;

import java.util.HashSet;
import java.util.Set;

public class ParamUtils {
  public static final String TAG = Base64DecryptUtils.decrypt(new byte[]{}, 61);

  public static String appendTrackingParams(String url, AdItem adItem) {
    if (!TextUtils.isEmpty(url) && adItem != null) {
      int adType = adItem.getAdType().getValue();
      // Other ad types, an empty URL or a null item return the URL unchanged.
      if (adType == 1 || adType == 4) {
        String positionType = HexDecryptUtils.decrypt(new byte[]{}, 172);
        if (adItem.isVideo()) {
          // Video ads pick one value when wider than tall and another when square or tall;
          // non-video ads keep the default.
          positionType = (adItem.getVideoWidth() > adItem.getVideoHeight()) ? Base64DecryptUtils.decrypt(new byte[]{}, 79) : Base64DecryptUtils.decrypt(new byte[]{}, 66);
        }

        String urlWithPosType = StringOps.putUrlParam(url, Base64DecryptUtils.decrypt(new byte[]{}, 65), positionType);
        String posId = String.valueOf(adItem.getPosition().posId);
        // The second parameter is added to the result of the first, so both end up in the URL.
        return StringOps.putUrlParam(urlWithPosType, HexDecryptUtils.decrypt(new byte[]{}, 39), posId);
      }
    }
    return url;
  }

  public static String addQueryParam(String url, String value) {
    return StringOps.addUrlParam(url, Base64DecryptUtils.decrypt(new byte[]{}, 227), value);
  }

  public static boolean isIdInList(String paramKey, int id) {
    String config = SdkContext.getInstance().getConfig().getString(Base64DecryptUtils.decrypt(new byte[]{}, 165), paramKey, Base64DecryptUtils.decrypt(new byte[]{}, 154));
    String[] ids = config.split(Base64DecryptUtils.decrypt(new byte[]{}, 157));
    Set<Integer> idSet = new HashSet<Integer>();
    // The loop sits inside the try, so parsing stops at the first entry that is not an integer:
    // ids before it stay in the set and the ones after it are lost.
    try {
      for (String idStr : ids) {
        idSet.add(Integer.parseInt(idStr));
      }
    } catch (Exception e) {
      PluginLogger.log(TAG, e.getMessage());
    }
    return idSet.contains(id);
  }
}
