/*
 * Keeps the native-ad actions in one process-wide registry keyed by id, and builds the ad objects
 * a view is given. createUploader records the action before wrapping it in NativeAdData on the
 * application from AppHolder. That way findById and queryByName can reach the action until remove
 * drops it.
 */
package app.ad.video.core;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import ad.video.banner.core.AdLoadCallback;
import ad.video.view.AdSettings;
import app.ad.core.core.video.AppHolder;
import app.ad.video.view.ALiYunUploader;
import app.ad.video.view.NativeAdData;

/**
 * Record of the native-ad actions by id: makes each one's native data and the ad settings its view is given.
 */
public class ActionRecorder {
    private static final ActionRecorder instance = new ActionRecorder();
    /**
     * One entry per id, so recording an action with an id already present replaces the earlier
     * one.
     */
    private final SparseArray<ActivityInitializer> actions = new SparseArray<>();

    public static ActionRecorder getInstance() {
        return instance;
    }

    public void record(ActivityInitializer info) {
        actions.put(info.getId(), info);
    }

    public void remove(int id) {
        actions.remove(id);
    }

    public ActivityInitializer findById(int id) {
        return actions.get(id);
    }

    /**
     * Scans every entry into a fresh list; actions with a null name never match, and no match
     * gives an empty list.
     */
    public List<ActivityInitializer> queryByName(String name) {
        List<ActivityInitializer> list = new ArrayList<>();
        for (int i = 0; i < actions.size(); i++) {
            if (actions.valueAt(i).getName() != null && actions.valueAt(i).getName().equals(name)) {
                list.add(actions.valueAt(i));
            }
        }
        return list;
    }

    public ALiYunUploader createUploader(ActivityInitializer info) {
        // A null action returns null without recording anything.
        if (info == null) {
            return null;
        }
        record(info);
        return new NativeAdData(AppHolder.getInstance().getApplication(), info);
    }

    public AdSettings toSettings(ActivityInitializer info) {
        // The settings get no load callback and carry over only the action's title.
        AdSettings settings = new AdSettings(AppHolder.getInstance().getApplication(), (AdLoadCallback) null);
        settings.setTitle(info.getTitle());
        return settings;
    }
}
