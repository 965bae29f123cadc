/*
 * A process-wide singleton that keeps the latest AdUnitInfo and loader for each unit id. onLoaded
 * stores both under the loader's unit id and then notifies every registered callback.
 * requestConfig and updateValue later read that store by id, so they find nothing for a unit that
 * has not loaded yet. The records set remembers key and ad id pairs so a caller can check whether
 * something was already done for an ad, and report only writes a log line.
 */
package sdk.core.ad.manager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.core.store.util.tools.Logger2;
import sdk.core.ad.callback.ConfigCallback;
import sdk.core.ad.model.ALiYunUploader;
import sdk.core.ad.model.AdUnitInfo;

/** 单元加载中心：加载完成的单元通知各回调；按单元记录状态上报。 */
public class ActivityHolder {
    private static ActivityHolder instance;

    public interface Callback {
        void onLoaded(AdUnitInfo ad, ALiYunUploader l);
    }

    private final List<Callback> callbacks = new ArrayList<>();
    private final HashMap<String, AdUnitInfo> loaded = new HashMap<>();
    private final HashMap<String, ALiYunUploader> loaders = new HashMap<>();
    private final Set<String> records = new HashSet<>();
    private boolean disabled;

    public static synchronized ActivityHolder getInstance() {
        if (instance == null) {
            instance = new ActivityHolder();
        }
        return instance;
    }

    public void addCallback(Callback callback) {
        // A callback that is already in the list, by equals, is not added again, so it is notified
        // once per load; callbacks are never removed.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void onLoaded(AdUnitInfo info, ALiYunUploader loader) {
        // A later load of the same unit id replaces the earlier info and loader.
        loaded.put(loader.getUnitId(), info);
        loaders.put(loader.getUnitId(), loader);
        // Walks a copy of the list, so a callback can call addCallback while being notified
        // without breaking the loop.
        for (Callback callback : new ArrayList<>(callbacks)) {
            callback.onLoaded(info, loader);
        }
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void report(String event, String adId) {
        Logger2.log("ActivityHolder", event + " " + adId);
    }

    public boolean contains(String key, String adId) {
        // Looks up the joined string, so a pair counts only after record was called with the same
        // parts: record("show", "42") stores "show42".
        return records.contains(key + adId);
    }

    public void record(String key, String adId) {
        records.add(key + adId);
    }

    public void requestConfig(String adId, ConfigCallback callback) {
        // Passes null for any value that has no stored load under this id; the callback runs at
        // once on the calling thread.
        callback.onConfigLoaded(loaded.get(adId), loaders.get(adId));
    }

    public void updateValue(String value, String adId) {
        AdUnitInfo info = loaded.get(adId);
        // An id with no stored info is ignored, and no value is set.
        if (info != null) {
            info.setValue(value);
        }
    }
}
