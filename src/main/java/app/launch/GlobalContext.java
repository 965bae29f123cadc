/*
 * Holds process-wide static references, including the application context and a Handler bound to
 * the main looper, for the rest of the launch code to share.
 */
package app.launch;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import java.lang.ref.WeakReference;

public final class GlobalContext {

    public static Context appContext;
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static Handler workHandler;
    public static String label;
    public static boolean enabled;
    public static WeakReference<Activity> activityRef;

    /**
     * Callers must assign appContext first; until then this throws IllegalStateException rather
     * than returning null.
     */
    public static Context getAppContext() {
        if (appContext == null) {
            throw new IllegalStateException(Base64DecryptUtils.decrypt(new byte[]{}, 155));
        }
        return appContext;
    }
}
