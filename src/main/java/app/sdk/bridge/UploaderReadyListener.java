/*
 * Notified with an ALiYunUploader instance once that uploader is ready.
 */
package app.sdk.bridge;

public interface UploaderReadyListener {
    void onUploaderReady(ALiYunUploader uploader);
}
