/*
 * Collects device, app and screen facts for the ad code, and starts installs and launches of other
 * apps. Identifiers such as the IMEI and the unique id are cached in volatile statics and in a
 * persistent AdTracker store. Each lookup tries the static first, then the store, then the system,
 * and writes back only non-empty results. Screen sides and the user agent are computed once and
 * then reused. Several getters read system properties through DownloadWorker.getSystemProperty and
 * fall back to the default Locale when a property is empty.
 */
package app.ads.core.common.base.util.device;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.FileProvider;

import java.io.File;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

import u8975u8070u6b1au77d8u6b1au7e92u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u6b1au8975u8975u7e92u77d8u6b1au6b1au8070u6b1au6b1a.AdLogger;
import adsdk.core.impl.base.common.utils.AdTracker;
import adsdk.core.impl.base.common.utils.AppContextProvider;
import Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.common.Call;
import u8975u8070u6b1au77d8u6b1au7e92u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u6b1au8975u8975u7e92u77d8u6b1au6b1au8070u6b1au6b1a.ConfigReader;

/**
 * Utils relative to Device.
 */
@SuppressLint({"MissingPermission", "HardwareIds", "WifiManagerPotentialLeak"})
public final class DeviceUtils {
    // In-memory IMEI cache filled by getImei; an empty or null value makes the next call look it
    // up again.
    public static volatile String sImei;

    // Cache filled by getUniqueId from the tracker store or from the encoded Wi-Fi MAC; stays
    // empty when neither yields a value.
    public static volatile String sUniqueId;

    // Lazily created by getAdTracker under the class lock; volatile so the double-checked read
    // sees a fully built instance.
    public static volatile AdTracker sAdTracker;

    // Zero means not yet measured; getMaxScreenSide fills it once and returns it on later calls.
    public static volatile int sMaxScreenSide;

    // Zero means not yet measured; getMinScreenSide fills it once and returns it on later calls.
    public static volatile int sMinScreenSide;

    // Not volatile and starts empty; getUserAgent refills it whenever ConfigReader.isEmpty reports
    // it empty.
    public static String sUserAgent = "";

    // Returns -1 when the package is not found, -2 when it is installed but disabled, and
    // otherwise its versionCode.
    public static int getVersionCode(Context context, String pkg) {
        PackageInfo pi = getPackageInfo(context, pkg, 0);
        if(pi == null) {
            return -1;
        } else {
            return !pi.applicationInfo.enabled?-2:pi.versionCode;
        }
    }

    // Null when getPackageInfo finds no package; otherwise the package's versionName, which may
    // itself be null.
    public static String getVersionName(Context context, String pkg) {
        PackageInfo pi = getPackageInfo(context, pkg, 0);
        return pi != null?pi.versionName:null;
    }

    public static int getSelfVersionCode(Context context) {
        return getVersionCode(context, context.getPackageName());
    }

    public static String getAppVersionName(Context context) {
        return getVersionName(context, context.getPackageName());
    }

    // Swallows any exception from getPackageName and returns null instead.
    public static String getPackageNameSafe(Context context) {
        try {
            return context.getPackageName();
        } catch (Exception e) {
            return null;
        }
    }

    // Adding 0.5 before the int cast rounds positive results half up: 300px at density 2.75 gives
    // 109.09 + 0.5, which becomes 109.
    public static int pxToDp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int)(pxValue / scale + 0.5F);
    }

    public static boolean isMainThread() {
        Looper looper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        return looper == mainLooper;
    }

    // Falls back to the passed context, which may be null, when there is no application context.
    public static Context getAppContext(Context context) {
        return context != null && context.getApplicationContext() != null?context.getApplicationContext():context;
    }

    // Any failure, including an unknown package, becomes null, so callers treat null as not
    // installed.
    public static PackageInfo getPackageInfo(Context context, String pkg, int flags) {
        try {
            PackageManager packageManager = context.getPackageManager();
            return packageManager.getPackageInfo(pkg, flags);
        } catch (Exception e) {
            return null;
        }
    }

    // The context is unused; the value comes from Build.VERSION.RELEASE.
    public static String getOsRelease(Context context) {
        return Build.VERSION.RELEASE;
    }

    // Substitutes a fixed decrypted string when the build's incremental version is empty.
    public static String getIncrementalVersion() {
        return TextUtils.isEmpty(Build.VERSION.INCREMENTAL)?HexDecryptUtils.decrypt(new byte[]{}, 121):Build.VERSION.INCREMENTAL;
    }

    // Lookup order is static cache, tracker store, then Wi-Fi MAC passed through Call.encode. Only
    // a non-empty MAC result is written back to the store. The value is logged on every call, and
    // the result is null or empty when all sources fail.
    public static String getUniqueId(Context context) {
        if(TextUtils.isEmpty(sUniqueId)) {
            sUniqueId = getAdTracker().getString(Base64DecryptUtils.decrypt(new byte[]{}, 99), null);
            if(TextUtils.isEmpty(sUniqueId)) {
                String wifiMac = getWifiMacAddress(context);
                if(!TextUtils.isEmpty(wifiMac)) {
                    sUniqueId = Call.encode(wifiMac);
                    AdTracker tracker = getAdTracker();
                    tracker.putString(Base64DecryptUtils.decrypt(new byte[]{}, 27), sUniqueId);
                }
            }
        }

        String message = Base64DecryptUtils.decrypt(new byte[]{}, 221) + sUniqueId;
        AdLogger.i(HexDecryptUtils.decrypt(new byte[]{}, 155), message);
        return sUniqueId;
    }

    // Order is system property, then SIM data on API 24 and above, then the default Locale
    // country. The first non-empty value wins.
    public static String getCountryCode() {
        String countryCode = DownloadWorker.getSystemProperty(HexDecryptUtils.decrypt(new byte[]{}, 189), "");
        try {
            if(!TextUtils.isEmpty(countryCode)) {
                return countryCode;
            }

            if(Build.VERSION.SDK_INT >= 24) {
                // Reads the country of the first active SIM through reflection
                Class<?> managerClass = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 155));
                // Every call in this chain is resolved by name at run time. A missing class or
                // method throws, and the catch below then handles it.
                Object manager = managerClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 74)).invoke(null);
                Object activeCount = manager.getClass().getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 26)).invoke(manager);
                // Only a positive Integer count leads to reading the entry at index 0; any other
                // result leaves countryCode empty.
                if(activeCount instanceof Integer && ((Integer) activeCount).intValue() > 0) {
                    Object info = manager.getClass().getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 176), int.class).invoke(manager, 0);
                    Object simCountry = info.getClass().getMethod(HexDecryptUtils.decrypt(new byte[]{}, 161)).invoke(info);
                    if(simCountry instanceof String) {
                        countryCode = (String) simCountry;
                    }
                }
            }
        } catch (Exception e) {
            // An exception in the reflective chain returns the current value at once, which skips
            // the Locale fallback below.
            return countryCode;
        }

        try {
            if(TextUtils.isEmpty(countryCode)) {
                countryCode = Locale.getDefault().getCountry();
            }
        } catch (Exception e) {
        }

        return countryCode;
    }

    // Below API 23 the address comes from WifiManager connection info; from API 23 on it comes
    // from getMacFromInterface. Any exception yields null.
    public static String getWifiMacAddress(Context context) {
        String wmac;
        try {
            if(Build.VERSION.SDK_INT < 23) {
                WifiManager wifiManager = (WifiManager)context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 25));
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                wmac = wifiInfo.getMacAddress();
            } else {
                wmac = getMacFromInterface();
            }
        } catch (Exception e) {
            wmac = null;
        }

        return wmac;
    }

    // Walks all network interfaces and stops at the first one whose name equals the decrypted
    // interface name and which has a non-empty hardware address. Each byte is formatted with the
    // decrypted pattern. Returns null when nothing matches or when enumeration throws.
    public static String getMacFromInterface() {
        String macAddressed = null;

        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if(interfaces == null) {
                return null;
            }

            String interfaceName = Base64DecryptUtils.decrypt(new byte[]{}, 90);

            while(true) {
                if(!interfaces.hasMoreElements()) {
                    return macAddressed;
                }

                NetworkInterface networkInterface = interfaces.nextElement();
                if(networkInterface != null) {
                    // A matching interface with a null or empty address does not end the loop; the
                    // scan goes on to later interfaces.
                    if(TextUtils.equals(interfaceName, networkInterface.getName())) {
                        byte[] mac = networkInterface.getHardwareAddress();
                        if(mac != null && mac.length > 0) {
                            StringBuilder buf = new StringBuilder();

                            for(int i = 0; i < mac.length; ++i) {
                                byte b = mac[i];
                                String format = Base64DecryptUtils.decrypt(new byte[]{}, 93);
                                buf.append(String.format(format, Byte.valueOf(b)));
                            }

                            // drop the trailing separator
                            int length = buf.length();
                            if(length > 0) {
                                buf.deleteCharAt(length - 1);
                            }

                            macAddressed = buf.toString();
                            return macAddressed;
                        }
                    }
                }
            }
        } catch (Exception e) {
            return macAddressed;
        }
    }

    // Caches the smaller side, so the value stays the same across rotation. A 1080x2340 real
    // display gives 1080. API 19 and above uses real metrics, which count system bars; older
    // levels use resource metrics.
    public static int getMinScreenSide(Context context) {
        if(sMinScreenSide == 0) {
            if(Build.VERSION.SDK_INT >= 19) {
                DisplayMetrics metrics = new DisplayMetrics();

                WindowManager windowManager = (WindowManager)context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 173));
                windowManager.getDefaultDisplay().getRealMetrics(metrics);
                sMinScreenSide = Math.min(metrics.heightPixels, metrics.widthPixels);
            } else {
                int width = context.getResources().getDisplayMetrics().widthPixels;
                int height = context.getResources().getDisplayMetrics().heightPixels;
                sMinScreenSide = Math.min(width, height);
            }
        }

        return sMinScreenSide;
    }

    // Mirror of getMinScreenSide that keeps the larger side, so a 1080x2340 real display gives
    // 2340. A measured 0 is never cached and is measured again next call.
    public static int getMaxScreenSide(Context context) {
        if(sMaxScreenSide == 0) {
            if(Build.VERSION.SDK_INT >= 19) {
                DisplayMetrics metrics = new DisplayMetrics();

                WindowManager windowManager = (WindowManager)context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 184));
                windowManager.getDefaultDisplay().getRealMetrics(metrics);
                sMaxScreenSide = Math.max(metrics.heightPixels, metrics.widthPixels);
            } else {
                int width = context.getResources().getDisplayMetrics().widthPixels;
                int height = context.getResources().getDisplayMetrics().heightPixels;
                sMaxScreenSide = Math.max(width, height);
            }
        }

        return sMaxScreenSide;
    }

    // Uncached and dependent on orientation, unlike getMinScreenSide and getMaxScreenSide, and
    // taken from resource metrics rather than real metrics.
    public static int getScreenWidth(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.heightPixels;
    }

    // Returns -1 and logs when the resources cannot be read, so callers must check before using
    // the value as a scale.
    public static float getDensity(Context context) {
        try {
            return context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            AdLogger.e(HexDecryptUtils.decrypt(new byte[]{}, 171), HexDecryptUtils.decrypt(new byte[]{}, 211), e);
            return -1.0F;
        }
    }

    // Mirror of pxToDp: 16dp at density 2.75 is 44.0 + 0.5, cast to 44.
    public static int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int)(dpValue * scale + 0.5F);
    }

    // Lookup order is static cache, tracker store, then TelephonyManager.getDeviceId. The system
    // is only asked when the context is non-null and hasReadPhoneState allows it. Only a non-empty
    // device id is written to the store. Exceptions are swallowed, and the cached value, possibly
    // null, is returned.
    public static String getImei(Context context) {
        if(TextUtils.isEmpty(sImei)) {
            AdTracker tracker = getAdTracker();
            sImei = tracker.getString(Base64DecryptUtils.decrypt(new byte[]{}, 50), null);
            if(TextUtils.isEmpty(sImei)) {
                try {
                    // These early returns yield null even when the store held an empty string.
                    if(context == null) {
                        return null;
                    }

                    if(!hasReadPhoneState(context)) {
                        return null;
                    }

                    TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 22));
                    if(telephonyManager != null) {
                        sImei = telephonyManager.getDeviceId();
                    }

                    if(TextUtils.isEmpty(sImei)) {
                        return sImei;
                    }

                    tracker.putString(HexDecryptUtils.decrypt(new byte[]{}, 3), sImei);
                } catch (Exception e) {
                }
            }
        }

        return sImei;
    }

    // Null when no IMEI is available; otherwise the IMEI passed through Call.encode.
    public static String getEncodedDeviceId(Context context) {
        String deviceId = getImei(context);
        return !TextUtils.isEmpty(deviceId)?Call.encode(deviceId):null;
    }

    // Above Android P it always reports false without checking anything. On P a system property
    // selects which of two permission names is checked. Below P the second name is always checked.
    // A check result of 0 equals PackageManager.PERMISSION_GRANTED.
    public static boolean hasReadPhoneState(Context context) {
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            return false;
        } else if(Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            String systemValue = DownloadWorker.getSystemProperty(HexDecryptUtils.decrypt(new byte[]{}, 241));
            if(HexDecryptUtils.decrypt(new byte[]{}, 240).equals(systemValue)) {
                int pid = android.os.Process.myPid();
                int uid = android.os.Process.myUid();
                int result = context.checkPermission(HexDecryptUtils.decrypt(new byte[]{}, 213), pid, uid);
                return result == 0;
            } else {
                int pid = android.os.Process.myPid();
                int uid = android.os.Process.myUid();
                int result = context.checkPermission(HexDecryptUtils.decrypt(new byte[]{}, 151), pid, uid);
                return result == 0;
            }
        } else {
            int pid = android.os.Process.myPid();
            int uid = android.os.Process.myUid();
            int result = context.checkPermission(HexDecryptUtils.decrypt(new byte[]{}, 151), pid, uid);
            return result == 0;
        }

    }

    // Reads a Settings.Secure value and passes it through Call.encode. Any exception yields an
    // empty string, not null.
    public static String getAndroidId(Context context) {
        try {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Base64DecryptUtils.decrypt(new byte[]{}, 157));
            return Call.encode(androidId);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getLocaleString() {
        Locale locale = Locale.getDefault();
        return locale != null?locale.toString():"";
    }

    // A non-empty system property overrides the default Locale's language.
    public static String getLanguage() {
        String language = DownloadWorker.getSystemProperty(HexDecryptUtils.decrypt(new byte[]{}, 179), "");
        if(TextUtils.isEmpty(language)) {
            language = Locale.getDefault().getLanguage();
        }

        return language;
    }

    // Empty string when the property is unset.
    public static String getCachedStringA() {
        return DownloadWorker.getSystemProperty(HexDecryptUtils.decrypt(new byte[]{}, 98), "");
    }

    public static String getCachedStringB() {
        return DownloadWorker.getSystemProperty(HexDecryptUtils.decrypt(new byte[]{}, 150), "");
    }

    public static String getCachedStringC() {
        return DownloadWorker.getSystemProperty(Base64DecryptUtils.decrypt(new byte[]{}, 70), "");
    }

    // Unlike the A to C getters, the default here is a decrypted string rather than empty.
    public static String getCachedStringD() {
        return DownloadWorker.getSystemProperty(Base64DecryptUtils.decrypt(new byte[]{}, 189),
                HexDecryptUtils.decrypt(new byte[]{}, 69));
    }

    // On a thread without a Looper one is prepared first. On API 17 and above WebSettings supplies
    // the default agent; older levels read it from a WebView. A failure leaves the field as it
    // was, so the next call retries.
    public static String getUserAgent() {
        if(!ConfigReader.isEmpty(sUserAgent)) {
            return sUserAgent;
        } else {
            if(Looper.myLooper() == null) {
                Looper.prepare();
            }

            try {
                if(Build.VERSION.SDK_INT >= 17) {
                    sUserAgent = WebSettings.getDefaultUserAgent(AppContextProvider.getContext());
                } else {
                    WebView webView = new WebView(AppContextProvider.getContext());
                    WebSettings webSettings = webView.getSettings();
                    sUserAgent = webSettings.getUserAgentString();
                }
            } catch (Exception e) {
            }

            return sUserAgent;
        }
    }

    // Logs two messages, then returns one decrypted value when both system properties are absent
    // and a different one otherwise.
    public static String getTrackingStatus() {
        AdLogger.v(HexDecryptUtils.decrypt(new byte[]{}, 229), new Object[]{});
        AdLogger.v(Base64DecryptUtils.decrypt(new byte[]{}, 108), new Object[]{});
        if(DownloadWorker.getSystemProperty(HexDecryptUtils.decrypt(new byte[]{}, 36)) == null
                && DownloadWorker.getSystemProperty(Base64DecryptUtils.decrypt(new byte[]{}, 228)) == null) {
            return HexDecryptUtils.decrypt(new byte[]{}, 136);
        }

        return Base64DecryptUtils.decrypt(new byte[]{}, 157);
    }

    // Double-checked locking ensures a single AdTracker is built even if several threads call this
    // at once.
    public static AdTracker getAdTracker() {
        if(sAdTracker == null) {
            synchronized(DeviceUtils.class) {
                if(sAdTracker == null) {
                    sAdTracker = new AdTracker(HexDecryptUtils.decrypt(new byte[]{}, 240));
                }
            }
        }

        return sAdTracker;
    }

    // On API 24 and above the APK is exposed through a FileProvider content Uri with read
    // permission granted. Its authority is the package name plus a decrypted suffix. Below 24 a
    // plain file Uri is used. Any other failure is logged as a warning rather than thrown.
    public static void installApk(Context context, String apkPath) {
        try {
            AdLogger.d(HexDecryptUtils.decrypt(new byte[]{}, 236), Base64DecryptUtils.decrypt(new byte[]{}, 2));
            Intent install = new Intent(HexDecryptUtils.decrypt(new byte[]{}, 20));
            if(Build.VERSION.SDK_INT >= 24) {
                // FLAG_ACTIVITY_NEW_TASK | FLAG_GRANT_READ_URI_PERMISSION
                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);

                try {
                    String authority = context.getPackageName() + Base64DecryptUtils.decrypt(new byte[]{}, 98);
                    Uri uri = FileProvider.getUriForFile(context, authority, new File(apkPath));
                    install.setDataAndType(uri, Base64DecryptUtils.decrypt(new byte[]{}, 123));
                } catch (Exception e) {
                    byte[] tag = new byte[]{97, 65, 90, 105, 69, 72, 56, 87, 99, 105, 100, 84, 79, 108, 89, 108, 10};
                    AdLogger.e(Base64DecryptUtils.decrypt(tag, 41), Base64DecryptUtils.decrypt(new byte[]{}, 45), e);
                    // If the content Uri cannot be built, the install is abandoned after logging
                    // and no activity is started.
                    return;
                }
            } else {
                Uri uri = Uri.fromFile(new File(apkPath));
                install.setDataAndType(uri, HexDecryptUtils.decrypt(new byte[]{}, 86));
                // FLAG_ACTIVITY_NEW_TASK
                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            context.startActivity(install);
        } catch (Exception e) {
            AdLogger.w(Base64DecryptUtils.decrypt(new byte[]{}, 74), HexDecryptUtils.decrypt(new byte[]{}, 120), e);
        }

    }

    // True only when the package has a launch intent and startActivity did not throw; false
    // otherwise, with failures logged.
    public static boolean launchApp(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage(packageName);
            if(intent != null) {
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            AdLogger.e(Base64DecryptUtils.decrypt(new byte[]{}, 175), HexDecryptUtils.decrypt(new byte[]{}, 248), e);
        }

        return false;
    }

    // Only a process whose name equals the package name counts, so other processes of the app are
    // ignored. It must also report foreground importance. A null manager or an empty process list
    // gives false.
    public static boolean isAppInForeground(Application app) {
        ActivityManager activityManager = (ActivityManager) app.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 132));
        if(activityManager == null) {
            return false;
        } else {
            List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
            if(processInfos != null && processInfos.size() > 0) {
                for(ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
                    if(processInfo != null) {
                        String processName = processInfo.processName;
                        if(!TextUtils.isEmpty(processName)) {
                            String packageName = app.getPackageName();
                            // 100: RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                            if(TextUtils.equals(processName, packageName) && processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                                return true;
                            }
                        }
                    }
                }
            }

            return false;
        }
    }

    // Reads the application context's configuration, not the passed context's, and returns false
    // for a null context.
    public static boolean isNightMode(Context context) {
        if(context == null) {
            return false;
        } else {
            Context appContext = context.getApplicationContext();
            Resources resources = appContext.getResources();
            Configuration config = resources.getConfiguration();
            int currentNightMode = config.uiMode;
            // Configuration.UI_MODE_NIGHT_MASK / UI_MODE_NIGHT_YES
            int nightMode = currentNightMode & Configuration.UI_MODE_NIGHT_MASK;
            return nightMode == Configuration.UI_MODE_NIGHT_YES;
        }
    }

    // Unlike getVersionCode, a disabled package still counts as installed here, as long as its
    // info and applicationInfo are present.
    public static boolean isPackageInstalled(Context context, String pkgName) {
        PackageInfo info = getPackageInfo(context, pkgName, 0);
        return info != null && info.applicationInfo != null;
    }
}
