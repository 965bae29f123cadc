/*
 * Creating an instance initializes AppContext first, then EventStore, ConfigManager and
 * ReceiverManager, and then obtains the TaskScheduler. The store and receivers therefore get the
 * application context that AppContext kept. The network, disable and test switches are static
 * volatile fields shared by all instances. Privacy acceptance belongs to each instance and starts
 * false, so track drops every event until setCustomPrivacyPolicyAccepted(true) is called. Each
 * tracked event is built as JSON and handed to EventStore.
 */
package com.xiaomi.onetrack;

import android.content.Context;

import com.xiaomi.onetrack.config.ConfigManager;
import com.xiaomi.onetrack.event2.AppContext;
import com.xiaomi.onetrack.event2.EventInfo;
import com.xiaomi.onetrack.event2.ReceiverManager;
import com.xiaomi.onetrack.pending.PendingEvent;
import com.xiaomi.onetrack.schedule.TaskScheduler;
import com.xiaomi.onetrack.storage.EventStore;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.Sampler;

import org.json.JSONObject;

import java.util.Map;

/** The library's public entry: created once with a Configuration, then tracks events into the store. */
public class OneTrack {
    /**
     * Static, so setDisable stops tracking on every instance.
     */
    private static volatile boolean disabled;
    private static volatile boolean accessNetworkEnabled;
    private static volatile boolean testMode;

    private final Context context;
    private final Configuration configuration;
    /**
     * Not volatile; stays false until setCustomPrivacyPolicyAccepted is called on this instance.
     */
    private boolean privacyPolicyAccepted;

    public enum NetType {
        NOT_CONNECTED, WIFI, MOBILE_2G, MOBILE_3G, MOBILE_4G, MOBILE_5G, ETHERNET, UNKNOWN
    }

    public enum Mode {
        APP("app"), SDK("sdk");

        private final String type;

        Mode(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    public interface IEventHook {
        boolean isRecommendEvent(String eventName);
    }

    private OneTrack(Context context, Configuration configuration) {
        this.context = context;
        this.configuration = configuration;
        // Must run first, because the next calls read the context it stores.
        AppContext.init(context, configuration.getAppId());
        EventStore.init(AppContext.getContext());
        ConfigManager.init();
        ReceiverManager.init(AppContext.getContext());
        TaskScheduler.getInstance();
    }

    /**
     * Each call builds a new instance and runs all of the initialization again.
     */
    public static OneTrack createInstance(Context context, Configuration configuration) {
        return new OneTrack(context, configuration);
    }

    public static void setAccessNetworkEnable(Context context, boolean enable) {
        accessNetworkEnabled = enable;
    }

    public static boolean isAccessNetworkEnable() {
        return accessNetworkEnabled;
    }

    public static void setDebugMode(boolean debug) {
        Logger2.debugEnabled = debug;
        Logger2.debugMode = debug;
        Logger2.isDebug = debug;
    }

    public static void setDisable(boolean disable) {
        disabled = disable;
        // Copied into SdkStatus.disabled so code that reads that flag sees the same switch.
        com.xiaomi.onetrack.util.SdkStatus.disabled = disable;
    }

    public static void setTestMode(boolean test) {
        testMode = test;
    }

    public void setCustomPrivacyPolicyAccepted(boolean accepted) {
        privacyPolicyAccepted = accepted;
    }

    public void track(String eventName, Map<String, Object> params) {
        // Events are dropped, not queued, while disabled or before privacy is accepted.
        if (disabled || !privacyPolicyAccepted) {
            return;
        }
        try {
            JSONObject json = EventInfo.buildJson(eventName, configuration, null, new Sampler(""), false, false);
            if (params != null) {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    // Params are put after the built fields, so a param whose key matches a built
                    // field overwrites it.
                    json.put(entry.getKey(), entry.getValue());
                }
            }
            EventStore.getInstance().insertAsync(new PendingEvent(eventName, configuration.getAppId(), context.getPackageName(), json.toString()));
        } catch (Exception e) {
            Logger2.error("OneTrack", "track failed: " + eventName, e);
        }
    }
}
