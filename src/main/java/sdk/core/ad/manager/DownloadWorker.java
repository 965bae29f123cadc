package sdk.core.ad.manager;

/** Listener of a plug-in's results. */
public interface DownloadWorker {
    void onAdResult(BridgeManager result);
}
