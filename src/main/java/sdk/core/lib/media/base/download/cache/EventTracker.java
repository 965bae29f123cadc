package sdk.core.lib.media.base.download.cache;

public interface EventTracker {
    String buildKey(String s);

    boolean release(String time, boolean activity);

    String load(String p);

    String readAndClose(String uploadId);
}
