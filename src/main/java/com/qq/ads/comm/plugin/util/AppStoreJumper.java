/*
 * Picks an app-market activity to open for an app id, driven by a per-manufacturer JumpConfig.
 * Callers go through hasFlag or equalsFlag, which lazily fill the shared static config via
 * loadConfig. launchMarket then reads that config's package list and URI format and returns the
 * first intent the device can resolve, or null. While no entry matches this device, config stays
 * null and every flag check parses the settings again.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.charset.CharsetConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppStoreJumper {
  public static final String logTag =
      com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{},114);

  /**
   * Set only by loadConfig, and only to a fully built entry; volatile makes that assignment
   * visible to other threads.
   */
  public static volatile JumpConfig config = null;

  // mask of all supported flag bits
  public static long getAllFlags() {
    // 15 is 1|2|4|8, so it covers the single-bit values tested by isFlagFour and isFlagEight.
    return 15L;
  }

  public static Intent resolveIntent(Context ctx, Intent intent) {
    // Returns the same intent when some activity accepts it under MATCH_DEFAULT_ONLY, otherwise
    // null, so null means no handler.
    return ctx.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
        != null ? intent : null;
  }

  public static Intent launchMarket(Context ctx, String appId, long launchFlag) {
    // hasFlag runs first and is true only with a loaded config, so the config reads below cannot
    // hit null.
    if (!TextUtils.isEmpty(appId) && hasFlag(launchFlag)) {
      String[] packages = config.packages;
      String uriFormat = config.uriFormat;
      Logger2.logFormatted(com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{},130), com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{},12), new Object[]{packages, uriFormat});
      if (packages != null) {
        for (String pkg : packages) { // first package that can handle the uri wins
          if (!TextUtils.isEmpty(pkg) && !TextUtils.isEmpty(uriFormat)) {
            Uri uri = Uri.parse(String.format(uriFormat, appId));
            Intent intent =
                new Intent(com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{},149), uri);
            intent.setPackage(pkg);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Intent validIntent = resolveIntent(ctx, intent);
            if (validIntent != null) { // found valid path
              return validIntent;
            }
          }
        }
      }
    }
    return null;
  }

  public static boolean hasFlag(long flag) {
    if (flag > 0) {
      if (config == null) { // load config if not loaded yet
        loadConfig();
      }
      // Bit test: with flags 5, hasFlag(4) gives 5 & 4 = 4, true, and hasFlag(2) gives 0, false.
      return config != null && (config.flags & flag) > 0;
    }
    return false;
  }

  /**
   * Takes the first array entry whose manufacturer list names Build.MANUFACTURER, ignoring case;
   * entries with no manufacturers never match.
   */
  public static void loadConfig() {
    String raw = SdkContext.getInstance().getSettings().getString(com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{},187));
    if (TextUtils.isEmpty(raw)) {
      byte[] buffer = Base64.decode(com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{},46), Base64.DEFAULT);
      if (buffer != null) { // fall back to the built-in default
        raw = new String(buffer, CharsetConfig.DEFAULT_CHARSET);
      }
    }
    try {
      JSONArray array = new JSONArray(raw);
      for (int i = 0, len = array.length(); i < len; i++) {
        JSONObject jo = array.optJSONObject(i);
        if (jo == null) {
          continue;
        }
        // Each entry is built in tmp and published only on a match, so nonmatching entries leave
        // config untouched.
        JumpConfig tmp = new JumpConfig();
        tmp.manufacturers = jo.optString(com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{},200));
        String pkgs = jo.optString(com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{},12));
        if (pkgs != null) {
          tmp.packages = pkgs.split(com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{},192));
        }
        // A missing URI format gets a fixed default; missing flags read as 0, which no positive
        // flag check matches.
        tmp.uriFormat = jo.optString(com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{},102),
            com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{},138));
        tmp.flags = jo.optLong(com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{},200));
        if (!TextUtils.isEmpty(tmp.manufacturers)) {
          String[] manus = tmp.manufacturers.split(com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{},145));
          if (manus.length <= 0) {
            continue;
          }
          for (String manufacturer : manus) {
            if (!TextUtils.isEmpty(manufacturer)) {
              if (manufacturer.equalsIgnoreCase(Build.MANUFACTURER)) {
                config = tmp;
                return;
              }
            }
          }
        }
      }
    } catch (JSONException e) {
      // Malformed JSON is only logged; config keeps its previous value.
      Logger2.log(logTag, e.getMessage());
    }
  }

  public static boolean equalsFlag(long flag) {
    if (flag > 0) {
      if (config == null) { // load config if not loaded yet
        loadConfig();
      }
      // Exact match, unlike hasFlag: with flags 12, equalsFlag(4) is false though bit 4 is set.
      return config != null && config.flags == flag;
    }
    return false;
  }

  public static boolean isFlagFour() {
    return equalsFlag(4);
  }

  public static boolean isFlagEight() {
    return equalsFlag(8);
  }

  /**
   * One parsed entry: market packages tried in order, the manufacturers it applies to, the URI
   * format and flag bits.
   */
  public static class JumpConfig {

    public String[] packages;
    public String manufacturers;
    public String uriFormat;
    public long flags;

  }
}
