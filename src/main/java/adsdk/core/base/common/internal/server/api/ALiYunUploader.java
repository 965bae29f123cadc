/*
 * Holds the outcome of one HTTP exchange as public fields (status code, status message and body
 * stream), which EventTracker reads and parses.
 */
package adsdk.core.base.common.internal.server.api;

import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * HTTP response: status code, message and body stream.
 */
public class ALiYunUploader {
    public int code;
    public String message;
    public InputStream stream;

    public ALiYunUploader(int code, String message, long contentLength, InputStream inputStream) {
        this.code = code;
        this.message = message;
        this.stream = inputStream;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public InputStream getStream() {
        return stream;
    }

    /**
     * Only status 200 counts as success, so any other 2xx code, such as 204, returns false here.
     */
    public boolean isSuccess() {
        return code == HttpURLConnection.HTTP_OK;
    }
}
