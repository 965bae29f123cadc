package Listener.NativeAd2.sdk.core.module.request.base;

import com.miui.zeus.mimo.sdk.server.http.Error;

import ads.sdk.core.impl.internal.network.http.DownloadWorker;

/** The outcome of an API call: its parsed answer, or what went wrong. */
public class ConnectivityInfo<T> {
    public final DownloadWorker<T> result;

    public ConnectivityInfo(DownloadWorker<T> result) {
        this.result = result;
    }

    public boolean isSuccess() {
        return result.isSuccess();
    }

    public T getData() {
        return result.getValue();
    }

    public Error getStatus() {
        return result.getError();
    }
}
