/*
 * Runnable that stores data under the given name through RecordFileStore.writeRecord when an
 * executor runs it.
 */
package com.xiaomi.onetrack.storage;

public class RecordWriteTask implements Runnable {
    private final String name;
    private final String data;

    public RecordWriteTask(String name, String data) {
        this.name = name;
        this.data = data;
    }

    @Override
    public void run() {
        RecordFileStore.writeRecord(name, data);
    }
}
