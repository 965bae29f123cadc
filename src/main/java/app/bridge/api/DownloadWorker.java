package app.bridge.api;

/** Told the WeChat app id once it is known. */
public interface DownloadWorker {
    void onWxAppid(String appId);
}
