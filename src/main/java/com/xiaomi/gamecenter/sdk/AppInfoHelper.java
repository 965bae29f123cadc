/*
 * Gathers app and device identifiers into public static fields that other code reads after init
 * has run. init fills networkType, deviceSerial, an install id kept in private SharedPreferences
 * and the values hashed or encoded from it, plus isSystemApp and versionCode. oaid is loaded on an
 * executor, and only while it is still empty. The other helpers query PackageManager and
 * ConnectivityManager directly and can be called on their own. Every method except getPresetValue
 * first calls PatchProxy.a; when the result's a flag is set, the method returns the result's b
 * instead of running its own body.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.channel.v1reader.ChannelUtil;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.log.SocketTouch;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.thread.AppExecutors;
import com.xiaomi.gamecenter.sdk.utils.MD5;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class AppInfoHelper
{
  /**
   * In-memory cache filled by getChannelId; it stays null until that method first runs.
   */
  private static String channelId;
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Set by init only when the install id is non-empty, so it stays null otherwise.
   */
  public static String saltedDeviceId;
  public static String deviceSerial;
  public static String encodedId = "";
  public static String hashedInstallId = "";
  /**
   * init assigns this the same SocketTouch hash as hashedInstallId.
   */
  public static String hashedInstallIdAlias = "";
  /**
   * Starts as "" rather than null, so readers that run before init see an empty string.
   */
  public static String installId = "";
  public static boolean isSystemApp;
  public static String keyString = Base64DecryptUtils.decrypt(new byte[]{}, 78);
  public static String md5InstallId = "";
  public static String networkType = "";
  /**
   * Not assigned anywhere in this class; init queues DeviceIdLoader only while this is null or
   * empty.
   */
  public static String oaid;
  public static String sessionUuid = "";
  public static String targetPackageName = Base64DecryptUtils.decrypt(new byte[]{}, 189);
  /**
   * Holds 0 until init runs, and also 0 when the package lookup fails.
   */
  public static int versionCode = 0;

  private AppInfoHelper()
  {
  }

  /**
   * Returns the version code of packageName, or 0 when the package is not installed.
   */
  public static int getAppVersionCode(Context context, String packageName)
  {
    PatchProxyResult localPatchProxyResult = PatchProxy.a(new Object[] { context, packageName }, null, changeQuickRedirect, true, 20, new Class[] { Context.class, String.class }, Integer.TYPE);
    if (localPatchProxyResult.a)
      return ((Integer)localPatchProxyResult.b).intValue();
    PackageManager localPackageManager = context.getPackageManager();
    PackageInfo localPackageInfo = null;
    try
    {
      // A failed lookup leaves localPackageInfo null, which falls through to the 0 return.
      localPackageInfo = localPackageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
    }
    catch (PackageManager.NameNotFoundException localNameNotFoundException)
    {
    }
    if (localPackageInfo != null)
    {
      // From API 28 the long version code is cast to int, which keeps only its low 32 bits:
      // 0x100000005 becomes 5.
      if (Build.VERSION.SDK_INT >= 28)
        return (int)localPackageInfo.getLongVersionCode();
      return localPackageInfo.versionCode;
    }
    return 0;
  }

  /**
   * Any exception from the lookup, not just a missing package, yields null, so callers must
   * null-check the result.
   */
  public static PackageInfo getPackageInfo(Context context, String packageName, int flags)
  {
    PatchProxyResult localPatchProxyResult = PatchProxy.a(new Object[] { context, packageName, new Integer(flags) }, null, changeQuickRedirect, true, 28, new Class[] { Context.class, String.class, Integer.TYPE }, PackageInfo.class);
    if (localPatchProxyResult.a)
      return (PackageInfo)localPatchProxyResult.b;
    try
    {
      return context.getPackageManager().getPackageInfo(packageName, flags);
    }
    catch (Exception localException)
    {
      return null;
    }
  }

  /**
   * Builds hash(value) + separator + hash("") and returns the MD5 of its bytes in the decrypted
   * charset. If hashing value throws, the raw value is used instead. If value is empty, only the
   * separator and the empty-string hash go in, so all empty inputs give the same result.
   */
  public static String getSaltDeviceId(String value)
  {
    PatchProxyResult localPatchProxyResult = PatchProxy.a(new Object[] { value }, null, changeQuickRedirect, true, 18, new Class[] { String.class }, String.class);
    if (localPatchProxyResult.a)
      return (String)localPatchProxyResult.b;
    try
    {
      if (!TextUtils.isEmpty(value))
        value = SocketTouch.hash(value);
    }
    catch (Exception localException)
    {
    }
    // The hash of the empty string acts as a fixed suffix; it is appended only when SocketTouch
    // returns a non-empty hash.
    String emptyHash = SocketTouch.hash("");
    StringBuffer localStringBuffer = new StringBuffer();
    if (!TextUtils.isEmpty(value))
      localStringBuffer.append(value);
    if (!TextUtils.isEmpty(emptyHash))
    {
      localStringBuffer.append(HexDecryptUtils.decrypt(new byte[]{}, 198));
      localStringBuffer.append(emptyHash);
    }
    // Stays null when the charset name is unsupported, and init then stores that null in
    // saltedDeviceId.
    String result = null;
    try
    {
      result = MD5.encodeBytes(localStringBuffer.toString().getBytes(Base64DecryptUtils.decrypt(new byte[]{}, 154)));
    }
    catch (UnsupportedEncodingException localUnsupportedEncodingException)
    {
      localUnsupportedEncodingException.printStackTrace();
    }
    return result;
  }

  /**
   * Must run before the static fields are read; each call reassigns them all.
   */
  public static void init(Context context)
  {
    if (PatchProxy.a(new Object[] { context }, null, changeQuickRedirect, true, 17, new Class[] { Context.class }, Void.TYPE).a)
      return;
    // The OAID lookup runs on a background executor, so oaid may still be empty when init returns.
    if (TextUtils.isEmpty(oaid))
      AppExecutors.getInstance().getExecutor().execute(new DeviceIdLoader(context));
    deviceSerial = com.xiaomi.gamecenter.sdk.utils.SystemInfoProvider.getDeviceSerial();
    networkType = getNetworkType(context);
    // Any Throwable while reading or deriving the install id is swallowed. Fields assigned before
    // the failure keep their new values, the rest keep their old ones, and the steps after this
    // block still run.
    try
    {
      installId = getInstallId(context);
      if (!TextUtils.isEmpty(installId))
      {
        // Every derived id below comes from the same install id, so they all change together if
        // the stored id is cleared.
        saltedDeviceId = getSaltDeviceId(installId);
        hashedInstallId = socketHash(installId);
        hashedInstallIdAlias = hashedInstallId;
        md5InstallId = md5(installId);
        encodedId = encodeValue(installId);
        // The session uuid lives under its own key in the same preferences file, so it also
        // persists across restarts.
        sessionUuid = getSessionUuid(context);
      }
    }
    catch (Throwable localThrowable)
    {
    }
    isSystemApp = isSystemAppInstalled(context);
    versionCode = getAppVersionCode(context, context.getPackageName());
  }

  /**
   * Version code of the package named by targetPackageName, or 0 if that package is absent.
   */
  public static int getTargetVersionCode(Context context)
  {
    PatchProxyResult localPatchProxyResult = PatchProxy.a(new Object[] { context }, null, changeQuickRedirect, true, 19, new Class[] { Context.class }, Integer.TYPE);
    if (localPatchProxyResult.a)
      return ((Integer)localPatchProxyResult.b).intValue();
    return getAppVersionCode(context, targetPackageName);
  }

  /**
   * Returns null when the package is missing or the lookup throws.
   */
  public static String getTargetVersionName(Context context, String packageName)
  {
    PatchProxyResult localPatchProxyResult = PatchProxy.a(new Object[] { context, packageName }, null, changeQuickRedirect, true, 27, new Class[] { Context.class, String.class }, String.class);
    if (localPatchProxyResult.a)
      return (String)localPatchProxyResult.b;
    PackageInfo localPackageInfo = getPackageInfo(context, packageName, 0);
    if (localPackageInfo != null)
      return localPackageInfo.versionName;
    return null;
  }

  public static String md5(String value)
  {
    PatchProxyResult localPatchProxyResult = PatchProxy.a(new Object[] { value }, null, changeQuickRedirect, true, 22, new Class[] { String.class }, String.class);
    if (localPatchProxyResult.a)
      return (String)localPatchProxyResult.b;
    return MD5.encode(value);
  }

  public static String getAppVersionName(Context context)
  {
    PatchProxyResult localPatchProxyResult = PatchProxy.a(new Object[] { context }, null, changeQuickRedirect, true, 26, new Class[] { Context.class }, String.class);
    if (localPatchProxyResult.a)
      return (String)localPatchProxyResult.b;
    // Delegates to getTargetVersionName with the app's own package, so it also returns null on
    // lookup failure.
    return getTargetVersionName(context, context.getPackageName());
  }

  // Returns the stored value for the key, generating and saving a random UUID on first use.
  private static String getOrCreateUuid(Context context, String key)
  {
    PatchProxyResult localPatchProxyResult = PatchProxy.a(new Object[] { context, key }, null, changeQuickRedirect, true, 32, new Class[] { Context.class, String.class }, String.class);
    if (localPatchProxyResult.a)
      return (String)localPatchProxyResult.b;
    // Both ids share one private preferences file, with one key each.
    SharedPreferences localSharedPreferences = context.getSharedPreferences(Base64DecryptUtils.decrypt(new byte[]{}, 13), Context.MODE_PRIVATE);
    String str = localSharedPreferences.getString(key, null);
    // A missing or empty stored value triggers a new random UUID, a 36-character string of hex
    // groups sized 8-4-4-4-12.
    if (TextUtils.isEmpty(str))
    {
      str = String.valueOf(UUID.randomUUID());
      SharedPreferences.Editor localEditor = localSharedPreferences.edit();
      localEditor.putString(key, str);
      // apply writes asynchronously, so the returned value can be used at once, before the disk
      // write finishes.
      localEditor.apply();
    }
    return str;
  }

  public static String encodeValue(String value)
  {
    PatchProxyResult localPatchProxyResult = PatchProxy.a(new Object[] { value }, null, changeQuickRedirect, true, 23, new Class[] { String.class }, String.class);
    if (localPatchProxyResult.a)
      return (String)localPatchProxyResult.b;
    return com.xiaomi.gamecenter.sdk.utils.StringEncoder.encode(value);
  }

  private static String socketHash(String value)
  {
    PatchProxyResult localPatchProxyResult = PatchProxy.a(new Object[] { value }, null, changeQuickRedirect, true, 21, new Class[] { String.class }, String.class);
    if (localPatchProxyResult.a)
      return (String)localPatchProxyResult.b;
    return SocketTouch.hash(value);
  }

  /**
   * Reports whether the package named by the decrypted string is installed with FLAG_SYSTEM; an
   * absent package gives false.
   */
  public static boolean isSystemAppInstalled(Context context)
  {
    PatchProxyResult localPatchProxyResult = PatchProxy.a(new Object[] { context }, null, changeQuickRedirect, true, 29, new Class[] { Context.class }, Boolean.TYPE);
    if (localPatchProxyResult.a)
      return ((Boolean)localPatchProxyResult.b).booleanValue();
    PackageManager localPackageManager = context.getPackageManager();
    try
    {
      PackageInfo localPackageInfo = localPackageManager.getPackageInfo(HexDecryptUtils.decrypt(new byte[]{}, 41), 0);
      // bit 0 of the flags marks a system application
      return (localPackageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }
    catch (PackageManager.NameNotFoundException localNameNotFoundException)
    {
      return false;
    }
  }

  /**
   * Resolves the channel id once per process and caches it in channelId. It checks memory first,
   * then preferences, then the package.
   */
  public static String getChannelId(Context context)
  {
    PatchProxyResult localPatchProxyResult = PatchProxy.a(new Object[] { context }, null, changeQuickRedirect, true, 33, new Class[] { Context.class }, String.class);
    if (localPatchProxyResult.a)
      return (String)localPatchProxyResult.b;
    // Cached in memory, then in preferences, finally read from the package channel info.
    if ((TextUtils.isEmpty(channelId)) && (TextUtils.isEmpty(channelId = ChannelPreference.getString(context, Base64DecryptUtils.decrypt(new byte[]{}, 135)))))
    {
      // The value read from the package is stored even when empty. Only the in-memory field then
      // takes the fallback, so a later process that finds an empty stored value reads the package
      // again.
      String str = ChannelUtil.readChannelId(context);
      ChannelPreference.putString(context, Base64DecryptUtils.decrypt(new byte[]{}, 135), str);
      channelId = str;
      if (TextUtils.isEmpty(str))
        channelId = HexDecryptUtils.decrypt(new byte[]{}, 217);
    }
    return channelId;
  }

  /**
   * Returns "" when there is no connected active network, or when the network is neither Wi-Fi nor
   * mobile.
   */
  public static String getNetworkType(Context context)
  {
    PatchProxyResult localPatchProxyResult = PatchProxy.a(new Object[] { context }, null, changeQuickRedirect, true, 34, new Class[] { Context.class }, String.class);
    if (localPatchProxyResult.a)
      return (String)localPatchProxyResult.b;
    NetworkInfo localNetworkInfo = ((ConnectivityManager)context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 249))).getActiveNetworkInfo();
    if ((localNetworkInfo != null) && (localNetworkInfo.isConnected()))
    {
      if (localNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI)
        return Base64DecryptUtils.decrypt(new byte[]{}, 74);
      if (localNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
      {
        String str = localNetworkInfo.getSubtypeName();
        Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 178), HexDecryptUtils.decrypt(new byte[]{}, 42) + str);
        // Subtype codes follow the TelephonyManager NETWORK_TYPE values, for example 1 is GPRS and
        // 13 is LTE; the listed ones are grouped into three labels.
        switch (localNetworkInfo.getSubtype())
        {
        case 1:
        case 2:
        case 4:
        case 7:
        case 11:
          return HexDecryptUtils.decrypt(new byte[]{}, 29);
        case 3:
        case 5:
        case 6:
        case 8:
        case 9:
        case 10:
        case 12:
        case 14:
        case 15:
          return Base64DecryptUtils.decrypt(new byte[]{}, 52);
        case 13:
          return Base64DecryptUtils.decrypt(new byte[]{}, 4);
        default:
          // Unlisted subtypes fall back to a case-insensitive match of the subtype name against
          // three names; if none matches, the raw name is returned.
          if ((str.equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 16))) || (str.equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 236))) || (str.equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 127))))
            return Base64DecryptUtils.decrypt(new byte[]{}, 176);
          return str;
        }
      }
    }
    return "";
  }

  /**
   * Reads the app's own version name from PackageManager and returns "" if the lookup fails.
   */
  private static String getSelfVersionName(Context context)
  {
    PatchProxyResult localPatchProxyResult = PatchProxy.a(new Object[] { context }, null, changeQuickRedirect, true, 24, new Class[] { Context.class }, String.class);
    if (localPatchProxyResult.a)
      return (String)localPatchProxyResult.b;
    PackageManager localPackageManager = context.getPackageManager();
    try
    {
      return localPackageManager.getPackageInfo(context.getPackageName(), 0).versionName;
    }
    catch (PackageManager.NameNotFoundException localNameNotFoundException)
    {
      return "";
    }
  }

  /**
   * Reads the app's own versionCode field and returns 0 on failure; unlike getAppVersionCode, it
   * never reads the long code.
   */
  private static int getSelfVersionCode(Context context)
  {
    PatchProxyResult localPatchProxyResult = PatchProxy.a(new Object[] { context }, null, changeQuickRedirect, true, 25, new Class[] { Context.class }, Integer.TYPE);
    if (localPatchProxyResult.a)
      return ((Integer)localPatchProxyResult.b).intValue();
    PackageManager localPackageManager = context.getPackageManager();
    try
    {
      return localPackageManager.getPackageInfo(context.getPackageName(), 0).versionCode;
    }
    catch (PackageManager.NameNotFoundException localNameNotFoundException)
    {
      return 0;
    }
  }

  private static String getSessionUuid(Context context)
  {
    PatchProxyResult localPatchProxyResult = PatchProxy.a(new Object[] { context }, null, changeQuickRedirect, true, 30, new Class[] { Context.class }, String.class);
    if (localPatchProxyResult.a)
      return (String)localPatchProxyResult.b;
    return getOrCreateUuid(context, Base64DecryptUtils.decrypt(new byte[]{}, 137));
  }

  private static String getInstallId(Context context)
  {
    PatchProxyResult localPatchProxyResult = PatchProxy.a(new Object[] { context }, null, changeQuickRedirect, true, 31, new Class[] { Context.class }, String.class);
    if (localPatchProxyResult.a)
      return (String)localPatchProxyResult.b;
    // The key is produced by the same decrypt call that supplies the separator in getSaltDeviceId.
    return getOrCreateUuid(context, HexDecryptUtils.decrypt(new byte[]{}, 198));
  }

  private static String getPresetValue(Context context)
  {
    // Returns a constant and ignores context.
    return Base64DecryptUtils.decrypt(new byte[]{}, 104);
  }
}
