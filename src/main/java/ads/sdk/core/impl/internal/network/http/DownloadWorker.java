/*
 * Immutable holder that pairs an optional value with an optional Error, built through three
 * constructors or the matching static factories.
 */
package ads.sdk.core.impl.internal.network.http;

import com.miui.zeus.mimo.sdk.server.http.Error;

/**
 * No field is checked, so any combination of a null value and a null error can be built.
 */
public class DownloadWorker<T> {
    public final T value;
    public final Error error;

    public DownloadWorker(T value) {
        this.value = value;
        this.error = null;
    }

    public DownloadWorker(Error error) {
        this.value = null;
        this.error = error;
    }

    public DownloadWorker(T value, Error error) {
        this.value = value;
        this.error = error;
    }

    public static <T> DownloadWorker<T> success(T value) {
        return new DownloadWorker<>(value);
    }

    public static <T> DownloadWorker<T> of(T value, Error error) {
        return new DownloadWorker<>(value, error);
    }

    public static <T> DownloadWorker<T> failure(Error error) {
        return new DownloadWorker<>(error);
    }

    public T getValue() {
        return value;
    }

    /**
     * Both conditions are needed, so of(value, error) with both set, or success(null), reports
     * false.
     */
    public boolean isSuccess() {
        return value != null && error == null;
    }

    public Error getError() {
        return error;
    }
}
