/*
 * Pairs a page launch with its result callback through a random id. transfer stores the callback
 * under a fresh UUID, puts the action's bundle and the id in the Intent, and starts
 * MiLoginActivity. finish looks up and removes the id, closes the page and only then calls the
 * callback.
 */
package com.xiaomi.gamecenter.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 打开键对应的 SDK 页面；页面结束时把结果交回给回调
 */
public class ActionTransferUtils {

    public static final String EXTRA_ACTION_ID = "action_id";

    public interface Callback {
        void onActionResult(int resultCode, Parcelable result);
    }

    /**
     * Each entry stays until finish removes it under the id carried in the page's Intent.
     */
    private static final Map<String, Callback> pending = new ConcurrentHashMap<String, Callback>();

    public static void transfer(Activity activity, String key, ActionTransfor.DataAction action, Callback callback,
            boolean newTask) {
        String id = UUID.randomUUID().toString();
        pending.put(id, callback);
        Intent intent = new Intent(activity, MiLoginActivity.class);
        intent.putExtras(action.bundle);
        intent.putExtra(EXTRA_ACTION_ID, id);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }

    /** 页面结束：结果交给 transfer 时的回调 */
    public static void finish(Activity page, int resultCode, Parcelable result) {
        // String.valueOf turns a missing id into "null", which matches no UUID, so no callback
        // runs.
        Callback callback = pending.remove(String.valueOf(page.getIntent().getStringExtra(EXTRA_ACTION_ID)));
        page.finish();
        if (callback != null) {
            callback.onActionResult(resultCode, result);
        }
    }
}
