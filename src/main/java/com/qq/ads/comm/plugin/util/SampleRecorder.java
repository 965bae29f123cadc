/*
 * Lazily created singleton that decides for each user id whether to keep a sampling session. Ids
 * whose hash falls below a configured percentage get a fresh session id saved to shared
 * preferences; all others trigger removal of a stored entry. Any exception during the decision or
 * the write is caught and only logged.
 */
package com.qq.ads.comm.plugin.util;

import com.qq.e.comm.util.GDTLogger;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;

public class SampleRecorder {
    public static volatile SampleRecorder inst;

    /**
     * Double-checked locking; because inst is volatile, a thread never sees a partly built
     * instance.
     */
    public static SampleRecorder getInstance() {
        if (inst == null) {
            synchronized (SampleRecorder.class) {
                if (inst == null) {
                    inst = new SampleRecorder();
                }
            }
        }
        return inst;
    }

    public void recordSample(String uid) {
        try {
            // The ratio defaults to 0, so with no setting every id falls outside the sample and is
            // cleared.
            int ratio = SdkContext.getInstance().getSettings().getInt(
                    Base64DecryptUtils.decrypt(new byte[]{}, 137), 0);

            // Math.abs of hashCode % 100 lies in 0 to 99; for example ratio 30 keeps ids whose
            // value is 0 through 29. Empty or null ids are always cleared.
            if (TextUtils.isEmpty(uid) || Math.abs(uid.hashCode() % 100) >= ratio) {
                clearSession();
            } else {
                saveSession();
            }
        } catch (Exception e) {
            GDTLogger.d(Base64DecryptUtils.decrypt(new byte[]{}, 0) + e.getMessage());
        }
    }

    private void clearSession() {
        Context context = SdkContext.getInstance().getContext().getApplicationContext();
        SharedPreferences preferences = context.getSharedPreferences(HexDecryptUtils.decrypt(new byte[]{}, 18), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(Base64DecryptUtils.decrypt(new byte[]{}, 119));
        // apply writes asynchronously, so a write failure is not reported back here.
        editor.apply();
    }

    private void saveSession() {
        Context context = SdkContext.getInstance().getContext().getApplicationContext();
        SharedPreferences preferences = context.getSharedPreferences(Base64DecryptUtils.decrypt(new byte[]{}, 58), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        String sessionId = IdUtils.newSessionId();
        editor.putString(Base64DecryptUtils.decrypt(new byte[]{}, 118), sessionId);
        editor.apply();
    }
}
