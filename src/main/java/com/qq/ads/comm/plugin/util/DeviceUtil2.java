/*
 * Reads device, battery, screen, network, memory and process state for the SDK, looking up every
 * system-service name, intent extra, file path and marker through the decrypt helpers. Battery
 * checks read the sticky intent from getStickyBatteryIntent, and getNetworkType classifies the
 * code from getNetworkOperator. isAppForeground asks isAppOnTop first; on any exception it falls
 * back to checkRemoteSwitch or isRemoteFeatureDisabled, both parsing readFile output for the
 * current pid, and finally to isBlockedByContext. isLowEndDevice caches its verdict in the shared
 * lowDevice field, using getTotalMemoryMb and a JSON config string.
 */
package com.qq.ads.comm.plugin.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.display.DisplayManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Process;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.WindowManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.charset.CharsetConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import yaq.gdtadv;

public class DeviceUtil2 {
    /**
     * Null means not yet computed; isLowEndDevice fills it on its first call and returns the
     * cached value afterwards.
     */
    public static Boolean lowDevice;

    /**
     * Returns 0 when the storage state does not match the decrypted constant, when the directory
     * is missing, or on any Throwable.
     */
    public static long getSdcardAvailableSize() {
        String mountedState = Base64DecryptUtils.decrypt(new byte[0], 29);
        try {
            if (mountedState.equals(Environment.getExternalStorageState())) {
                File path = Environment.getExternalStorageDirectory();
                if (path != null && path.exists()) {
                    StatFs statFs = new StatFs(path.getPath());
                    long blockSize = statFs.getBlockSize();
                    // The int block count is multiplied by a long, so the product is long:
                    // 1,000,000 blocks of 4096 bytes gives 4,096,000,000, which would overflow an
                    // int.
                    return statFs.getAvailableBlocks() * blockSize;
                }
            }
        } catch (Throwable e) {
            // Do nothing
        }
        return 0;
    }

    /**
     * Asks for only the most recent running task and compares its top activity's package with this
     * app's package. It throws IllegalStateException for a null context or an empty task list, and
     * returns false when the task has no top activity.
     */
    public static boolean isAppOnTop(Context context) throws IllegalStateException {

        String packageName;
        if (context == null) {
            throw new IllegalStateException(HexDecryptUtils.decrypt(new byte[0], 92));
        } else {

            ActivityManager am = (ActivityManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[0], 5));

            packageName = context.getPackageName();
            List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);

            if (taskList == null || taskList.isEmpty()) {
                throw new IllegalStateException(HexDecryptUtils.decrypt(new byte[0], 67));
            } else {
                ComponentName topActivity = taskList.get(0).topActivity;

                if (topActivity == null) {
                    return false;
                } else {
                    return packageName.equals(topActivity.getPackageName());
                }
            }
        }
    }

    public static boolean isPluggedIn(Intent intent) {
        if (intent != null) {
            // The -1 default means a missing extra yields false; only the values 1 and 2 count as
            // plugged in.
            int plugState = intent.getIntExtra(HexDecryptUtils.decrypt(new byte[0], 126), -1);
            return plugState == 2 || plugState == 1;
        }
        return false;
    }

    public static boolean isBatteryCharging(Intent intent) {
        if(intent!=null){
            int status = intent.getIntExtra(Base64DecryptUtils.decrypt(new byte[0], 123), -1);
            // A full battery counts as charging as well.
            return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        }
        return false;
    }

    public static Intent getStickyBatteryIntent(Context context) {
        try {
            if (context != null) {
                // Registering a null receiver returns the current sticky broadcast without keeping
                // a receiver. Any exception gives null, which isPluggedIn and isBatteryCharging
                // both treat as false.
                return context.registerReceiver(null, new IntentFilter(HexDecryptUtils.decrypt(new byte[0], 224)));
            }
        } catch (Exception e) {
            // Do nothing
        }
        return null;
    }

    public static boolean isKeyguardLocked(Context context) {
        // False when either the context or the keyguard service is missing.
        if (context != null) {
            KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[0], 124));
            if (keyguardManager != null) {
                return keyguardManager.inKeyguardRestrictedInputMode();
            }
        }
        return false;
    }

    /**
     * Reads a file whose path is formatted from the pid and splits it with a decrypted separator.
     * It needs at least 41 fields: a file with exactly 40 fields throws IOException. The result is
     * true only when field 40 parses to 0.
     */
    public static boolean isRemoteFeatureDisabled(int pid) throws IOException {
        String ps = readFile(String.format(Base64DecryptUtils.decrypt(new byte[0], 123), pid));
        Logger2.log(Base64DecryptUtils.decrypt(new byte[0], 82), HexDecryptUtils.decrypt(new byte[0], 195), ps);
        if (TextUtils.isEmpty(ps)) {
            throw new IOException(HexDecryptUtils.decrypt(new byte[0], 189));
        }
        String[] results = ps.split(Base64DecryptUtils.decrypt(new byte[0], 193));
        if (results == null || results.length <= 40) {
            throw new IOException(Base64DecryptUtils.decrypt(new byte[0], 23));
        }
        return Integer.parseInt(results[40]) == 0;
    }

    /**
     * Joins lines with a decrypted separator placed between them, never after the last: lines "a"
     * and "b" give "a", separator, "b". The finally block closes the reader even when reading
     * throws.
     */
    public static String readFile(String path) throws IOException {
        StringBuilder output = new StringBuilder();
        BufferedReader reader = null;
        String line;
        // no separator before the first line
        String prefix = "";
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), CharsetConfig.CHARSET));
            for (line = reader.readLine(); line != null; line = reader.readLine()) {
                output.append(prefix + line);
                // Set after the first append, so the separator comes before every later line.
                prefix = HexDecryptUtils.decrypt(new byte[0], 205);
            }
            return output.toString();
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
    }



    /**
     * Uses the SDK's own context and returns the pair as (height, width), not width first.
     */
    public static Pair<Integer, Integer> getScreenSize() {
        WindowManager windowManager = (WindowManager) SdkContext.getInstance().getContext().getSystemService(HexDecryptUtils.decrypt(new byte[0], 223));
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics exists only from API 17, so older versions fall back to getMetrics.
        if (Build.VERSION.SDK_INT >= 17) {
            display.getRealMetrics(metrics);
        } else {
            display.getMetrics(metrics);
        }
        return new Pair<>(metrics.heightPixels, metrics.widthPixels);
    }

    /**
     * On API 20 and later the screen counts as off only when every display reports STATE_OFF.
     * Below that it uses PowerManager.isScreenOn. A null context or missing service gives false.
     */
    public static boolean isScreenOff(Context context) {
        if (context == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 20) {
            DisplayManager dm = (DisplayManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[0], 229));
            if (dm != null) {
                int screenOffCount = 0;
                Display[] displays = null;
                try {
                    displays = dm.getDisplays();
                } catch (Exception e) {
                    // Do nothing
                }
                // An empty or failed display list gives false rather than a vacuous "all off".
                if (displays != null && displays.length > 0) {
                    for (Display display : displays) {
                        if (display != null && display.getState() == Display.STATE_OFF) {
                            screenOffCount++;
                        }
                    }
                    // With two displays and one off, the count is 1 against 2, so the result is
                    // false; a null entry is never counted as off.
                    return screenOffCount == displays.length;
                }
            }
            return false;
        } else {
            PowerManager pm = (PowerManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[0], 97));
            if (pm != null) {
                return !pm.isScreenOn();
            }
            return false;
        }
    }

    @SuppressLint("MissingPermission")
    public static String getDeviceIdentifier() {
        return (String) gdtadv.getobjresult(265, 1);
    }

    /**
     * Reads the pid-formatted file and throws IOException when it is empty. Returns true only when
     * neither decrypted marker occurs anywhere in the text.
     */
    public static boolean checkRemoteSwitch(int pid) throws IOException {
        String ps = readFile(String.format(Base64DecryptUtils.decrypt(new byte[0], 7), pid));
        Logger2.log(HexDecryptUtils.decrypt(new byte[0], 179), HexDecryptUtils.decrypt(new byte[0], 183), ps);
        if (TextUtils.isEmpty(ps)) {
            throw new IOException(HexDecryptUtils.decrypt(new byte[0], 120));
        }
        return !ps.contains(HexDecryptUtils.decrypt(new byte[0], 112)) && !ps.contains(Base64DecryptUtils.decrypt(new byte[0], 89));
    }

    /**
     * Ignores the context and always returns false; this is the last fallback of isAppForeground.
     */
    public static boolean isBlockedByContext(Context context) {
        return false;
    }

    /**
     * Emits the lowest byte first. For 0x0100A8C0 the parts are 192, 168, 0 and 1, joined by three
     * decrypted separators. The & 0xFF after >> 24 drops the sign bits, so a top byte of 0xC0
     * still prints as 192.
     */
    public static String intToIp(int i) {
        return (i & 0xFF) + Base64DecryptUtils.decrypt(new byte[0], 126) + ((i >> 8) & 0xFF) + HexDecryptUtils.decrypt(new byte[0], 9) + ((i >> 16) & 0xFF) + Base64DecryptUtils.decrypt(new byte[0], 226) + (i >> 24 & 0xFF);
    }

    /**
     * Matches the operator code against three decrypted sets of four, two and two codes, returning
     * 1, 2 or 3. An empty or unmatched code gives 0.
     */
    public static int getNetworkType(Context context) {
        String operator = getNetworkOperator(context);
        if (!TextUtils.isEmpty(operator)) {
            if (operator.equals(Base64DecryptUtils.decrypt(new byte[0], 74)) || operator.equals(Base64DecryptUtils.decrypt(new byte[0], 226)) || operator.equals(HexDecryptUtils.decrypt(new byte[0], 51)) || operator.equals(HexDecryptUtils.decrypt(new byte[0], 76))) {
                return 1;
            }
            if (operator.equals(Base64DecryptUtils.decrypt(new byte[0], 192)) || operator.equals(HexDecryptUtils.decrypt(new byte[0], 22))) {
                return 2;
            }
            if (operator.equals(HexDecryptUtils.decrypt(new byte[0], 231)) || operator.equals(HexDecryptUtils.decrypt(new byte[0], 14))) {
                return 3;
            }
        }
        return 0;
    }

    /**
     * Returns the first address, in enumeration order, that is neither loopback nor IPv6. On a
     * SocketException, or when no address matches, it returns a decrypted default.
     */
    public static String getLocalIpAddress() {
        try {
            Enumeration enNetI = NetworkInterface.getNetworkInterfaces();
             label_0:
            while (true) {
                if (enNetI == null || !enNetI.hasMoreElements()) {
                    break;
                }
                NetworkInterface netI = (NetworkInterface) enNetI.nextElement();
                Enumeration enumIpAddr = netI.getInetAddresses();
                while (true) {
                    if (!enumIpAddr.hasMoreElements()) {
                        // When the current interface has no more addresses, the outer loop moves
                        // on to the next interface.
                        continue label_0;
                    }
                    InetAddress inetAddress = (InetAddress) enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && !(inetAddress instanceof Inet6Address)) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[0], 133) + ex.toString(), new Object[0]);
        }
        return Base64DecryptUtils.decrypt(new byte[0], 145);
    }

    /**
     * Converts bytes to megabytes by dividing by 1024 twice: 3,221,225,472 bytes gives 3072. Below
     * API 16 totalMem is unavailable, so availMem is used. A missing service gives 0.
     */
    public static int getTotalMemoryMb(Context context) {
        long totalMemory = 0;
        ActivityManager am = (ActivityManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[0], 80));
        if (am != null) {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(memoryInfo);
            if (Build.VERSION.SDK_INT >= 16) {
                totalMemory = memoryInfo.totalMem / 1024 / 1024;
            } else {
                totalMemory = memoryInfo.availMem / 1024 / 1024;
            }

        }
        return (int) totalMemory;
    }

    /**
     * The device counts as low-end when SDK_INT is at or below one config threshold, or else when
     * total memory is below a second one. lowDevice is set to false before parsing, so a
     * JSONException caches false. optInt returns 0 for a missing key, which makes either test
     * false: SDK_INT <= 0 and memory < 0 never hold.
     */
    public static boolean isLowEndDevice() {
        if (lowDevice == null) {
            lowDevice = false;
            String strConfig = SdkContext.getInstance().getConfig().getString(Base64DecryptUtils.decrypt(new byte[0], 149), Base64DecryptUtils.decrypt(new byte[0], 70));
            try {
                JSONObject configJson = new JSONObject(strConfig);
                lowDevice = Build.VERSION.SDK_INT <= configJson.optInt(HexDecryptUtils.decrypt(new byte[]{-103, -23, -128, -42, -77, -63, -78, -37, -76, -38}, 248));
                if (!lowDevice) {
                    lowDevice = getTotalMemoryMb(SdkContext.getInstance().getContext()) < configJson.optInt(HexDecryptUtils.decrypt(new byte[0], 248));
                }
            } catch (JSONException e) {
                // Do nothing
            }
        }
        return lowDevice;
    }

    /**
     * Starts from "" so a missing service or a caught exception returns an empty string, which
     * getNetworkType maps to 0.
     */
    public static String getNetworkOperator(Context context) {
        String operator = "";
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[0], 23));
            if (manager != null) {
                operator = manager.getNetworkOperator();
            }
        } catch (Exception e) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[0], 95), e);
        }
        return operator;
    }

    public static boolean isCalledFromMainLooper() {
        // Inspects the main thread's stack, not the caller's, and compares the outermost frame's
        // class name with a decrypted constant.
        StackTraceElement[] stacks = Looper.getMainLooper().getThread().getStackTrace();
        if (stacks != null && stacks.length > 0) {
            StackTraceElement element = stacks[stacks.length - 1];
            if (element != null) {
                return Base64DecryptUtils.decrypt(new byte[0], 131).equals(element.getClassName());
            }
        }
        return false;
    }

    /**
     * isAppOnTop is tried first, and a SecurityException or any other exception is logged. The
     * existence of a decrypted path then chooses between checkRemoteSwitch and
     * isRemoteFeatureDisabled. An IOException from either is logged and ends in
     * isBlockedByContext, which returns false.
     */
    public static boolean isAppForeground(Context context) {
        try {
            return isAppOnTop(context);
        } catch (SecurityException e) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[0], 55), new Object[0]);
        } catch (Exception e) {
            Logger2.log(e.getMessage(), e);
        }
        int pid = Process.myPid();
        if (new File(Base64DecryptUtils.decrypt(new byte[0], 100)).exists()) {
            try {
                return checkRemoteSwitch(pid);
            } catch (IOException e) {
                Logger2.log(HexDecryptUtils.decrypt(new byte[0], 20), new Object[0]);
            }
        } else {
            try {
                return isRemoteFeatureDisabled(pid);
            } catch (IOException e) {
                Logger2.log(Base64DecryptUtils.decrypt(new byte[0], 100), new Object[0]);
            }
        }
        return isBlockedByContext(context);
    }
}
