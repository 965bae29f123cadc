/*
 * Collects device identifiers and hardware facts for reporting: 15-character and 14-character
 * device ids, subscriber ids, serial number, advertising id, ROM version, device type, screen size
 * and external storage size. Most public getters share one pattern. They return a static cached
 * value when it is non-empty. Otherwise they read the raw value, through platform methods resolved
 * once by reflection in the static initializer or through TelephonyManager as a fallback, and
 * cache it only when it is non-empty, so a failed read returns "" and is tried again on the next
 * call. The hashed getters build on the raw ones through DigestUtil; for example getImeiHashC
 * calls getImei1, which relies on loadDeviceIds filling imei1 and imei2. PermissionChecker gates
 * the phone-state reads, RomUtil answers signature and ROM-version questions, and GAIDClient binds
 * a remote service and talks to it over raw Binder transactions.
 */
package com.xiaomi.onetrack.util;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.crypto.DigestUtil;
import com.xiaomi.onetrack.util.oaid.OaidManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DeviceUtil {
    /**
     * Only loadDeviceIds writes imei1 and imei2: the smallest and second-smallest entries of its
     * sorted id list. They are volatile so a value stored on one thread is visible to readers on
     * another.
     */
    private static volatile String imei1;
    private static volatile String imei2;
    /**
     * Smallest valid 14-character id, stored as a side effect of readSortedIdList and read by
     * getSortedDeviceId and the sorted-id hash getters.
     */
    private static String sortedDeviceId;
    /**
     * Hash caches. Throughout the class the C, D and E suffixes mean DigestUtil's primary,
     * secondary and tertiary hex digest of the same raw value. Each field stays null until its
     * first non-empty result and is then returned without being recomputed.
     */
    private static String imeiHashC;
    private static String imeiHashD;
    private static String imeiHashE;
    private static String imei2HashC;
    private static String imei2HashD;
    private static String imei2HashE;
    private static String sortedIdHashC;
    private static String sortedIdHashD;
    private static String sortedIdHashE;
    /**
     * Caches for getRomVersion and getSerialNumber; readSerialNumberValue also writes serialNumber
     * directly.
     */
    private static String romVersion;
    private static String serialNumber;
    private static String serialHashC;
    private static String serialHashE;
    /**
     * Boxed so that null can mean "not checked yet"; after the first call a false result is cached
     * just like a true one.
     */
    private static Boolean cachedSignatureMatch;
    /**
     * Cached only when getDeviceType takes one of its first two branches; the default value is
     * returned without being stored.
     */
    private static String deviceType;
    private static String providerType;
    /**
     * Static one-argument getter used by readSystemPropertyValue. While it is null every property
     * read through that method returns null.
     */
    private static Method systemPropertyGetter;
    /**
     * Receiver for idListMethod, sortedIdListMethod and idByIndexMethod, obtained from a static
     * no-argument factory on the same reflected class.
     */
    private static Object serviceInstance;
    private static String advertisingId;
    /**
     * Set by loadDeviceIds after its first permitted read, whether or not that read found any ids.
     * Together with loadedIds it limits the id read to once per process.
     */
    private static volatile boolean idsLoaded;
    private static Method idListMethod;
    private static Method sortedIdListMethod;
    private static Method idByIndexMethod;

    private static final String emptyTag = null;

    private static final String emptyKey = null;

    /**
     * Per-slot id getter that takes an int slot index. It is resolved only on API 21 and later,
     * and readImeiListApi21 returns null while it is null.
     */
    private static Method imeiBySlotMethod;

    private static final String presetString;

    /**
     * Length bounds used by isValidSubscriberId: an id passes with 6 to 15 characters inclusive.
     */
    public static final int maxIdLength = 15;
    public static final int minIdLength = 6;

    /**
     * isValidImei accepts exactly 15 characters and isValidMeid exactly 14, so one string can
     * never pass both checks.
     */
    private static final int imeiLength =15;
    private static final int meidLength = 14;

    static {
        // Each lookup sits in its own try block so that one failure leaves the others usable. A
        // failure only leaves its field null, and callers then take their fallbacks.
        try {
            systemPropertyGetter = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 101)).getMethod(HexDecryptUtils.decrypt(new byte[]{}, 156), String.class);
        } catch (Throwable t) {
            Logger2.e(Base64DecryptUtils.decrypt(new byte[]{}, 185), Base64DecryptUtils.decrypt(new byte[]{}, 189) + t.getMessage());
        }
        try {
            Class<?> managerService = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 17));
            // invoke(null) calls the static factory, and the object it returns is later used as
            // the receiver for the three methods resolved below.
            serviceInstance = managerService.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 26)).invoke(null);
            idListMethod = managerService.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 121));
            sortedIdListMethod = managerService.getMethod(Base64DecryptUtils.decrypt(new byte[]{55, 111, 118, 47, 115, 116, 101, 43, 50, 112, 98, 47, 106, 80, 103, 61, 10}, 137));
            // This getter takes an int index. readSubscriberPair calls it with 0 and 1 when the
            // subscription-based lookup for slot 0 yields no valid id.
            idByIndexMethod = managerService.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 134), int.class);
        } catch (Throwable t) {
            Logger2.e(Base64DecryptUtils.decrypt(new byte[]{}, 95), Base64DecryptUtils.decrypt(new byte[]{}, 144) + t.getMessage());
        }
        try {
            // The per-slot getter is looked up only from API 21, matching the branch in
            // loadDeviceIds that calls readImeiListApi21.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                imeiBySlotMethod = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 199)).getMethod(HexDecryptUtils.decrypt(new byte[]{}, 204), int.class);
            }
        } catch (Throwable t) {
            Logger2.e(HexDecryptUtils.decrypt(new byte[]{}, 198), Base64DecryptUtils.decrypt(new byte[]{}, 221) + t.getMessage());
        }
        presetString = Base64DecryptUtils.decrypt(new byte[]{}, 252);
    }

    /**
     * Returns the cached id, or else runs readSortedIdList, which stores sortedDeviceId only when
     * it finds a valid id. An empty result is not cached, so every call made while no id is
     * available repeats the whole query.
     */
    private static String getSortedDeviceId(Context context) {
        if (!TextUtils.isEmpty(sortedDeviceId)) {
            return sortedDeviceId;
        }
        readSortedIdList(context);
        if (!TextUtils.isEmpty(sortedDeviceId)) {
            return sortedDeviceId;
        }
        return "";
    }

    /**
     * Reads slot 0 on every device and slot 1 only when isSpecialDevice reports a two-slot device.
     * Ids failing isValidImei are dropped, so the list can be empty. Null means the getter was
     * never resolved or a call threw; loadDeviceIds treats null the same as an empty list.
     */
    private static List<String> readImeiListApi21(Context context) {
        if (imeiBySlotMethod == null) {
            return null;
        }
        try {
            List<String> list = new ArrayList<>();
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 35));
            // Invoked with the system TelephonyManager as receiver and the boxed slot index 0.
            String imei = (String) imeiBySlotMethod.invoke(manager, 0);
            if (isValidImei(imei)) {
                list.add(imei);
            }
            if (isSpecialDevice()) {
                // This local variable shadows the static imei1 field; this method never writes the
                // static caches.
                String imei1 = (String) imeiBySlotMethod.invoke(manager, 1);
                if (isValidImei(imei1)) {
                    list.add(imei1);
                }
            }
            return list;
        } catch (Exception e) {
            Logger2.w(Base64DecryptUtils.decrypt(new byte[]{}, 114), HexDecryptUtils.decrypt(new byte[]{}, 114) + e.getMessage());
            return null;
        }
    }

    @SuppressLint("MissingPermission")
    private static List<String> readImeiListLegacy(Context context) {
        try {
            List<String> list = new ArrayList<>();
            Class<?> phoneManager = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 189));
            if (!isSpecialDevice()) {
                // single SIM
                TelephonyManager manager = (TelephonyManager) phoneManager.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 66)).invoke(null);
                String imei = manager.getDeviceId();
                if (isValidImei(imei)) {
                    list.add(imei);
                }
            } else {
                // dual SIM
                TelephonyManager tm0 = (TelephonyManager) phoneManager.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 56), int.class).invoke(null, 0);
                // Both slots are read before either is validated, so an exception while reading
                // slot 1 also discards a valid slot 0 and the method returns null.
                String imei0 = tm0.getDeviceId();
                TelephonyManager tm1 = (TelephonyManager) phoneManager.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 107), int.class).invoke(null, 1);
                String imei1 = tm1.getDeviceId();
                if (isValidImei(imei0)) {
                    list.add(imei0);
                }
                if (isValidImei(imei1)) {
                    list.add(imei1);
                }
            }
            return list;
        } catch (Throwable t) {
            Logger2.w(HexDecryptUtils.decrypt(new byte[]{}, 211), HexDecryptUtils.decrypt(new byte[]{}, 92) + t.getMessage());
            return null;
        }
    }

    @SuppressLint("MissingPermission")
    private static List<String> readSortedIdList(Context context) {
        if (!PermissionChecker.hasPhoneStatePermission(context)) {
            return null;
        }
        
        if (sortedIdListMethod != null) {
            try {
                List<String> ids = (List<String>) sortedIdListMethod.invoke(serviceInstance);
                if (ids != null && ids.size() > 0 && !hasInvalidSortedId(ids)) {
                    // Sorts the list returned by the reflected call in place, so get(0) is the
                    // lexicographically smallest entry; for ids "20000000000001" and
                    // "10000000000002" the cached id becomes "10000000000002".
                    Collections.sort(ids);
                    sortedDeviceId = ids.get(0);
                    return ids;
                }
            } catch (Exception e) {
                Logger2.w(HexDecryptUtils.decrypt(new byte[]{}, 107), HexDecryptUtils.decrypt(new byte[]{}, 228) + e.getMessage());
            }
        }
        
        try {
            Class<?> phoneManager = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 148));
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 167));
            String meid = null;
            if (phoneManager != null) {
                // API 26 and later use one method name and earlier releases another. Both are
                // invoked with no arguments on the system TelephonyManager.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Method meidMethod = phoneManager.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 142));
                    if (meidMethod != null) {
                        meid = (String) meidMethod.invoke(telephonyManager);
                    }
                } else {
                    Method meidMethod = phoneManager.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 199));
                    if (meidMethod != null) {
                        meid = (String) meidMethod.invoke(telephonyManager);
                    }
                }
            }
            // One valid id becomes both the cached value and a one-element list, so a non-null
            // result from this method is never empty.
            if (isValidMeid(meid)) {
                List<String> result = new ArrayList<>();
                result.add(meid);
                sortedDeviceId = meid;
                return result;
            }
        } catch (Throwable t) {
            Logger2.w(Base64DecryptUtils.decrypt(new byte[]{}, 188), HexDecryptUtils.decrypt(new byte[]{}, 148) + t.getMessage());
        }
        return null;
    }

    /**
     * Keeps only the size bits of screenLayout. It is true for SCREENLAYOUT_SIZE_LARGE and for
     * SCREENLAYOUT_SIZE_XLARGE, whose value is higher.
     */
    private static boolean isLargeScreen(Context context) {
        int screenLayout = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return screenLayout >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * True when RomUtil finds the expected signature, and otherwise only when the UI mode type is
     * television; screen size is not checked here.
     */
    private static boolean isTabletUiMode(Context context) {
        boolean hasSignature = RomUtil.isExpectedSignature(context);
        if (hasSignature) {
            return true;
        }

        int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK;
        return uiMode == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    /**
     * Public wrapper that passes on readSystemPropertyValue's null when the reflected getter is
     * unavailable or throws.
     */
    public static String getSystemProperty(String key) {
        return readSystemPropertyValue(key);
    }

    /** The device id the cloud-config request sends: the C-hash of the device's IMEI. */
    public static String getDeviceId() {
        return getImeiHashC(com.xiaomi.onetrack.event2.AppContext.getContext());
    }

    /**
     * Digests imei1 with DigestUtil's primary hex function. An empty imei1 gives "" and nothing is
     * cached. Later calls still go through getImei1, but loadDeviceIds will not read the ids again
     * once idsLoaded is set.
     */
    public static String getImeiHashC(Context context) {
        if (!TextUtils.isEmpty(imeiHashC)) {
            return imeiHashC;
        } else {
            String imei1 = getImei1(context);
            if (!TextUtils.isEmpty(imei1)) {
                imeiHashC = DigestUtil.primaryHexOfString(imei1);
                return imeiHashC;
            }
        }
        return "";
    }

    /**
     * Same lazy pattern as getImeiHashC, but with the tertiary digest.
     */
    public static String getImeiHashE(Context context) {
        if (!TextUtils.isEmpty(imeiHashE)) {
            return imeiHashE;
        } else {
            String imei1 = getImei1(context);
            if (!TextUtils.isEmpty(imei1)) {
                imeiHashE = DigestUtil.tertiaryHexOfString(imei1);
                return imeiHashE;
            }
        }
        return "";
    }

    /**
     * Same lazy pattern as getImeiHashC, but with the secondary digest.
     */
    public static String getImeiHashD(Context context) {
        if (!TextUtils.isEmpty(imeiHashD)) {
            return imeiHashD;
        } else {
            String imei1 = getImei1(context);
            if (!TextUtils.isEmpty(imei1)) {
                imeiHashD = DigestUtil.secondaryHexOfString(imei1);
                return imeiHashD;
            }

        }
        return "";
    }

    /**
     * imei2 is filled only when loadDeviceIds sees at least two ids, so on a device that reports
     * one id this returns "" on every call.
     */
    public static String getImei2(Context context) {
        if (!TextUtils.isEmpty(imei2)) {
            return imei2;
        } else {
            loadDeviceIds(context);
            if (!TextUtils.isEmpty(imei2)) {
                return imei2;
            }
        }
        return "";
    }

    /**
     * Same pattern as getImeiHashC, applied to imei2 with the primary digest; it gives "" whenever
     * getImei2 does.
     */
    public static String getImei2HashC(Context context) {
        if (!TextUtils.isEmpty(imei2HashC)) {
            return imei2HashC;
        } else {
            String imei2 = getImei2(context);
            if (!TextUtils.isEmpty(imei2)) {
                imei2HashC = DigestUtil.primaryHexOfString(imei2);
                return imei2HashC;
            }

        }
        return "";
    }

    /**
     * Tertiary digest of imei2, cached once non-empty.
     */
    public static String getImei2HashE(Context context) {
        if (!TextUtils.isEmpty(imei2HashE)) {
            return imei2HashE;
        } else {
            String imei2 = getImei2(context);
            if (!TextUtils.isEmpty(imei2)) {
                imei2HashE = DigestUtil.tertiaryHexOfString(imei2);
                return imei2HashE;
            }

        }
        return "";
    }

    /**
     * Secondary digest of imei2, cached once non-empty.
     */
    public static String getImei2HashD(Context context) {
        if (!TextUtils.isEmpty(imei2HashD)) {
            return imei2HashD;
        } else {
            String imei2 = getImei2(context);
            if (!TextUtils.isEmpty(imei2)) {
                imei2HashD = DigestUtil.secondaryHexOfString(imei2);
                return imei2HashD;
            }

        }
        return "";
    }

    /**
     * Primary digest of the smallest 14-character id. Unlike the IMEI-based getters, each call
     * made without a cached id repeats the full readSortedIdList query, including its permission
     * check.
     */
    public static String getSortedIdHashC(Context context) {
        if (!TextUtils.isEmpty(sortedIdHashC)) {
            return sortedIdHashC;
        } else {
            String sortedId = getSortedDeviceId(context);
            if (!TextUtils.isEmpty(sortedId)) {
                sortedIdHashC = DigestUtil.primaryHexOfString(sortedId);
                return sortedIdHashC;
            }
        }
        return "";
    }

    /**
     * Tertiary digest of the same sorted id, cached once non-empty.
     */
    public static String getSortedIdHashE(Context context) {
        if (!TextUtils.isEmpty(sortedIdHashE)) {
            return sortedIdHashE;
        } else {
            String sortedId = getSortedDeviceId(context);
            if (!TextUtils.isEmpty(sortedId)) {
                sortedIdHashE = DigestUtil.tertiaryHexOfString(sortedId);
                return sortedIdHashE;
            }
        }
        return "";
    }

    /**
     * Delegates to RomUtil.getRomVersionName, which returns "" on failure, so a failed lookup is
     * tried again on the next call.
     */
    public static String getRomVersion(Context context) {
        if (!TextUtils.isEmpty(romVersion)) {
            return romVersion;
        } else {
            String version = RomUtil.getRomVersionName(context);
            if (!TextUtils.isEmpty(version)) {
                romVersion = version;
                return version;
            }

        }
        return "";
    }

    /**
     * Returns the cache, or else calls readSerialNumberValue, which already stores a valid serial
     * in serialNumber itself.
     */
    public static String getSerialNumber(Context context) {
        if (!TextUtils.isEmpty(serialNumber)) {
            return serialNumber;
        } else {
            String serial = readSerialNumberValue(context);
            if (!TextUtils.isEmpty(serial)) {
                serialNumber = serial;
                return serial;
            }

        }
        return "";
    }

    /**
     * Primary digest of the serial number; "" when the serial is empty or rejected.
     */
    public static String getSerialHashC(Context context) {
        if (!TextUtils.isEmpty(serialHashC)) {
            return serialHashC;
        } else {
            String serial = getSerialNumber(context);
            if (!TextUtils.isEmpty(serial)) {
                serialHashC = DigestUtil.primaryHexOfString(serial);
                return serialHashC;
            }
        }
        return "";
    }

    /**
     * Tertiary digest of the serial number, using the same caching rule as getSerialHashC.
     */
    public static String getSerialHashE(Context context) {
        if (!TextUtils.isEmpty(serialHashE)) {
            return serialHashE;
        } else {
            String serial = getSerialNumber(context);
            if (!TextUtils.isEmpty(serial)) {
                serialHashE = DigestUtil.tertiaryHexOfString(serial);
                return serialHashE;
            }
        }
        return "";
    }

    /**
     * Tries two sources in order: the MIME type a content provider reports for a fixed URI, then a
     * reflected static method given the ContentResolver, whose result counts only if it is a
     * non-empty String. A throw from either ends the lookup with "" and nothing is cached.
     */
    public static String getProviderType(Context context) {
        if (!TextUtils.isEmpty(providerType)) {
            return providerType;
        } else {
            try {
                String type = context.getContentResolver().getType(Uri.parse(HexDecryptUtils.decrypt(new byte[]{}, 108)));
                if (!TextUtils.isEmpty(type)) {
                    providerType = type;
                    return providerType;
                }
                Class<?> gsmPropClass = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 63));
                Method getTypeMethod = gsmPropClass.getDeclaredMethod(HexDecryptUtils.decrypt(new byte[]{}, 228), ContentResolver.class);
                Object gsmType = getTypeMethod.invoke(null, context.getContentResolver());
                if (gsmType instanceof String && !TextUtils.isEmpty((String) gsmType)) {
                    providerType = (String) gsmType;
                    return providerType;
                }
            } catch (Throwable t) {
                Logger2.w(Base64DecryptUtils.decrypt(new byte[]{}, 147), HexDecryptUtils.decrypt(new byte[]{}, 32) + t.getMessage());
            }
        }
        return "";
    }

    /**
     * Checks the limit-ad-tracking flag first and returns "" without caching when it is set, so
     * the flag is checked again on the next call. A cold call binds the remote service twice, and
     * each binding can wait up to 30 seconds. ServiceConnection callbacks arrive on the main
     * thread, so a call made from the main thread waits out that timeout.
     */
    public static String getAdvertisingId(Context context) {
        if (!TextUtils.isEmpty(advertisingId)) {
            return advertisingId;
        } else {
            if (GAIDClient.isLimitAdTrackingEnabled(context)) {
                return "";
            }
            String id = GAIDClient.fetchAdvertisingId(context);
            if (!TextUtils.isEmpty(id)) {
                advertisingId = id;
                return id;
            }
        }
        return "";
    }

    /**
     * Returns a new list, empty when loadDeviceIds gives null or nothing. It holds the primary
     * digest of each non-empty id.
     */
    public static List<String> getHashedImeiList(Context context) {
        List<String> rawList = loadDeviceIds(context);
        List<String> hashedList = new ArrayList<>();
        if (rawList == null || rawList.isEmpty()) {
            return hashedList;
        }
        // Entries arrive from loadDeviceIds already sorted, so the hashes follow the ascending
        // order of the raw ids.
        for (int i = 0; i < rawList.size(); i++) {
            String id = rawList.get(i);
            if (!TextUtils.isEmpty(id)) {
                hashedList.add(i, DigestUtil.primaryHexOfString(rawList.get(i)));
            }
        }
        return hashedList;
    }

    @SuppressLint("MissingPermission")
    private static List<String> loadedIds;

    /**
     * Reads the device id list once per process while phone-state permission is held. The
     * reflected id list comes first; if it gives nothing, the API-dependent TelephonyManager path
     * is used. The sorted result then fills imei1 and imei2.
     */
    public static List<String> loadDeviceIds(Context context) {
        List<String> ids = null;
        if (PermissionChecker.hasPhoneStatePermission(context)) {
            // Later calls return the cached list directly. That list was already sorted by the
            // first call because the sort below works in place on the same object.
            if (idsLoaded) {
                return loadedIds;
            }
            ids = readIdListFromMethod();
            if (ids == null || ids.isEmpty()) {
                // API 21 and later use the per-slot getter; older releases use the reflected
                // static factory methods.
                ids = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? readImeiListApi21(context) : readImeiListLegacy(context);
            }
            // Set even when ids is null or empty, so a failed first read is not retried while the
            // process lives.
            idsLoaded = true;
            loadedIds = ids;
        }
        // Without permission, ids is still null here, so imei1 and imei2 keep any values they
        // already had.
        if (ids != null && !ids.isEmpty()) {
            // Sorts lexicographically in place. For ids "200000000000001" and "100000000000002",
            // imei1 becomes "100000000000002" and imei2 becomes "200000000000001".
            Collections.sort(ids);
            imei1 = ids.get(0);
            if (ids.size() >= 2) {
                imei2 = ids.get(1);
            }
        }
        return ids;
    }

    /**
     * Returns the digests of the sorted-id list as text. Each entry is replaced in place by
     * DigestUtil.hashString. The result is "" when readSortedIdList returns null or any step
     * throws.
     */
    public static String getHashedSortedIdList(Context context) {
        try {
            List<String> list = readSortedIdList(context);
            if (list != null) {
                // Orders the ids with DeviceIdComparator rather than natural String order, so this
                // order can differ from the one that chose sortedDeviceId.
                Collections.sort(list, new DeviceIdComparator());
                for (int i = 0; i < list.size(); i++) {
                    String hashedValue = DigestUtil.hashString(list.get(i));
                    list.set(i, hashedValue);
                }
                // List.toString gives bracketed, comma-separated text such as "[h1, h2]".
                // readSortedIdList never returns an empty list, so a non-null result here always
                // holds at least one hash.
                return list.toString();
            }
        } catch (Throwable t) {
            Logger2.e(HexDecryptUtils.decrypt(new byte[]{}, 233), HexDecryptUtils.decrypt(new byte[]{}, 31), t);
        }
        return "";
    }

    @SuppressLint("MissingPermission")
    public static List<String> readSubscriberIds(Context context) {
        if (!PermissionChecker.hasPrivilegedPhonePermission(context)) {
            return null;
        }
        List<String> ids = new ArrayList<>();
        try {
            String id0;
            String id1;
            if (isSpecialDevice()) {
                Class<?> phoneManager = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 72));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    TelephonyManager manager = (TelephonyManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 185));
                    SubscriptionManager subSyManager = (SubscriptionManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 15));
                    Class<?> subyIdClass = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 187));
                    // Releases below API 29 use readSubscriberPair; API 29 and later use
                    // readSubscriberPairFallback, which reads each slot independently.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        // The helper is called once for each index, and each call queries both
                        // slots; only index 0 of the first result and index 1 of the second are
                        // kept.
                        id0 = readSubscriberPair(phoneManager, subyIdClass, manager, subSyManager)[0];
                        id1 = readSubscriberPair(phoneManager, subyIdClass, manager, subSyManager)[1];
                    } else {
                        id0 = readSubscriberPairFallback(phoneManager, subyIdClass, manager, subSyManager)[0];
                        id1 = readSubscriberPairFallback(phoneManager, subyIdClass, manager, subSyManager)[1];
                    }
                } else {
                    // Before API 22 a TelephonyManager for each slot comes from a reflected static
                    // factory method given the slot index.
                    TelephonyManager manager0 = (TelephonyManager) phoneManager.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 83), int.class).invoke(null, 0);
                    id0 = manager0.getSubscriberId();
                    TelephonyManager manager1 = (TelephonyManager) phoneManager.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 100), int.class).invoke(null, 1);
                    id1 = manager1.getSubscriberId();
                }
                // Invalid or null ids become "" rather than being dropped, which keeps the
                // two-entry layout that getHashedSubscriberIds relies on.
                ids.add(!isValidSubscriberId(id0) ? "" : id0);
                ids.add(!isValidSubscriberId(id1) ? "" : id1);
            } else {
                TelephonyManager manager = (TelephonyManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 1));
                // Devices with one slot use the system TelephonyManager. An invalid id is dropped,
                // so the list can be empty.
                String id = manager.getSubscriberId();
                if (isValidSubscriberId(id)) {
                    ids.add(id);
                }
            }
            return ids;
        } catch (SecurityException e) {
            Logger2.w(HexDecryptUtils.decrypt(new byte[]{}, 188), Base64DecryptUtils.decrypt(new byte[]{}, 98));
            return null;
        } catch (Throwable t) {
            Logger2.e(HexDecryptUtils.decrypt(new byte[]{}, 181), HexDecryptUtils.decrypt(new byte[]{}, 164) + t.getMessage());
            return null;
        }
    }

    @SuppressLint("MissingPermission")
    public static String readSerialNumberValue(Context context) {
        String serial;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            serial = null;
            if (PermissionChecker.hasPrivilegedPhonePermission(context)) {
                try {
                    Method getMethod = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 131)).getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 57));
                    if (getMethod != null) {
                        serial = (String) getMethod.invoke(null);
                    }
                } catch (Throwable t) {
                    Logger2.w(Base64DecryptUtils.decrypt(new byte[]{}, 149), Base64DecryptUtils.decrypt(new byte[]{}, 12) + t.getMessage());
                }
            }
        } else {
            serial = Build.SERIAL;
        }
        // Rejects both an empty serial and one fixed placeholder value, so getSerialNumber caches
        // neither.
        if (TextUtils.isEmpty(serial)|| Base64DecryptUtils.decrypt(new byte[]{}, 112).equals(serial)) {
            return "";
        }
        serialNumber = serial;
        return serial;
    }

    /**
     * Replaces every entry with its DigestUtil.hashString digest, including the "" placeholders,
     * so a two-slot device always yields two hashes. A null list gives "".
     */
    public static String getHashedSubscriberIds(Context context) {
        try {
            List<String> list = readSubscriberIds(context);
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    list.set(i, DigestUtil.hashString(list.get(i)));
                }
                return list.toString();
            }
        } catch (
                Throwable t) {
            Logger2.e(Logger2.tagOf(Base64DecryptUtils.decrypt(new byte[]{}, 192)), Base64DecryptUtils.decrypt(new byte[]{}, 138), t);
        }
        return "";
    }

    /**
     * Checks in priority order. A device-type flag gives the first type. A matching signature or a
     * television UI mode gives the second. Otherwise a default type is returned. Only the first
     * two results are cached.
     */
    public static String getDeviceType(Context context) {
        if (!TextUtils.isEmpty(deviceType)) {
            return deviceType;
        } else {
            if (hasDeviceTypeFlag()) {
                deviceType = HexDecryptUtils.decrypt(new byte[]{}, 169);
                return deviceType;
            } else if (isTabletUiMode(context)) {
                deviceType = HexDecryptUtils.decrypt(new byte[]{}, 36);
                return deviceType;
            }
        }
        // The default is not stored in deviceType, so every call on this path runs the reflective
        // flag check and the UI-mode check again.
        return Base64DecryptUtils.decrypt(new byte[]{}, 11);
    }

    /**
     * Caches RomUtil's answer for the process; RomUtil also caches the signature it looked up, so
     * the package lookup runs at most once either way.
     */
    public static boolean isSignatureMatched(Context context) {
        if (cachedSignatureMatch == null) {
            cachedSignatureMatch = RomUtil.isExpectedSignature(context);
        }
        return cachedSignatureMatch;
    }

    public static String getOaid(Context context) {
        // Delegates fully to the OaidManager singleton; this class keeps no copy of the value.
        return OaidManager.getInstance().getOaid(context);
    }

    /**
     * On API 17 and later getRealSize includes the areas taken by system decorations, while
     * getSize leaves them out. The height (y) goes to the format before the width (x).
     */
    public static String getScreenResolution(Context context) {
        Display display = ((WindowManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 209))).getDefaultDisplay();
        Point screenResolution = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealSize(screenResolution);
        } else {
            display.getSize(screenResolution);
        }
        return String.format(HexDecryptUtils.decrypt(new byte[]{}, 243), screenResolution.y, screenResolution.x);
    }

    /**
     * Filled by loadDeviceIds with the lexicographically smallest valid id; "" when permission is
     * missing or no valid id was found.
     */
    public static String getImei1(Context context) {
        if (!TextUtils.isEmpty(imei1)) {
            return imei1;
        } else {
            loadDeviceIds(context);
            if (!TextUtils.isEmpty(imei1)) {
                return imei1;
            }
        }
        return "";
    }

    /**
     * The reflected result goes through String.valueOf(Object), so a null returned by the getter
     * becomes the four-letter text "null". A real null is returned only when the getter was never
     * resolved or the call threw.
     */
    private static String readSystemPropertyValue(String key) {
        try {
            if (systemPropertyGetter != null) {
                return String.valueOf(systemPropertyGetter.invoke(null, key));
            }
        } catch (Exception e) {
            Logger2.w(Base64DecryptUtils.decrypt(new byte[]{}, 240), HexDecryptUtils.decrypt(new byte[]{}, 65) + e.getMessage());
        }
        return null;
    }


    /**
     * Falls back to Build.MODEL when the property read gives null or empty text.
     */
    public static String getDeviceModelProp() {
        try {
            String value = readSystemPropertyValue(Base64DecryptUtils.decrypt(new byte[]{}, 64));
            return TextUtils.isEmpty(value) ? getDeviceModel() : value;
        } catch (Exception e) {
            Logger2.e(Base64DecryptUtils.decrypt(new byte[]{}, 242),
                    Base64DecryptUtils.decrypt(new byte[]{}, 147), e);
        }
        return "";
    }

    /**
     * Reads through SystemPropertyReader with an empty default and falls back to Build.DEVICE when
     * the value is empty.
     */
    public static String getDeviceCodename() {
        try {
            String value = SystemPropertyReader.read(HexDecryptUtils.decrypt(new byte[]{}, 77), "");
            return TextUtils.isEmpty(value) ? Build.DEVICE : value;
        } catch (Exception e) {
            Logger2.e(HexDecryptUtils.decrypt(new byte[]{}, 246),
                    HexDecryptUtils.decrypt(new byte[]{}, 168), e);
        }
        return "";
    }

    public static String getSystemVersionProp() {

        // Passes an empty default, so a missing property gives "" rather than null.
        return SystemPropertyReader.read(HexDecryptUtils.decrypt(new byte[]{}, 216), "");
    }

    public static String getVersionNameProp() {
        try {
            return SystemPropertyReader.read(HexDecryptUtils.decrypt(new byte[]{}, 144), "");
        } catch (Exception e) {
            Logger2.e(Logger2.tagOf(HexDecryptUtils.decrypt(new byte[]{}, 0)),
                    Base64DecryptUtils.decrypt(new byte[]{}, 19), e);
        }
        return "";
    }

    /**
     * Total external storage as whole binary gigabytes, with the remainder dropped by integer
     * division; for example 64,000,000,000 bytes divided by 1,073,741,824 gives 59.
     */
    public static long getExternalTotalGb() {
        File file = Environment.getExternalStorageDirectory();
        StatFs statFs = new StatFs(file.getPath());
        long blockSize;
        long totalBlocks;
        // The long getters exist from API 18. Before that the int results are widened into the
        // long variables, so the product below is always computed in long arithmetic.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = statFs.getBlockSizeLong();
            totalBlocks = statFs.getBlockCountLong();
        } else {
            blockSize = statFs.getBlockSize();
            totalBlocks = statFs.getBlockCount();
        }
        long totalBytes = blockSize * totalBlocks;
        return totalBytes / 1024 / 1024 / 1024;
    }

    /**
     * Total external storage rounded up to a marketing-style decimal size by roundUpToPowerUnit,
     * then formatted as text.
     */
    public static String getExternalTotalText() {
        File file = Environment.getExternalStorageDirectory();
        StatFs statFs = new StatFs(file.getPath());
        long blockSize;
        long totalBlocks;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = statFs.getBlockSizeLong();
            totalBlocks = statFs.getBlockCountLong();
        } else {
            blockSize = statFs.getBlockSize();
            totalBlocks = statFs.getBlockCount();
        }
        long totalBytes = blockSize * totalBlocks;
        long displaySize = roundUpToPowerUnit(totalBytes);
        return String.format(Base64DecryptUtils.decrypt(new byte[]{}, 98), displaySize);
    }

    /**
     * Available external storage scaled by toDisplaySize; the result carries no unit and can be in
     * bytes, thousands, millions or billions depending on its size.
     */
    public static long getExternalAvailableSize() {
        File file = Environment.getExternalStorageDirectory();
        StatFs statFs = new StatFs(file.getPath());
        long blockSize;
        long availableBlocks;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = statFs.getBlockSizeLong();
            availableBlocks = statFs.getAvailableBlocksLong();
        } else {
            blockSize = statFs.getBlockSize();
            availableBlocks = statFs.getAvailableBlocks();
        }
        return toDisplaySize(blockSize * availableBlocks);
    }

    /**
     * Used only when the reflected id-list getter exists and isLegacyDevice is false. The list is
     * accepted only when it is non-empty and every entry passes isValidImei; in every other case
     * the result is null.
     */
    private static List<String> readIdListFromMethod() {
        if (idListMethod != null && !isLegacyDevice()) {
            try {
                List<String> list = (List) idListMethod.invoke(serviceInstance);
                if (list != null && list.size() > 0 && !hasInvalidImei(list)) {
                    return list;
                }
            } catch (Exception exception) {
                Logger2.w(Base64DecryptUtils.decrypt(new byte[]{}, 84), Base64DecryptUtils.decrypt(new byte[]{}, 234) + exception.getMessage());
            }
        }
        return null;
    }

    /**
     * True when one system property equals a fixed value, or when Build.DEVICE equals one of seven
     * fixed names. Nothing is cached, so every call repeats the reflective property read.
     */
    private static boolean isSpecialDevice() {
        if (HexDecryptUtils.decrypt(new byte[]{}, 116).equals(readSystemPropertyValue(Base64DecryptUtils.decrypt(new byte[]{}, 37)))) {
            return true;
        }
        String device = Build.DEVICE;
        if (Base64DecryptUtils.decrypt(new byte[]{}, 118).equals(device) || Base64DecryptUtils.decrypt(new byte[]{}, 142).equals(device)
                || Base64DecryptUtils.decrypt(new byte[]{}, 199).equals(device)
                || HexDecryptUtils.decrypt(new byte[]{}, 97).equals(device) || Base64DecryptUtils.decrypt(new byte[]{}, 238).equals(device)
                || Base64DecryptUtils.decrypt(new byte[]{}, 63).equals(device) || Base64DecryptUtils.decrypt(new byte[]{}, 33).equals(device)) {
            return true;
        }
        return false;
    }

    public static void clearAdvertisingIdCache() {
        // Drops the cached advertising id so that the next getAdvertisingId call checks the
        // ad-tracking flag and queries the service again.
        advertisingId = null;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getBuildPropertyAlt() {
        // Returns null or the text "null" under the same rules as readSystemPropertyValue.
        return readSystemPropertyValue(Base64DecryptUtils.decrypt(new byte[]{}, 139));
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * First reads a static boolean field of one reflected class and returns its value at once,
     * including false. Only if that throws, for example because the class or field is missing or
     * the field is null, does it call a static (String, boolean) method on a second class with
     * default false. It gives false when both throw.
     */
    private static boolean hasDeviceTypeFlag() {
        try {
            Class<?> clazz1 = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 13));
            if (clazz1 != null) {
                return (Boolean) clazz1.getField(HexDecryptUtils.decrypt(new byte[]{}, 17)).get(null);
            }
        } catch (Throwable t) {
            Logger2.e(Base64DecryptUtils.decrypt(new byte[]{}, 7), Base64DecryptUtils.decrypt(new byte[]{}, 140) + t.getMessage());
        }
        try {
            Class<?> clazz2 = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 53));
            if (clazz2 != null) {
                return (Boolean) clazz2.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 51),
                        String.class, boolean.class).invoke(null,
                        Base64DecryptUtils.decrypt(new byte[]{}, 231), false);
            }
        } catch (Throwable t) {
            Logger2.e(HexDecryptUtils.decrypt(new byte[]{}, 9), Base64DecryptUtils.decrypt(new byte[]{}, 234) + t.getMessage());
        }
        return false;
    }

    /**
     * True as soon as one entry fails isValidImei; an empty list gives false, so callers check the
     * size first.
     */
    private static boolean hasInvalidImei(List<String> list) {
        for (String string : list) {
            if (!isValidImei(string)) {
                return true;
            }
        }
        return false;
    }


    /**
     * The same scan with isValidMeid, used to reject a sorted-id list that contains any id not 14
     * characters long.
     */
    private static boolean hasInvalidSortedId(List<String> list) {
        for (String string : list) {
            if (!isValidMeid(string)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the ids for slots 0 and 1 as a two-element array. API 21 reports subscription ids as
     * long[] and later releases as int[], and only the first id of each slot is used. When slot 0
     * has no valid id and the indexed getter exists, both entries come from that getter instead. A
     * throw is logged and leaves any unfilled entries null.
     */
    private static String[] readSubscriberPair(Class<?> cls, Class<?> cls1, TelephonyManager telephonyManager, SubscriptionManager subscriptionManager) {
        String[] result = new String[2];
        try {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
                long[] subIdArray = (long[]) cls1.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 156), int.class).invoke(subscriptionManager, 0);
                result[0] = (String) cls.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 210), long.class).invoke(telephonyManager, subIdArray[0]);
            } else {
                int[] subIdArray = (int[]) cls1.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 135), int.class).invoke(subscriptionManager, 0);
                result[0] = (String) cls.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 143), int.class).invoke(telephonyManager, subIdArray[0]);
            }
            // This early return skips the slot 1 lookup below; for example, a null slot 0 id with
            // the getter present gives the getter's values for index 0 and index 1.
            if (!isValidSubscriberId(result[0]) && null != idByIndexMethod && null != serviceInstance) {
                result[0] = (String) idByIndexMethod.invoke(serviceInstance, 0);
                result[1] = (String) idByIndexMethod.invoke(serviceInstance, 1);
                return result;
            }
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
                long[] subIdArray = (long[]) cls1.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 62), int.class).invoke(subscriptionManager, 1);
                result[1] = (String) cls.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 182), long.class).invoke(telephonyManager, subIdArray[0]);
            } else {
                int[] subIdArray = (int[]) cls1.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 191), int.class).invoke(subscriptionManager, 1);
                result[1] = (String) cls.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 185), int.class).invoke(telephonyManager, subIdArray[0]);
            }
        } catch (Exception e) {
            Logger2.w(Base64DecryptUtils.decrypt(new byte[]{}, 7), Base64DecryptUtils.decrypt(new byte[]{}, 153) + e);
        }
        return result;
    }

    /**
     * Reads each slot in its own try block, so a failure on slot 0 still lets slot 1 be read. A
     * null subscription-id array leaves that entry null.
     */
    private static String[] readSubscriberPairFallback(Class<?> cls, Class<?> cls1, TelephonyManager telephonyManager, SubscriptionManager subscriptionManager) {
        String[] result = new String[2];
        try {
            int[] subIdArray = (int[]) cls1.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 124), int.class).invoke(subscriptionManager, 0);
            if (subIdArray != null) {
                result[0] = (String) cls.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 115), int.class).invoke(telephonyManager, subIdArray[0]);
            }
        } catch (Exception e) {
            Logger2.e(Base64DecryptUtils.decrypt(new byte[]{}, 116), HexDecryptUtils.decrypt(new byte[]{}, 53) + e);
        }
        try {
            int[] subIdArray = (int[]) cls1.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 2), int.class).invoke(subscriptionManager, 1);
            if (subIdArray != null) {
                result[1] = (String) cls.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 6), int.class).invoke(telephonyManager, subIdArray[0]);
            }
        } catch (Exception e) {
            Logger2.e(HexDecryptUtils.decrypt(new byte[]{}, 0), Base64DecryptUtils.decrypt(new byte[]{}, 59) + e);
        }
        return result;
    }

    /**
     * Exactly 15 characters, and the string must not match a fixed pattern; null fails.
     */
    private static boolean isValidImei(String str) {
        return str != null && str.length() == imeiLength && !str.matches(Base64DecryptUtils.decrypt(new byte[]{}, 35));
    }

    /**
     * Exactly 14 characters, and the string must not match a fixed pattern; null fails.
     */
    private static boolean isValidMeid(String str) {
        return str != null && str.length() == meidLength && !str.matches(HexDecryptUtils.decrypt(new byte[]{}, 101));
    }

    /**
     * Always false on API 21 and later. On older releases it checks device names, build properties
     * and the model against fixed values, and true blocks readIdListFromMethod.
     */
    private static boolean isLegacyDevice() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        String device = Build.DEVICE;
        String systemPropertyBuild = readSystemPropertyValue(Base64DecryptUtils.decrypt(new byte[]{}, 132));
        // && binds tighter than ||, so the third device name counts only when the additional
        // property also matches its fixed value.
        if (HexDecryptUtils.decrypt(new byte[]{}, 214).equals(device) || Base64DecryptUtils.decrypt(new byte[]{}, 23).equals(device)
                || HexDecryptUtils.decrypt(new byte[]{}, 241).equals(device) && Base64DecryptUtils.decrypt(new byte[]{}, 120).equals(readSystemPropertyValue(Base64DecryptUtils.decrypt(new byte[]{}, 169)))
                || Base64DecryptUtils.decrypt(new byte[]{}, 61).equals(systemPropertyBuild)
                || HexDecryptUtils.decrypt(new byte[]{}, 89).equals(systemPropertyBuild)
                || HexDecryptUtils.decrypt(new byte[]{}, 86).equals(systemPropertyBuild)
                || HexDecryptUtils.decrypt(new byte[]{}, 84).equals(systemPropertyBuild)
                || HexDecryptUtils.decrypt(new byte[]{}, 91).equals(Build.MODEL)) {
            return true;
        }
        return false;
    }

    public static String getBuildProperty() {
        // Like getBuildPropertyAlt, this can return null or the text "null".
        return readSystemPropertyValue(HexDecryptUtils.decrypt(new byte[]{}, 220));
    }

    /**
     * Accepts 6 to 15 characters inclusive and rejects strings that match a fixed pattern; null
     * fails.
     */
    private static boolean isValidSubscriberId(String str) {
        return str != null && str.length() >= minIdLength && str.length() <= maxIdLength && !str.matches(Base64DecryptUtils.decrypt(new byte[]{}, 227));
    }

    /**
     * Rounds up to a decimal-gigabyte size. From 8e9 bytes the whole-gigabyte count is raised to
     * the next power of two: 59e9 bytes gives 59, whose ceil(log2) is 6, so the result is 64.
     * Below 8e9 it adds one: 5.5e9 bytes gives 6.
     */
    private static long roundUpToPowerUnit(long j) {
        long giga = 1000000000L;
        long rounded = (j >= 8000000000L ? (long) Math.pow(2.0, Math.ceil(Math.log((double) (j / giga)) / Math.log(2.0))) : (j / giga) + 1) * giga;
        // Because j / giga truncates, the power of two can end up below j: for 64.5e9 bytes
        // log2(64) is exactly 6, which gives 64e9, less than j, so nextPowerOfTwoStep returns
        // 128e9 and the result is 128.
        if (rounded < j) {
            rounded = nextPowerOfTwoStep(j);
        }
        return rounded / giga;
    }

    /**
     * Divides by 1000 up to three times while the value is above 900, then truncates:
     * 12,345,678,901 becomes 12. At most three divisions are made, so 950e9 ends at 950.
     */
    public static long toDisplaySize(long j) {
        float f = (float) j;
        if (f > 900.0f) {
            f /= 1000.0f;
        }
        if (f > 900.0f) {
            f /= 1000.0f;
        }
        if (f > 900.0f) {
            f /= 1000.0f;
        }
        return (long) f;
    }

    /**
     * Walks the values 1, 2, 4 … 512 times successive powers of 1000, skipping 1024, and returns
     * the first that is at least j; for 64.5e9 the walk passes 64e9 and stops at 128e9.
     */
    private static long nextPowerOfTwoStep(long j) {
        long state = 1;
        long multiplier = 1;
        while (state * multiplier < j) {
            state <<= 1;
            if (state > 512) {
                multiplier *= 1000;
                state = 1;
            }
        }
        return state * multiplier;
    }

    /**
     * Static helpers for the signature check and for reading the ROM version name; the class
     * cannot be instantiated.
     */
    public static class RomUtil {
        private static final String romPropKeyA = HexDecryptUtils.decrypt(new byte[]{}, 8);
        private static final String romPropKeyB = HexDecryptUtils.decrypt(new byte[]{}, 60);
        private static final String romPropKeyC = Base64DecryptUtils.decrypt(new byte[]{}, 26);
        private static final String romPropKeyD = Base64DecryptUtils.decrypt(new byte[]{}, 113);
        private static final String romPropKeyE = Base64DecryptUtils.decrypt(new byte[]{}, 48);
        /**
         * Built from a fixed string when the class initializes; isExpectedSignature compares the
         * looked-up signature against it with Signature.equals.
         */
        private static final Signature expectedSignature = new Signature(Base64DecryptUtils.decrypt(new byte[]{}, 244));
        /**
         * Filled on the first isExpectedSignature call, even when the lookup fails and yields
         * null. A failed lookup is therefore not retried while the process lives.
         */
        private static Signature[] cachedSignatures;

        private RomUtil() {
        }

        /**
         * True only when the package's first signing signature equals expectedSignature; a missing
         * package or signature gives false.
         */
        public static boolean isExpectedSignature(Context context) {
            if (cachedSignatures == null) {
                cachedSignatures = new Signature[]{getAppSignature(context)};
            }
            if (cachedSignatures[0] != null && cachedSignatures[0].equals(expectedSignature)) {
                return true;
            }
            return false;
        }

        /**
         * On API 17 and later a Settings.Global value is tried first, and any exception there is
         * ignored. Otherwise Build.PRODUCT, one property and detectRomType choose where the name
         * is read from. The result is trimmed, or "" when it is empty or anything throws.
         */
        public static String getRomVersionName(Context context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                try {
                    String romVersion = Settings.Global.getString(context.getContentResolver(), HexDecryptUtils.decrypt(new byte[]{}, 245));
                    if (!TextUtils.isEmpty(romVersion)) {
                        return romVersion;
                    }
                } catch (Exception e) {
                }
            }
            try {
                String product = Build.PRODUCT;
                String romVerProp = getSystemProperty(HexDecryptUtils.decrypt(new byte[]{}, 232));
                String propValue = detectRomType();
                boolean romTypeMatched = TextUtils.equals(Base64DecryptUtils.decrypt(new byte[]{}, 132), propValue)
                        && !HexDecryptUtils.decrypt(new byte[]{}, 100).equals(product)
                        && !HexDecryptUtils.decrypt(new byte[]{}, 106).equals(product);
                boolean secondaryProductMatched = Base64DecryptUtils.decrypt(new byte[]{}, 198).equals(product);
                boolean tertiaryProductMatched = Base64DecryptUtils.decrypt(new byte[]{}, 70).equals(product);
                boolean readsFromProperty = TextUtils.equals(Base64DecryptUtils.decrypt(new byte[]{}, 109), product);
                boolean productAndPropMatched = TextUtils.equals(HexDecryptUtils.decrypt(new byte[]{}, 107), product) && TextUtils.equals(HexDecryptUtils.decrypt(new byte[]{}, 14), romVerProp);
                boolean productMatched = TextUtils.equals(Base64DecryptUtils.decrypt(new byte[]{}, 29), product);
                String nameVal;
                // The first match wins. A product match reads a property. A product-and-property
                // or second product match reads one file. A ROM-type or other product match reads
                // a second file. Anything else reads a third file.
                if (readsFromProperty) {
                    nameVal = getSystemProperty(HexDecryptUtils.decrypt(new byte[]{}, 95));
                } else if (productAndPropMatched || productMatched) {
                    nameVal = readFirstLine(Base64DecryptUtils.decrypt(new byte[]{}, 155));
                } else if (romTypeMatched || secondaryProductMatched || tertiaryProductMatched) {
                    nameVal = readFirstLine(Base64DecryptUtils.decrypt(new byte[]{}, 167));
                } else {
                    nameVal = readFirstLine(HexDecryptUtils.decrypt(new byte[]{}, 111));
                }
                // getSystemProperty can return null and readFirstLine returns "" on failure; both
                // cases end here with "".
                if (TextUtils.isEmpty(nameVal)) {
                    return "";
                }
                return nameVal.trim();
            } catch (Exception e) {
                Logger2.w(HexDecryptUtils.decrypt(new byte[]{}, 176),
                        Base64DecryptUtils.decrypt(new byte[]{}, 72), e);
                return "";
            }
        }


        /**
         * Looks up a fixed package with GET_SIGNATURES; any exception, including the package being
         * absent, gives null.
         */
        private static Signature getAppSignature(Context context) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(Base64DecryptUtils.decrypt(new byte[]{}, 165), PackageManager.GET_SIGNATURES);
                return getFirstSignature(packageInfo);
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * Guards against null package info and a null or empty signatures array before taking
         * index 0.
         */
        private static Signature getFirstSignature(PackageInfo packageInfo) {
            if (packageInfo != null && packageInfo.signatures != null && packageInfo.signatures.length > 0) {
                return packageInfo.signatures[0];
            }
            return null;
        }


        /**
         * Returns only the first line of the file, read with a 512-character buffer, or "" when
         * the file is missing, empty or unreadable. The reader is closed in the finally block
         * whether or not the read succeeded.
         */
        private static String readFirstLine(String filePath) {
            String line = "";
            BufferedReader br = null;
            try {
                br = new BufferedReader(new InputStreamReader(new FileInputStream(filePath)), 512);
                String readLine = br.readLine();
                if (readLine != null) {
                    line = line + readLine;
                }
            } catch (Exception e) {
                Logger2.e(HexDecryptUtils.decrypt(new byte[]{}, 223), Base64DecryptUtils.decrypt(new byte[]{}, 39), e);
            } finally {
                IoUtils.closeQuietly(br);
            }
            return line;
        }

        /**
         * Compares a numeric value from a reflected version object with four static fields of
         * another class and returns the string for the first one that matches, or "" when none
         * match or anything throws.
         */
        private static String detectRomType() {
            String romType = "";
            try {
                Class<?> versionClass = Class.forName(Base64DecryptUtils.decrypt(new byte[]{88, 122, 90, 67, 78, 66, 112, 53, 70, 110, 115, 87, 101, 82, 99, 53, 101, 104, 86, 55, 72, 88, 81, 84, 90, 104, 82, 49, 65, 87, 103, 72, 97, 83, 82, 70, 75, 48, 111, 116, 83, 68, 111, 61, 10}, 50));
                // The method is static, so the class object passed as the receiver is ignored.
                Object versionInfo = versionClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 235)).invoke(versionClass);
                
                Method releaseMethod = versionClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 207));
                // Going through String.valueOf lets the method return any type whose text is an
                // integer; text that is not a number throws NumberFormatException, which the catch
                // turns into "".
                int pvValue = Integer.parseInt(String.valueOf(releaseMethod.invoke(versionInfo)));
                Class<?> culturesClass = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 186));

                // the Object cast keeps String.valueOf from resolving to its char[] overload
                if (pvValue == Integer.parseInt(String.valueOf((Object) getStaticFieldValue(culturesClass,
                        Base64DecryptUtils.decrypt(new byte[]{}, 242))))) {
                    romType = HexDecryptUtils.decrypt(new byte[]{}, 253);
                } else if (pvValue == Integer.parseInt(String.valueOf((Object) getStaticFieldValue(culturesClass,
                        HexDecryptUtils.decrypt(new byte[]{}, 219))))) {
                    romType = Base64DecryptUtils.decrypt(new byte[]{}, 71);
                } else if (pvValue == Integer.parseInt(String.valueOf((Object) getStaticFieldValue(culturesClass,
                        Base64DecryptUtils.decrypt(new byte[]{}, 173))))) {
                    romType = Base64DecryptUtils.decrypt(new byte[]{}, 81);
                } else if (pvValue == Integer.parseInt(String.valueOf((Object) getStaticFieldValue(culturesClass,
                        Base64DecryptUtils.decrypt(new byte[]{}, 61))))) {
                    romType = Base64DecryptUtils.decrypt(new byte[]{}, 236);
                }
            } catch (Throwable t) {
                Logger2.w(Base64DecryptUtils.decrypt(new byte[]{}, 87), Base64DecryptUtils.decrypt(new byte[]{}, 49) + t.getMessage());
            }
            return romType;
        }

        /**
         * Reads a static field, private ones included, through setAccessible. It returns null on
         * any failure, which detectRomType turns into the text "null" and then a caught parse
         * error.
         */
        private static <T> T getStaticFieldValue(Class<?> clazz, String fieldName) {
            try {
                Field declaredField = clazz.getDeclaredField(fieldName);
                declaredField.setAccessible(true);
                return (T) declaredField.get(null);
            } catch (Exception e) {
                Logger2.e(HexDecryptUtils.decrypt(new byte[]{}, 61), Base64DecryptUtils.decrypt(new byte[]{}, 184), e);
            }
            return null;
        }
    }


    /**
     * Reads the advertising id and the limit-ad-tracking flag by binding a remote service in a
     * fixed package and calling it directly over Binder. Each public call makes its own binding
     * and unbinds it in finally.
     */
    public static class GAIDClient {
        private static final String nullPlaceholder = null;

        private GAIDClient() {
        }

        /**
         * Returns "" when the service package is absent, binding is refused, the binder does not
         * arrive within the timeout, or the transaction fails.
         */
        public static String fetchAdvertisingId(Context context) {
            if (!isAdServicePresent(context)) {
                Logger2.w(HexDecryptUtils.decrypt(new byte[]{}, 158), HexDecryptUtils.decrypt(new byte[]{}, 145));
                return "";
            }
            AdvertisingConnection connection = new AdvertisingConnection();
            try {
                Intent serviceIntent = new Intent(HexDecryptUtils.decrypt(new byte[]{}, 69));
                serviceIntent.setPackage(HexDecryptUtils.decrypt(new byte[]{}, 114));
                // BIND_AUTO_CREATE starts the service if it is not running. A false return means
                // the system could not bind, and the method gives up.
                if (!context.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE)) {
                    return "";
                }
                // awaitBinder blocks the calling thread until onServiceConnected delivers the
                // binder or 30 seconds pass.
                AdvertisingIdProxy proxy = new AdvertisingIdProxy(connection.awaitBinder());
                return proxy.getIdFromRemote();
            } catch (Exception e) {
                Logger2.w(Base64DecryptUtils.decrypt(new byte[]{}, 236), Base64DecryptUtils.decrypt(new byte[]{}, 231), e);
            } finally {
                context.unbindService(connection);
            }
            return "";
        }

        /**
         * Gives false, meaning not limited, whenever the service is absent or the call fails, so
         * getAdvertisingId goes on to request the id.
         */
        public static boolean isLimitAdTrackingEnabled(Context context) {
            if (!isAdServicePresent(context)) {
                Logger2.w(Base64DecryptUtils.decrypt(new byte[]{}, 177), HexDecryptUtils.decrypt(new byte[]{}, 168));
                return false;
            }
            AdvertisingConnection connection = new AdvertisingConnection();
            try {
                Intent serviceIntent = new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 160));
                serviceIntent.setPackage(HexDecryptUtils.decrypt(new byte[]{}, 11));
                if (!context.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE)) {
                    return false;
                }
                AdvertisingIdProxy proxy = new AdvertisingIdProxy(connection.awaitBinder());
                // Passes true as the argument written into the request parcel for transaction code
                // 2.
                return proxy.isLimitTrackingFromRemote(true);
            } catch (Exception e) {
                Logger2.w(HexDecryptUtils.decrypt(new byte[]{}, 250), HexDecryptUtils.decrypt(new byte[]{}, 151), e);
            } finally {
                context.unbindService(connection);
            }
            return false;
        }

        /**
         * Only checks whether the package is installed; the NameNotFoundException thrown for a
         * missing package gives false.
         */
        private static boolean isAdServicePresent(Context context) {
            try {
                context.getPackageManager().getPackageInfo(Base64DecryptUtils.decrypt(new byte[]{}, 100), 16384);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        /**
         * Bridges the asynchronous bind callback to a blocking wait, using the object's own
         * monitor for wait and notifyAll.
         */
        public static final class AdvertisingConnection implements ServiceConnection {
            private static final int bindTimeoutMs = 30000;

            private boolean disconnected = false;
            private IBinder connectedBinder;

            private AdvertisingConnection() {
            }

            /**
             * Returns the binder at once if it has already arrived. If the service has
             * disconnected it returns null without waiting, and the proxy then gives "" or false.
             * Otherwise it waits up to bindTimeoutMs and throws InterruptedException if the binder
             * is still null.
             */
            public IBinder awaitBinder() throws InterruptedException {
                if (connectedBinder != null) {
                    return connectedBinder;
                }
                if (connectedBinder == null && !disconnected) {
                    synchronized (this) {
                        wait(bindTimeoutMs);
                        if (connectedBinder == null) {
                            throw new InterruptedException(Base64DecryptUtils.decrypt(new byte[]{}, 235));
                        }
                    }
                }
                return connectedBinder;
            }

            /**
             * Stores the binder and wakes the waiting caller while holding the same monitor
             * awaitBinder waits on.
             */
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                synchronized (this) {
                    connectedBinder = service;
                    notifyAll();
                }
            }

            /**
             * Marks the connection as lost so that a later awaitBinder returns null instead of
             * waiting.
             */
            @Override
            public void onServiceDisconnected(ComponentName name) {
                disconnected = true;
                connectedBinder = null;
            }
        }


        /**
         * Minimal client proxy: each call writes an interface token and its arguments into a
         * Parcel, sends it with transact, and reads the reply.
         */
        public static final class AdvertisingIdProxy implements IInterface {
            private IBinder remoteBinder;

            public AdvertisingIdProxy(IBinder binder) {
                this.remoteBinder = binder;
            }

            @Override
            public IBinder asBinder() {
                return remoteBinder;
            }

            /**
             * A null binder gives "" without any transaction.
             */
            public String getIdFromRemote() throws RemoteException {
                if (remoteBinder == null) {
                    return "";
                }
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[]{}, 244));
                    // Transaction code 1 with flags 0 is a blocking call that waits for the
                    // service's reply.
                    remoteBinder.transact(1, data, reply, 0);
                    // readException rethrows an exception the service reported, before the reply
                    // string is read.
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Both parcels go back to the pool in finally, on the success path and the
                    // exception path alike.
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * A null binder gives false without any transaction. Any non-zero int in the reply
             * means tracking is limited.
             */
            public boolean isLimitTrackingFromRemote(boolean defaultValue) throws RemoteException {
                if (remoteBinder == null) {
                    return false;
                }
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean isLimited = false;
                try {
                    data.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[]{}, 138));
                    // The boolean argument is sent as int 1 or 0, since the request is written as
                    // a plain int.
                    data.writeInt(defaultValue ? 1 : 0);
                    remoteBinder.transact(2, data, reply, 0);
                    reply.readException();
                    isLimited = reply.readInt() != 0;
                    return isLimited;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
