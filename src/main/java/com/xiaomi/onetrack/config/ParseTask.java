package com.xiaomi.onetrack.config;

/** Refreshes the config item the handler's message names, then clears its scheduled flag. */
public class ParseTask implements Runnable {
    private final CloudConfigManager.ConfigHandler handler;
    private final String name;

    public ParseTask(CloudConfigManager.ConfigHandler handler, String name) {
        this.handler = handler;
        this.name = name;
    }

    @Override
    public void run() {
        CloudConfigManager.requestConfig(name);
        CloudConfigManager.getStatusMap().put(name, false);
    }
}
