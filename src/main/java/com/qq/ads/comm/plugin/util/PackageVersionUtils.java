/*
 * Looks up an installed app's versionName and reports lookup failures as event 100192 with a
 * numeric code. getSampledAppVersion reads a sample rate from config (default 1000) and queries a
 * fixed package name through getAppVersion. On success the versionName is returned and nothing is
 * reported. Failure codes 1 to 4 (empty name, no context, no package manager, null package info)
 * are always reported, while code 5, for a package that is not installed, is reported only for a
 * sampled share.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.report.ParamBuilder;
import com.qq.e.comm.plugin.report.ReportManager;
import com.qq.e.comm.plugin.core.SdkContext;

import java.util.Random;

public class PackageVersionUtils {

  public static String getSampledAppVersion() {
    int sampleRate = SdkContext.getInstance().getConfig().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 89), 1000);
    return getAppVersion(Base64DecryptUtils.decrypt(new byte[]{}, 193), sampleRate);
  }

  public static String getAppVersion(String packageName, int sampleRate) {
    // Each failure branch sets this, and it becomes the code sent with the report.
    Integer returnCode = null;
    String versionName = null;
    ParamBuilder params = new ParamBuilder();
    if (TextUtils.isEmpty(packageName)) {
      PluginLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 235));
      returnCode = 1;
    } else {
      params.put(HexDecryptUtils.decrypt(new byte[]{}, 62), packageName);
      Context context = SdkContext.getInstance().getContext();
      if (context == null) {
        PluginLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 61) + packageName);
        returnCode = 2;
      } else {
        try {
          PackageManager packageManager = context.getPackageManager();
          if (packageManager == null) {
            PluginLogger.log(HexDecryptUtils.decrypt(new byte[]{}, 155) + packageName);
            returnCode = 3;
          } else {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            if (packageInfo != null) {
              return packageInfo.versionName;
            }
            PluginLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 23) + packageName);
            returnCode = 4;
          }
        } catch (PackageManager.NameNotFoundException e) {
          String message = e.toString();
          PluginLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 186), message);
          // a missing package is only reported for a sampled share of calls
          if (new Random().nextInt(10 * 1000) >= sampleRate) {
            return versionName;
          }
          returnCode = 5;
        }
      }
    }
    // params holds the package name except when the name was empty.
    ReportManager.reportEvent(100192, null, returnCode, params);
    // versionName is never assigned, so every path that reaches this line returns null.
    return versionName;
  }
}
