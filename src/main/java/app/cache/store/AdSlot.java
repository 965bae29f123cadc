/*
 * Every event goes first to ModuleManager's shared instance, then to each registered callback in
 * registration order.
 */
package app.cache.store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** 事件分发：每个事件交给行为上报（ModuleManager）和各个已注册的回调 */
public class AdSlot {
    private static final AdSlot instance = new AdSlot();
    private final List<PrefsHelper.Callback> callbacks = new ArrayList<>();

    public static AdSlot getInstance() {
        return instance;
    }

    public synchronized void addCallback(PrefsHelper.Callback callback) {
        // Null and already registered callbacks are ignored, so each is called once per event.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void sendEvent(String eventId, HashMap<String, String> params) {
        ModuleManager.sharedInstance().event(eventId, params);
        List<PrefsHelper.Callback> targets;
        synchronized (this) {
            // Copying under the lock lets callbacks run unlocked and register others mid-dispatch;
            // a newcomer sees only later events.
            targets = new ArrayList<>(callbacks);
        }
        for (PrefsHelper.Callback callback : targets) {
            callback.onEvent(eventId, params);
        }
    }

    /** 列表中的每一项作为一个无参数的事件发送 */
    public void sendList(ArrayList<String> list) {
        if (list == null) return;
        for (String eventId : list) {
            sendEvent(eventId, new HashMap<String, String>());
        }
    }
}
