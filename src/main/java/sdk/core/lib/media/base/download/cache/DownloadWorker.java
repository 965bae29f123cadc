/*
 * Callback for a keyed download that finished, with a validate flag, or failed with a code.
 */
package sdk.core.lib.media.base.download.cache;

public interface DownloadWorker {
    void onDownloadComplete(String key, boolean validate);
    void onDownloadFailed(String key, int errorCode);
}
