/*
 * Holds process-wide static SDK state: the application context, a random device UUID, main and
 * background handlers, and debug, tracking and default-enabled flags. init must run before
 * getAppContext, getApplication or getBackgroundHandler. Each of these calls ensureInitialized and
 * throws IllegalStateException otherwise. setDebug and setTracking store their flag and also
 * forward it to other components, while the plain getters only return fields.
 */
package adsdk.core.impl.base.common.utils;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.landingpage.sdk.LandingPageSDK;

import java.util.UUID;

import app.ads.core.common.base.util.device.DeviceUtils;
import u8975u8070u6b1au77d8u6b1au7e92u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u6b1au8975u8975u7e92u77d8u6b1au6b1au8070u6b1au6b1a.AdLogger;

public final class AppContextProvider {
    public static Context appContext;
    public static Handler backgroundHandler;
    /**
     * Created when the class loads and bound to the main looper, so it can post to the UI thread
     * from any thread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static String deviceUuid;
    public static boolean trackingOn;
    public static boolean debugOn;
    public static boolean defaultEnabled = true;

    public static void init(Context context) {
        // Only the first init call sets the context; later calls cannot replace it.
        if (appContext == null) {
            appContext = context instanceof Application ?
                    context : DeviceUtils.getAppContext(context);
        }
        // A UUID is made only while the field is empty, so repeated init calls keep the same value
        // for the life of the process.
        if (TextUtils.isEmpty(deviceUuid)) {
            deviceUuid = UUID.randomUUID().toString();
        }
        // This registration runs on every init call, not just the first.
        if (appContext instanceof Application) {
            adsdk.core.impl.base.common
                    .lifecycle.AppLifecycleMonitor.register((Application) appContext);
        }
    }

    public static Context getContext() {
        return getAppContext();
    }

    public static String getSdkVersion() {
        return com.miui.zeus.mimo.sdk.MimoSdk.getSdkVersion();
    }

    public static boolean isDebug() {
        return isDebugOn();
    }

    public static Context getAppContext() {
        ensureInitialized();
        return appContext;
    }

    public static Application getApplication() {
        ensureInitialized();
        // Falls back to the application context when the stored context is not itself an
        // Application.
        return (Application) (appContext instanceof Application ?
                appContext : appContext.getApplicationContext());
    }

    public static Handler getBackgroundHandler() {
        ensureInitialized();
        // Double-checked locking creates the HandlerThread lazily and at most once. Its name joins
        // a prefix with the package name, and the handler posts work onto that thread's looper.
        if (backgroundHandler == null) {
            synchronized (AppContextProvider.class) {
                if (backgroundHandler == null) {
                    HandlerThread ht = new HandlerThread(HexDecryptUtils.decrypt(new byte[]{}, 69)
                            + appContext.getPackageName());
                    if (!ht.isAlive()) {
                        ht.start();
                    }
                    // getLooper() blocks until the started thread has prepared its looper.
                    backgroundHandler = new Handler(ht.getLooper());
                }
            }
        }
        return backgroundHandler;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static boolean isTrackingOn() {
        return trackingOn;
    }

    public static String getDeviceUuid() {
        return deviceUuid;
    }

    public static boolean isDebugOn() {
        return debugOn;
    }

    public static void setDebug(boolean debug) {
        debugOn = debug;
        // Forwards the flag to the logger, feature config and landing-page SDK, so all of them
        // agree with debugOn.
        AdLogger.enableDebug(debug);
        adsdk.core.impl.base.common.utils
                .config.FeatureConfig.setDebugOn(debug);
        LandingPageSDK.setDebugOn(debug);
    }

    public static void setTracking(boolean tracking) {
        trackingOn = tracking;
        adsdk.core.impl.base.common.utils
                .config.FeatureConfig.setTrackingOn(tracking);
    }

    public static boolean isDefaultEnabled() {
        return defaultEnabled;
    }

    public static void setDefaultEnabled(boolean enable) {
        defaultEnabled = enable;
    }

    public static void ensureInitialized() {
        // The shared guard that makes the context-dependent getters fail fast before init.
        if (appContext == null) {
            throw new IllegalStateException(HexDecryptUtils.decrypt(new byte[]{}, 35));
        }
    }
}
