/*
 * Static holder set by init and read across the library. Until init runs, the context is null, so
 * every getter that uses it throws NullPointerException, while getAppId returns the empty string.
 * getContext, getApplicationContext and getInstance all return the same stored context.
 */
package com.xiaomi.onetrack.event2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.Locale;

/** The library's application context and identity, set when OneTrack is created. */
public class AppContext {
    private static Context context;
    private static String appId = "";

    public static void init(Context ctx, String id) {
        // The application context outlives any Activity passed in; ctx is kept only when it has
        // none.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        appId = id == null ? "" : id;
    }

    public static Context getContext() {
        return context;
    }

    public static Context getApplicationContext() {
        return context;
    }

    public static Context getInstance() {
        return context;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getAppVersion() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getBuildVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /** Value of the client header sent with each request: package and version of the app. */
    public static String getRequestHeaderValue() {
        // Example: package com.example.game at version 1.2 gives com.example.game/1.2; an empty
        // version leaves a trailing slash.
        return context.getPackageName() + "/" + getAppVersion();
    }
}
