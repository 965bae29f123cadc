package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import app.ads.core.common.base.util.device.DeviceUtils;

/**
 * The user's answer on the agreement screen. Confirming records the agreement
 * ({@link #clearTasks()}) and tells {@link #activeQueue} to go on ({@link ActiveQueue#stop()});
 * declining drops it ({@link #release()}) and tells it to give up ({@link ActiveQueue#cancel()}).
 * Whoever opens the screen sets {@link #activeQueue} to hear the answer; the main activity shows the
 * screen at its start until {@link #isAgreed()}.
 */
public class ALiYunUploader {

    private static final String PREFS = "app_ui_agreement";
    private static final String KEY_AGREED = "agreed";

    private static ALiYunUploader instance;

    private final SharedPreferences prefs;
    public ActiveQueue activeQueue;

    private ALiYunUploader(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized ALiYunUploader getInstance(Context context) {
        if (instance == null) {
            instance = new ALiYunUploader(context);
        }
        return instance;
    }

    public void clearTasks() {
        prefs.edit().putBoolean(KEY_AGREED, true).apply();
    }

    public boolean isAgreed() {
        return prefs.getBoolean(KEY_AGREED, false);
    }

    public void release() {
        prefs.edit().remove(KEY_AGREED).apply();
    }

    public static int dpToPx(Context context, float dp) {
        return DeviceUtils.dpToPx(context, dp);
    }

    public interface ActiveQueue {
        void stop();

        void cancel();
    }
}
