/*
 * Shows an OK-only dialog titled with the bridge's app name, listing its package, version,
 * channel, android id and net values plus the device API level. The single shared instance keeps
 * the activity from init, and show does nothing before init.
 */
package app.sdk.bridge.debug;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Build;

import app.sdk.bridge.SdkBridge;

/** The hidden debug panel: a dialog with the app's and the device's identity. */
public class DebugTool {
    private static DebugTool instance;
    private Activity activity;

    /**
     * Synchronized, so racing first calls still create only one instance.
     */
    public static synchronized DebugTool get() {
        if (instance == null) {
            instance = new DebugTool();
        }
        return instance;
    }

    public void init(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        // Skips the dialog when the activity is missing or closing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        SdkBridge bridge = SdkBridge.getInstance();
        String info = "package: " + bridge.getPkgName()
                + "\nversion: " + bridge.getVerName()
                + "\nchannel: " + bridge.getChannel()
                + "\nandroid id: " + bridge.getAndroidId()
                + "\nnet: " + bridge.getNetState()
                + "\nsdk: " + Build.VERSION.SDK_INT;
        new AlertDialog.Builder(activity).setTitle(bridge.getAppName()).setMessage(info)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
