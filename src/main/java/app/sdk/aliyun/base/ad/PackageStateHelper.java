package app.sdk.aliyun.base.ad;

import android.os.Handler;
import android.os.Looper;

/** Runs the game's calls (made on the engine's thread) on the main thread. */
public class PackageStateHelper {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void execute(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
