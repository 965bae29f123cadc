package app.bridge.api;

/** Answer of a social agent's call; null when no agent of the type asked for is loaded. */
public interface ResultCallback {
    void onResult(ALiYunUploader result);
}
