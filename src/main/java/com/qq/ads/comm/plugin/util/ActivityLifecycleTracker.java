/*
 * Keeps, for each task, the last lifecycle state reported for each of its activities, and the hash
 * code of one activity marked as foreground. Framework callbacks write a state code per activity
 * into a per-task map keyed by activity hash code: 1 created, 2 started, 3 resumed, 4 paused, 5
 * stopped, and 6 destroyed during a configuration change. On creation the tracker reads the task's
 * newest entry. It either drops a record left by a configuration change or marks the new activity
 * as foreground. A plain destroy removes the record. Callbacks arrive only after the shared
 * instance is registered with the Application.
 */
package com.qq.ads.comm.plugin.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.SparseArray;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Volatile so the double-checked lock in getInstance hands other threads a fully built
     * tracker.
     */
    public static volatile ActivityLifecycleTracker instance;
    /**
     * Maps a task id to an insertion-ordered map of activity hash code to latest state code;
     * putting an existing key again keeps its original position.
     */
    public SparseArray<LinkedHashMap<Integer, Integer>> activityStates = new SparseArray();

    /**
     * Hash code of the activity marked foreground, or 0 when none; set only in onActivityCreated
     * and cleared in onActivityDestroyed.
     */
    public int foregroundActivity;

    public static ActivityLifecycleTracker getInstance() {
        if (instance == null)
            synchronized (ActivityLifecycleTracker.class) {
                if (instance == null)
                    instance = new ActivityLifecycleTracker();
            }
        return instance;
    }

    /**
     * Walks the whole map to reach its final entry, the activity first recorded most recently, and
     * returns null for a task with no entries.
     */
    private Map.Entry<Integer, Integer> getLastState(Activity activity) {
        LinkedHashMap<Integer, Integer> taskStates = getTaskStates(activity);
        Map.Entry<Integer, Integer> entry = null;
        for (Map.Entry<Integer, Integer> entryValue : taskStates.entrySet())
            entry = entryValue;
        return entry;
    }

    /**
     * Creates and stores an empty map on first use, so callers never get null.
     */
    private LinkedHashMap<Integer, Integer> getTaskStates(Activity activity) {
        LinkedHashMap<Integer, Integer> taskStates = this.activityStates.get(activity.getTaskId());
        if (taskStates == null) {
            taskStates = new LinkedHashMap();
            this.activityStates.put(activity.getTaskId(), taskStates);
        }
        return taskStates;
    }

    private void recordEvent(Activity activity, String event) {
    }

    private void setActivityState(Activity activity, int state) {
        getTaskStates(activity).put(Integer.valueOf(activity.hashCode()), Integer.valueOf(state));
    }

    public int getForegroundActivity() {
        return this.foregroundActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle paramBundle) {
        // If the newest record is 6, the previous instance was torn down for a configuration
        // change and its record is removed before the new one is stored; if it is 5, the new
        // activity's hash code becomes the foreground value.
        Map.Entry<Integer, Integer> entry = getLastState(activity);
        if (entry != null)
            if (entry.getValue().intValue() == 6) {
                getTaskStates(activity).remove(entry.getKey());
            } else if (entry.getValue().intValue() == 5) {
                this.foregroundActivity = activity.hashCode();
            }
        recordEvent(activity, HexDecryptUtils.decrypt(new byte[]{}, 27));
        setActivityState(activity, 1);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // A configuration-change destroy keeps the record as state 6 so the following
        // onActivityCreated can find and remove it; any other destroy removes it now.
        if (activity.isChangingConfigurations()) {
            setActivityState(activity, 6);
        } else {
            getTaskStates(activity).remove(Integer.valueOf(activity.hashCode()));
        }
        if (activity.hashCode() == this.foregroundActivity)
            this.foregroundActivity = 0;
        recordEvent(activity, HexDecryptUtils.decrypt(new byte[]{}, 114));
    }

    @Override
    public void onActivityPaused(Activity activity) {
        recordEvent(activity, Base64DecryptUtils.decrypt(new byte[]{}, 181));
        setActivityState(activity, 4);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        recordEvent(activity, Base64DecryptUtils.decrypt(new byte[]{}, 37));
        setActivityState(activity, 3);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle paramBundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        recordEvent(activity, Base64DecryptUtils.decrypt(new byte[]{}, 244));
        setActivityState(activity, 2);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        recordEvent(activity, HexDecryptUtils.decrypt(new byte[]{}, 4));
        setActivityState(activity, 5);
    }
}
