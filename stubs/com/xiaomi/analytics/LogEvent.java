// Stand-in for the Xiaomi Analytics SDK (com.xiaomi.analytics): the id kinds an event is reported with.
package com.xiaomi.analytics;

public final class LogEvent {
    public enum IdType { TYPE_DEFAULT, TYPE_GUID }
}
