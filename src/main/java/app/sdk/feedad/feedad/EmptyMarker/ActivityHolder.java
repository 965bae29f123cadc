package app.sdk.feedad.feedad.EmptyMarker;

import android.app.Activity;

import app.launch.GlobalContext;

/** 当前界面（应用在每个活动 resume 时记下） */
public class ActivityHolder {
    private static final ActivityHolder instance = new ActivityHolder();

    public static ActivityHolder getInstance() {
        return instance;
    }

    public Activity getCurrentActivity() {
        return GlobalContext.activityRef == null ? null : GlobalContext.activityRef.get();
    }
}
