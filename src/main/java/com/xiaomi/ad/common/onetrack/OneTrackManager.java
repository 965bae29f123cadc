/*
 * Wraps one process-wide OneTrack client: getInstance lazily creates the single manager, init
 * configures and creates the client, and track forwards events to it and logs each event name.
 * init must run before track, because oneTrack stays null until then; a second init replaces the
 * client.
 */
package com.xiaomi.ad.common.onetrack;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.OneTrack;

import java.util.Map;

import app.sdk.init.init.ActivityInitializer;

public class OneTrackManager {
    public volatile static OneTrackManager instance;
    public OneTrack oneTrack;

    /**
     * Double-checked locking; the volatile field lets threads that skip the synchronized block
     * still see a fully built instance.
     */
    public static OneTrackManager getInstance() {
        if (instance == null) {
            synchronized (OneTrackManager.class) {
                if (instance == null) {
                    instance = new OneTrackManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        OneTrack.setAccessNetworkEnable(context.getApplicationContext(), true);
        Configuration config = new Configuration
                .Builder()
                .setExceptionCatcherEnable(true)
                .setMode(OneTrack.Mode.SDK)
                .setChannel(HexDecryptUtils.decrypt(new byte[]{}, 122))
                .setAutoTrackActivityAction(false)
                .setAppId(Base64DecryptUtils.decrypt(new byte[]{}, 115))
                .build();

        // Both the network switch and the client receive the application context, not the context
        // the caller passed.
        oneTrack = OneTrack.createInstance(context.getApplicationContext(), config);
        oneTrack.setCustomPrivacyPolicyAccepted(true);

        // Debug mode copies the appCreated flag at init time; later changes to that flag reach
        // OneTrack only if init runs again.
        OneTrack.setDebugMode(ActivityInitializer.getInstance().appCreated);
        OneTrack.setDisable(false);
        OneTrack.setTestMode(false);
        MLog.i(HexDecryptUtils.decrypt(new byte[]{}, 105), HexDecryptUtils.decrypt(new byte[]{}, 211));
    }

    /**
     * Sends the event first, then logs its name after a prefix from Base64DecryptUtils.decrypt;
     * the params map is passed on as given.
     */
    public void track(String eventName, Map<String, Object> paramsMap) {
        oneTrack.track(eventName, paramsMap);
        StringBuilder sb = new StringBuilder();
        sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 197));
        sb.append(eventName);
        MLog.i(Base64DecryptUtils.decrypt(new byte[]{}, 107), sb.toString());
    }
}
