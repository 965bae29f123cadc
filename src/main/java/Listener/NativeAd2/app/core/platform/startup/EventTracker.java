/*
 * Registers a receiver that switches debug output at runtime: one action turns DebugSwitch and
 * MimoSdk debug mode off, another turns both on, and each writes an error-level log line.
 * Registration happens once per instance, guarded by initialized. Because isAsync returns false,
 * SdkBridge runs it on its executor.
 */
package Listener.NativeAd2.app.core.platform.startup;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.MimoSdk;

import u8975u8070u6b1au77d8u6b1au7e92u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u6b1au8975u8975u7e92u77d8u6b1au6b1au8070u6b1au6b1a.DebugSwitch;

@SuppressLint("LongLogTag")
public class EventTracker implements NativeAd2 {
    /**
     * Guards only this instance; SdkBridge.initAll builds a new instance on each call, so repeated
     * initAll calls register more receivers.
     */
    public boolean initialized;

    @Override
    public boolean isAsync() {
        return false;
    }

    @Override
    public void init(Application application) {
        if (!this.initialized) {
            this.initialized = true;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 0));
            intentFilter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 137));
            // The receiver gets only the two actions added here; onReceive compares each action
            // against its own decrypt results and ignores any action that matches neither branch.
            application.registerReceiver(new DebugReceiver(), intentFilter);
        }
    }

    /** Switches debug mode off or on depending on the received action. */
    public static final class DebugReceiver extends BroadcastReceiver {
        public DebugReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // A null context or intent returns without changing either switch.
            if (context != null && intent != null) {
                String action = intent.getAction();
                if (TextUtils.equals(action, Base64DecryptUtils.decrypt(new byte[]{}, 42))) {
                    // Both flags change together so that the local switch and the Mimo SDK stay in
                    // the same debug state.
                    DebugSwitch.setEnabled(false);
                    MimoSdk.setDebugOn(false);
                    Log.e(HexDecryptUtils.decrypt(new byte[]{}, 40), HexDecryptUtils.decrypt(new byte[]{}, 172));
                } else if (TextUtils.equals(action, Base64DecryptUtils.decrypt(new byte[]{}, 107))) {
                    DebugSwitch.setEnabled(true);
                    MimoSdk.setDebugOn(true);
                    Log.e(HexDecryptUtils.decrypt(new byte[]{}, 180), Base64DecryptUtils.decrypt(new byte[]{}, 173));
                }
            }
        }
    }
}
