/*
 * Builds three JSON objects describing the host app, the device, and the app's locale, network and
 * identifiers for a reporting client. request takes the package name from the context and hands
 * off to buildRequest. deviceInfo and appInfo are independent and can be called in any order. Each
 * method fills its object key by key inside one try block, so an exception is logged and the
 * method returns the object holding only the entries put before the failure. Every key is decoded
 * at call time from a byte array and an integer, and both deviceInfo and appInfo branch on
 * AnalyticsService.isInternational().
 */
package ads.core.base.common.shared.client.report;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.utils.clientinfo.AdvertisingIdHelper;

import java.util.Locale;

import org.json.JSONObject;

import ads.core.base.common.shared.client.AnalyticsService;
import ads.core.base.common.shared.client.PackageStateHelper;
import ads.core.base.common.shared.client.AppContextProvider;
import u8975u8070u6b1au77d8u6b1au7e92u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u6b1au8975u8975u7e92u77d8u6b1au6b1au8070u6b1au6b1a.AdLogger;

/**
 * A final holder of static builders with no state of its own; every call builds a new JSONObject.
 */
public final class ALiYunUploader {

    /**
     * A null context gives null; otherwise the package name comes from the context itself, so
     * buildRequest's empty-name check only matters if getPackageName returns an empty value.
     */
    public static JSONObject request(Context context) {
        if (context == null) {
            return null;
        }
        return buildRequest(context, context.getPackageName());
    }

    public static JSONObject buildRequest(Context context, String packageName) {
        // Null here means bad input, which is different from an empty object: a non-null result
        // whose puts failed still comes back as an empty or partly filled object.
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        JSONObject request = new JSONObject();
        try {
            // The three puts run in order, so if the first getter throws, none of the three
            // entries are present.
            request.put(HexDecryptUtils.decrypt(new byte[]{
            }, 191),
                    ads.core.base.common.shared.client.info.ClientInfo.getSdkVersion());
            request.put(Base64DecryptUtils.decrypt(new byte[]{
            }, 76), packageName);
            request.put(Base64DecryptUtils.decrypt(new byte[]{
            }, 155),
                    ads.core.base.common.shared.client.info.ClientInfo.getAppVersion(context, packageName));
        } catch (Exception e) {
            // The exception is logged and swallowed rather than rethrown, so callers never see it
            // and only get the partial object.
            AdLogger.logError(HexDecryptUtils.decrypt(new byte[]{
            }, 202),
                    Base64DecryptUtils.decrypt(new byte[]{
                    }, 165), e);
        }
        return request;
    }

    /**
     * There is no null check on context. A null context reaches the ClientInfo getters inside the
     * try, so anything they throw is caught and logged instead of reaching the caller.
     */
    public static JSONObject deviceInfo(Context context) {
        JSONObject deviceInfo = new JSONObject();
        try {
            deviceInfo.put(Base64DecryptUtils.decrypt(new byte[]{
            }, 175),
                    ads.core.base.common.shared.client.info.ClientInfo.getScreenWidth(context));
            deviceInfo.put(HexDecryptUtils.decrypt(new byte[]{
            }, 131),
                    ads.core.base.common.shared.client.info.ClientInfo.getScreenHeight(context));
            // The density is cast to int, which drops the fraction, so a density of 2.75 is stored
            // as 2.
            deviceInfo.put(Base64DecryptUtils.decrypt(new byte[]{
            }, 194),
                    (int) ads.core.base.common.shared.client.info.ClientInfo.getScreenDensity(context));
            deviceInfo.put(Base64DecryptUtils.decrypt(new byte[]{
            }, 15), Build.MODEL);
            deviceInfo.put(HexDecryptUtils.decrypt(new byte[]{
            }, 19), Build.DEVICE);
            deviceInfo.put(HexDecryptUtils.decrypt(new byte[]{
            }, 168),
                    ads.core.base.common.shared.client.info.ClientInfo.getDeviceType(context));
            deviceInfo.put(Base64DecryptUtils.decrypt(new byte[]{
            }, 16),
                    ads.core.base.common.shared.client.info.ClientInfo.getOsVersion());
            deviceInfo.put(Base64DecryptUtils.decrypt(new byte[]{
            }, 246),
                    ads.core.base.common.shared.client.info.ClientInfo.getBuildVersion());
            deviceInfo.put(HexDecryptUtils.decrypt(new byte[]{
            }, 5), AnalyticsService.getRomVersion());
            // Lowercasing with Locale.US keeps the value the same whatever the device's default
            // locale is.
            deviceInfo.put(Base64DecryptUtils.decrypt(new byte[]{
            }, 177), Build.MANUFACTURER.toLowerCase(Locale.US));
            deviceInfo.put(HexDecryptUtils.decrypt(new byte[]{
            }, 103), AnalyticsService.isInternational());
            // Both the key and the value are decoded constants, so this entry is the same on every
            // device.
            deviceInfo.put(Base64DecryptUtils.decrypt(new byte[]{
            }, 166), HexDecryptUtils.decrypt(new byte[]{
            }, 111));
            // The region entries exist only in the international case; otherwise the keys are
            // absent rather than holding a placeholder.
            if (AnalyticsService.isInternational()) {
                deviceInfo.put(Base64DecryptUtils.decrypt(new byte[]{
                }, 189),
                        ads.core.base.common.shared.client.info.ClientInfo.getRegion());
                deviceInfo.put(HexDecryptUtils.decrypt(new byte[]{
                }, 223),
                        ads.core.base.common.shared.client.info.ClientInfo.getSystemRegion());
            }
        } catch (Exception e) {
            AdLogger.logError(HexDecryptUtils.decrypt(new byte[]{
            }, 182),
                    Base64DecryptUtils.decrypt(new byte[]{
                    }, 82), e);
        }
        return deviceInfo;
    }

    /**
     * Puts the locale and network entries first, then one of two identifier sets picked by
     * isInternational, then the user agent. Because the user agent comes last, a failure anywhere
     * earlier leaves it out.
     */
    public static JSONObject appInfo(Context context) {
        JSONObject appInfo = new JSONObject();
        try {
            appInfo.put(Base64DecryptUtils.decrypt(new byte[]{
            }, 236),
                    ads.core.base.common.shared.client.info.ClientInfo.getLanguage());
            appInfo.put(Base64DecryptUtils.decrypt(new byte[]{
            }, 214),
                    ads.core.base.common.shared.client.info.ClientInfo.getCountry());
            appInfo.put(HexDecryptUtils.decrypt(new byte[]{
            }, 173),
                    ads.core.base.common.shared.client.info.ClientInfo.getTimeZone());
            appInfo.put(Base64DecryptUtils.decrypt(new byte[]{
            }, 196),
                    ads.core.base.common.shared.client.info.ClientInfo.getLocale());
            // With org.json, putting a null value removes the key, so a helper that returns null
            // simply leaves its entry out.
            appInfo.put(HexDecryptUtils.decrypt(new byte[]{
            }, 115),
                    ads.core.base.common.shared.client.env.NetworkInfoHelper.getNetworkType(context));
            appInfo.put(Base64DecryptUtils.decrypt(new byte[]{
            }, 191),
                    ads.core.base.common.shared.client.env.NetworkInfoHelper.getOperator(context));
            appInfo.put(HexDecryptUtils.decrypt(new byte[]{
            }, 37),
                    ads.core.base.common.shared.client.env.NetworkInfoHelper.getConnectionType(context));
            appInfo.put(HexDecryptUtils.decrypt(new byte[]{
            }, 57), PackageStateHelper.getPackageState());
            appInfo.put(Base64DecryptUtils.decrypt(new byte[]{
            }, 159), AppContextProvider.getAppId());
            // Only one branch runs, so the advertising-ID and limit-tracking pair and the
            // device-identifier set never appear together in one object.
            if (AnalyticsService.isInternational()) {
                appInfo.put(Base64DecryptUtils.decrypt(new byte[]{
                }, 16), AdvertisingIdHelper.d().c());
                appInfo.put(Base64DecryptUtils.decrypt(new byte[]{
                }, 25),
                        AnalyticsService.isAdTrackingLimited(context));
            } else {
                // These eight getters all take values from the device or the network, and any of
                // them that throws ends the block, which also drops the entries after it.
                appInfo.put(Base64DecryptUtils.decrypt(new byte[]{
                }, 139),
                        ads.core.base.common.shared.client.info.ClientInfo.getDeviceId(context));
                appInfo.put(HexDecryptUtils.decrypt(new byte[]{
                }, 139),
                        ads.core.base.common.shared.client.info.ClientInfo.getAndroidId(context));
                appInfo.put(HexDecryptUtils.decrypt(new byte[]{
                }, 67),
                        AnalyticsService.getSerialNumber(context));
                appInfo.put(Base64DecryptUtils.decrypt(new byte[]{
                }, 124),
                        ads.core.base.common.shared.client.info.ClientInfo.getMacAddress(context));
                appInfo.put(HexDecryptUtils.decrypt(new byte[]{
                }, 12),
                        ads.core.base.common.shared.client.env.NetworkInfoHelper.getLocalIp());
                appInfo.put(HexDecryptUtils.decrypt(new byte[]{
                }, 4),
                        AnalyticsService.getOaid(context));
                appInfo.put(HexDecryptUtils.decrypt(new byte[]{
                }, 83), AnalyticsService.getVaid(context));
                appInfo.put(Base64DecryptUtils.decrypt(new byte[]{
                }, 105), AnalyticsService.getAaid(context));
            }
            // The user agent is added after either branch, so it is present in both cases when no
            // earlier put failed.
            appInfo.put(HexDecryptUtils.decrypt(new byte[]{
            }, 215),
                    ads.core.base.common.shared.client.info.ClientInfo.getUserAgent());
        } catch (Exception e) {
            // This uses its own pair of decoded log arguments, separate from the other two
            // methods, so the log shows which builder failed.
            AdLogger.logError(HexDecryptUtils.decrypt(new byte[]{
            }, 235),
                    Base64DecryptUtils.decrypt(new byte[]{
                    }, 236), e);
        }
        return appInfo;
    }
}
