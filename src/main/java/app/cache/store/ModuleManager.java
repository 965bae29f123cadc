/*
 * Singleton, fetched from EmptyMarker's per-class registry, that holds the usage timers and passes
 * activity lifecycle events on to them, plus thin pass-throughs to AnalyticsClient and PrefsStore.
 * Resume starts a timer and pause banks its elapsed time, so counters grow only between a resume
 * and the following pause.
 */
package app.cache.store;

import android.app.Activity;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;

import app.dialog.base.EmptyMarker;
import app.cache.internal.facade.storage.Logger2;
import app.cache.internal.facade.storage.PrefsStore;
import app.cache.internal.internal.util.ActivityNames;
import app.cache.store.store.AnalyticsClient;

public class ModuleManager extends EmptyMarker {
    public final HashMap<Integer, UsageTimer> trackers = new HashMap<Integer, UsageTimer>();

    {
        // The instance initializer puts one timer under key 0, so the size guards below pass
        // unless a caller empties this public map.
        trackers.put(0, new UsageTimer());
        new HashMap<String, String>();
        new HashMap<Integer, Boolean>();
    }

    public static ModuleManager sharedInstance() {
        return (ModuleManager) EmptyMarker.getInstance(ModuleManager.class);
    }

    public void event(String type, HashMap<String, String> params) {
        AnalyticsClient.getInstance().sendEvent(type, params);
    }

    /**
     * 初始化
     */
    public void init() {
        AnalyticsClient.getInstance().init();
    }

    public void onActivityCreated(Activity activity) {
        if (activity == null) return;
        // Timers are told of creation only for the activity whose local class name matches the
        // name held by ActivityNames; any other activity, or a null one, returns early.
        if (!TextUtils.equals(activity.getLocalClassName(), ActivityNames.getInstance().getName())) {
            return;
        }
        if (trackers.size() <= 0) return;
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 58),
                Base64DecryptUtils.decrypt(new byte[]{}, 140));
        for (UsageTimer tracker : trackers.values()) {
            tracker.onCreate();
        }
    }

    /**
     * 存储整数
     * */
    public void storeInt(int value) {
        PrefsStore.putInt(Base64DecryptUtils.decrypt(new byte[]{}, 55), value);
    }

    /**
     * 恢复
     */
    public void resumeAll() {
        if (trackers.size() <= 0) return;
        for (UsageTimer tracker : trackers.values()) {
            tracker.onResume();
        }
    }

    /**
     * 暂停
     */
    public void saveAll() {
        if (trackers.size() <= 0) return;
        for (UsageTimer tracker : trackers.values()) {
            // Each onStop adds the whole seconds since the last resume to the stored totals and
            // restarts that timer.
            tracker.onStop();
        }
    }

    /**
     * 销毁
     */
    public void destroyAll() {
        if (trackers.size() <= 0) return;
        for (UsageTimer tracker : trackers.values()) {
            tracker.onDestroy();
        }
    }
}
