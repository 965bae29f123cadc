// Stand-in for the Xiaomi Analytics SDK (com.xiaomi.analytics): makers of actions.
package com.xiaomi.analytics;

public final class Actions {
    public static Action newCustomAction() {
        return new Action("custom");
    }

    public static AdAction newAdAction(String event) {
        return new AdAction("ad", event);
    }

    public static AdAction newAdAction(String name, String event) {
        return new AdAction(name, event);
    }
}
