/*
 * Cache contract met by ActivityInitializer: build a key, load an editable entry, release it, or
 * read one.
 */
package sdk.core.lib.media.base.download.cache;

public interface EventTracker {
    String buildKey(String s);

    boolean release(String key, boolean commit);

    String load(String p);

    String readAndClose(String uploadId);
}
