/*
 * Declares a one-method contract that accepts a URL string and returns nothing.
 */
package app.cache.store.hook.download;

public interface DownloadWorker {
    void download(String url);
}
