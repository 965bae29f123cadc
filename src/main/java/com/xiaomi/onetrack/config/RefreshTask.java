/*
 * Runnable that calls ConfigManager.refresh when an executor runs it.
 */
package com.xiaomi.onetrack.config;

public class RefreshTask implements Runnable {
    @Override
    public void run() {
        ConfigManager.refresh();
    }
}
