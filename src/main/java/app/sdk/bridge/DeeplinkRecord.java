/*
 * Holds a URL and a timestamp in public mutable fields, with matching getters and setters and no
 * validation.
 */
package app.sdk.bridge;

public class DeeplinkRecord {
    public String url;
    public long timestamp;

    public long getTimestamp() {
        return timestamp;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
