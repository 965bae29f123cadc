/*
 * Runnable that asks CloudConfigManager.requestConfig for the named config item when an executor
 * runs it.
 */
package com.xiaomi.onetrack.config;

public class FetchTask implements Runnable {
    private final String name;

    public FetchTask(String name) {
        this.name = name;
    }

    @Override
    public void run() {
        CloudConfigManager.requestConfig(name);
    }
}
