// Stand-in for the Xiaomi Analytics SDK (com.xiaomi.analytics): an ad action, with the monitor urls of the ad.
package com.xiaomi.analytics;

import java.util.ArrayList;
import java.util.List;

public class AdAction extends Action {
    public final String event;
    public final List<String> adMonitors = new ArrayList<>();

    public AdAction(String name, String event) {
        super(name);
        this.event = event;
    }

    public AdAction addAdMonitor(List<String> urls) {
        adMonitors.addAll(urls);
        return this;
    }

    @Override
    public String toString() {
        return super.toString() + " event=" + event + (adMonitors.isEmpty() ? "" : " monitors=" + adMonitors);
    }
}
