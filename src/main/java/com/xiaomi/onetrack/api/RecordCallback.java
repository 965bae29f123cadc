package com.xiaomi.onetrack.api;

/** Receives the records replayed from the record files. */
public interface RecordCallback {
    void onRecord(String eventName, String data);
}
