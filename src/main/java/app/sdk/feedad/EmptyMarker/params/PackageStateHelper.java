/*
 * Runs a runnable on the main thread through one shared Handler.
 */
package app.sdk.feedad.EmptyMarker.params;

import android.os.Handler;
import android.os.Looper;

/** 主线程执行（已在主线程则立即执行） */
public final class PackageStateHelper {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        // If the caller is already on the main looper, the runnable runs at once, before this
        // method returns; otherwise it is queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
