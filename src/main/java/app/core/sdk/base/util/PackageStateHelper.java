package app.core.sdk.base.util;

import android.os.Looper;

import app.launch.GlobalContext;

/** Runs a job on the main thread (now, when already there). */
public class PackageStateHelper {

    public static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            GlobalContext.mainHandler.post(runnable);
        }
    }
}
