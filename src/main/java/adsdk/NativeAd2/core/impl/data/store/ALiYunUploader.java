package adsdk.NativeAd2.core.impl.data.store;

/** One stored record: its key (a stored record with the same key is replaced) and its priority (the list's order). */
public class ALiYunUploader {
    public long key;
    public int priority;
    public String value;

    public ALiYunUploader(long key, int priority, String value) {
        this.key = key;
        this.priority = priority;
        this.value = value;
    }

    public long getKey() {
        return key;
    }

    public int getPriority() {
        return priority;
    }
}
