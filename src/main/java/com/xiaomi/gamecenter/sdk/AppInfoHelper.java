package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.content.SharedPreferences;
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
  private static String channelId;
  public static ChangeQuickRedirect changeQuickRedirect;
  public static String channelHash;
  public static String deviceSerial;
  public static String encodedId = "";
  public static String hashedInstallId = "";
  public static String hashedInstallIdAlias = "";
  public static String installId = "";
  public static boolean isSystemApp;
  public static String keyString = Base64DecryptUtils.decrypt(new byte[]{}, 78);
  public static String md5InstallId = "";
  public static String networkType = "";
  public static String pendingUserId;
  public static String sessionUuid = "";
  public static String targetPackageName = Base64DecryptUtils.decrypt(new byte[]{}, 189);
  public static int versionCode = 0;

  private AppInfoHelper()
  {
  }

  public static int getAppVersionCode(Context paramContext, String paramString)
  {
    PatchProxyResult localPatchProxyResult = PatchProxy.a(new Object[] { paramContext, paramString }, null, changeQuickRedirect, true, 20, new Class[] { Context.class, String.class }, Integer.TYPE);
    if (localPatchProxyResult.a)
      return ((Integer)localPatchProxyResult.b).intValue();
    PackageManager localPackageManager = paramContext.getPackageManager();
    PackageInfo localPackageInfo = null;
    try
    {
      localPackageInfo = localPackageManager.getPackageInfo(paramString, 64);
    }
    catch (PackageManager.NameNotFoundException localNameNotFoundException)
    {
    }
    if (localPackageInfo != null)
    {
      if (Build.VERSION.SDK_INT >= 28)
        return (int)localPackageInfo.getLongVersionCode();
      return localPackageInfo.versionCode;
    }
    return 0;
  }

  public static PackageInfo getPackageInfo(Context paramContext, String paramString, int paramInt)
  {
    PatchProxyResult localPatchProxyResult = PatchProxy.a(new Object[] { paramContext, paramString, new Integer(paramInt) }, null, changeQuickRedirect, true, 28, new Class[] { Context.class, String.class, Integer.TYPE }, PackageInfo.class);
    if (localPatchProxyResult.a)
      return (PackageInfo)localPatchProxyResult.b;
    try
    {
      return paramContext.getPackageManager().getPackageInfo(paramString, paramInt);
    }
    catch (Exception localException)
    {
      return null;
    }
  }

  public static String getSaltDeviceId(String paramString)
  {
    PatchProxyResult localPatchProxyResult = PatchProxy.a(new Object[] { paramString }, null, changeQuickRedirect, true, 18, new Class[] { String.class }, String.class);
    if (localPatchProxyResult.a)
      return (String)localPatchProxyResult.b;
    try
    {
      if (!TextUtils.isEmpty(paramString))
        paramString = SocketTouch.hash(paramString);
    }
    catch (Exception localException)
    {
    }
    String str1 = SocketTouch.hash("");
    StringBuffer localStringBuffer = new StringBuffer();
    if (!TextUtils.isEmpty(paramString))
      localStringBuffer.append(paramString);
    if (!TextUtils.isEmpty(str1))
    {
      localStringBuffer.append(HexDecryptUtils.decrypt(new byte[]{}, 198));
      localStringBuffer.append(str1);
    }
    String str2 = null;
    try
    {
      str2 = MD5.encodeBytes(localStringBuffer.toString().getBytes(Base64DecryptUtils.decrypt(new byte[]{}, 154)));
    }
    catch (UnsupportedEncodingException localUnsupportedEncodingException)
    {
      localUnsupportedEncodingException.printStackTrace();
    }
    return str2;
  }

  public static void init(Context paramContext)
  {
    if (PatchProxy.a(new Object[] { paramContext }, null, changeQuickRedirect, true, 17, new Class[] { Context.class }, Void.TYPE).a)
      return;
    if (TextUtils.isEmpty(pendingUserId))
      AppExecutors.getInstance().getExecutor().execute(new DeviceIdLoader(paramContext));
    deviceSerial = com.xiaomi.gamecenter.sdk.utils.SystemInfoProvider.getDeviceSerial();
    networkType = getNetworkType(paramContext);
    try
    {
      installId = getInstallId(paramContext);
      if (!TextUtils.isEmpty(installId))
      {
        channelHash = getSaltDeviceId(installId);
        hashedInstallId = socketHash(installId);
        hashedInstallIdAlias = hashedInstallId;
        md5InstallId = md5(installId);
        encodedId = encodeValue(installId);
        sessionUuid = getSessionUuid(paramContext);
      }
    }
    catch (Throwable localThrowable)
    {
    }
    isSystemApp = isSystemAppInstalled(paramContext);
    versionCode = getAppVersionCode(paramContext, paramContext.getPackageName());
  }

  public static int getTargetVersionCode(Context paramContext)
  {
    PatchProxyResult localPatchProxyResult = PatchProxy.a(new Object[] { paramContext }, null, changeQuickRedirect, true, 19, new Class[] { Context.class }, Integer.TYPE);
    if (localPatchProxyResult.a)
      return ((Integer)localPatchProxyResult.b).intValue();
    return getAppVersionCode(paramContext, targetPackageName);
  }

  public static String getTargetVersionName(Context paramContext, String paramString)
  {
    PatchProxyResult localPatchProxyResult = PatchProxy.a(new Object[] { paramContext, paramString }, null, changeQuickRedirect, true, 27, new Class[] { Context.class, String.class }, String.class);
    if (localPatchProxyResult.a)
      return (String)localPatchProxyResult.b;
    PackageInfo localPackageInfo = getPackageInfo(paramContext, paramString, 0);
    if (localPackageInfo != null)
      return localPackageInfo.versionName;
    return null;
  }

  public static String md5(String paramString)
  {
    PatchProxyResult localPatchProxyResult = PatchProxy.a(new Object[] { paramString }, null, changeQuickRedirect, true, 22, new Class[] { String.class }, String.class);
    if (localPatchProxyResult.a)
      return (String)localPatchProxyResult.b;
    return MD5.encode(paramString);
  }

  public static String getAppVersionName(Context paramContext)
  {
    PatchProxyResult localPatchProxyResult = PatchProxy.a(new Object[] { paramContext }, null, changeQuickRedirect, true, 26, new Class[] { Context.class }, String.class);
    if (localPatchProxyResult.a)
      return (String)localPatchProxyResult.b;
    return getTargetVersionName(paramContext, paramContext.getPackageName());
  }

  // Returns the stored value for the key, generating and saving a random UUID on first use.
  private static String getOrCreateUuid(Context paramContext, String paramString)
  {
    PatchProxyResult localPatchProxyResult = PatchProxy.a(new Object[] { paramContext, paramString }, null, changeQuickRedirect, true, 32, new Class[] { Context.class, String.class }, String.class);
    if (localPatchProxyResult.a)
      return (String)localPatchProxyResult.b;
    SharedPreferences localSharedPreferences = paramContext.getSharedPreferences(Base64DecryptUtils.decrypt(new byte[]{}, 13), 0);
    String str = localSharedPreferences.getString(paramString, null);
    if (TextUtils.isEmpty(str))
    {
      str = String.valueOf(UUID.randomUUID());
      SharedPreferences.Editor localEditor = localSharedPreferences.edit();
      localEditor.putString(paramString, str);
      localEditor.apply();
    }
    return str;
  }

  public static String encodeValue(String paramString)
  {
    PatchProxyResult localPatchProxyResult = PatchProxy.a(new Object[] { paramString }, null, changeQuickRedirect, true, 23, new Class[] { String.class }, String.class);
    if (localPatchProxyResult.a)
      return (String)localPatchProxyResult.b;
    return com.xiaomi.gamecenter.sdk.utils.StringEncoder.encode(paramString);
  }

  private static String socketHash(String paramString)
  {
    PatchProxyResult localPatchProxyResult = PatchProxy.a(new Object[] { paramString }, null, changeQuickRedirect, true, 21, new Class[] { String.class }, String.class);
    if (localPatchProxyResult.a)
      return (String)localPatchProxyResult.b;
    return SocketTouch.hash(paramString);
  }

  public static boolean isSystemAppInstalled(Context paramContext)
  {
    PatchProxyResult localPatchProxyResult = PatchProxy.a(new Object[] { paramContext }, null, changeQuickRedirect, true, 29, new Class[] { Context.class }, Boolean.TYPE);
    if (localPatchProxyResult.a)
      return ((Boolean)localPatchProxyResult.b).booleanValue();
    PackageManager localPackageManager = paramContext.getPackageManager();
    try
    {
      PackageInfo localPackageInfo = localPackageManager.getPackageInfo(HexDecryptUtils.decrypt(new byte[]{}, 41), 0);
      // bit 0 of the flags marks a system application
      return (localPackageInfo.applicationInfo.flags & 0x1) != 0;
    }
    catch (PackageManager.NameNotFoundException localNameNotFoundException)
    {
      return false;
    }
  }

  public static String getChannelId(Context paramContext)
  {
    PatchProxyResult localPatchProxyResult = PatchProxy.a(new Object[] { paramContext }, null, changeQuickRedirect, true, 33, new Class[] { Context.class }, String.class);
    if (localPatchProxyResult.a)
      return (String)localPatchProxyResult.b;
    // Cached in memory, then in preferences, finally read from the package channel info.
    if ((TextUtils.isEmpty(channelId)) && (TextUtils.isEmpty(channelId = ChannelPreference.getString(paramContext, Base64DecryptUtils.decrypt(new byte[]{}, 135)))))
    {
      String str = ChannelUtil.readChannelId(paramContext);
      ChannelPreference.putString(paramContext, Base64DecryptUtils.decrypt(new byte[]{}, 135), str);
      channelId = str;
      if (TextUtils.isEmpty(str))
        channelId = HexDecryptUtils.decrypt(new byte[]{}, 217);
    }
    return channelId;
  }

  public static String getNetworkType(Context paramContext)
  {
    PatchProxyResult localPatchProxyResult = PatchProxy.a(new Object[] { paramContext }, null, changeQuickRedirect, true, 34, new Class[] { Context.class }, String.class);
    if (localPatchProxyResult.a)
      return (String)localPatchProxyResult.b;
    NetworkInfo localNetworkInfo = ((ConnectivityManager)paramContext.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 249))).getActiveNetworkInfo();
    if ((localNetworkInfo != null) && (localNetworkInfo.isConnected()))
    {
      if (localNetworkInfo.getType() == 1)
        return Base64DecryptUtils.decrypt(new byte[]{}, 74);
      if (localNetworkInfo.getType() == 0)
      {
        String str = localNetworkInfo.getSubtypeName();
        Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 178), HexDecryptUtils.decrypt(new byte[]{}, 42) + str);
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
          if ((str.equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 16))) || (str.equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 236))) || (str.equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 127))))
            return Base64DecryptUtils.decrypt(new byte[]{}, 176);
          return str;
        }
      }
    }
    return "";
  }

  private static String getSelfVersionName(Context paramContext)
  {
    PatchProxyResult localPatchProxyResult = PatchProxy.a(new Object[] { paramContext }, null, changeQuickRedirect, true, 24, new Class[] { Context.class }, String.class);
    if (localPatchProxyResult.a)
      return (String)localPatchProxyResult.b;
    PackageManager localPackageManager = paramContext.getPackageManager();
    try
    {
      return localPackageManager.getPackageInfo(paramContext.getPackageName(), 0).versionName;
    }
    catch (PackageManager.NameNotFoundException localNameNotFoundException)
    {
      return "";
    }
  }

  private static int getSelfVersionCode(Context paramContext)
  {
    PatchProxyResult localPatchProxyResult = PatchProxy.a(new Object[] { paramContext }, null, changeQuickRedirect, true, 25, new Class[] { Context.class }, Integer.TYPE);
    if (localPatchProxyResult.a)
      return ((Integer)localPatchProxyResult.b).intValue();
    PackageManager localPackageManager = paramContext.getPackageManager();
    try
    {
      return localPackageManager.getPackageInfo(paramContext.getPackageName(), 0).versionCode;
    }
    catch (PackageManager.NameNotFoundException localNameNotFoundException)
    {
      return 0;
    }
  }

  private static String getSessionUuid(Context paramContext)
  {
    PatchProxyResult localPatchProxyResult = PatchProxy.a(new Object[] { paramContext }, null, changeQuickRedirect, true, 30, new Class[] { Context.class }, String.class);
    if (localPatchProxyResult.a)
      return (String)localPatchProxyResult.b;
    return getOrCreateUuid(paramContext, Base64DecryptUtils.decrypt(new byte[]{}, 137));
  }

  private static String getInstallId(Context paramContext)
  {
    PatchProxyResult localPatchProxyResult = PatchProxy.a(new Object[] { paramContext }, null, changeQuickRedirect, true, 31, new Class[] { Context.class }, String.class);
    if (localPatchProxyResult.a)
      return (String)localPatchProxyResult.b;
    return getOrCreateUuid(paramContext, HexDecryptUtils.decrypt(new byte[]{}, 198));
  }

  private static String getPresetValue(Context paramContext)
  {
    return Base64DecryptUtils.decrypt(new byte[]{}, 104);
  }
}
