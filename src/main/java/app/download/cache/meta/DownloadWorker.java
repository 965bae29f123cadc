/*
 * Holds the settings for one download piece: an enabled flag, a status code, a name, request
 * headers, a URL and a start and end value, all fixed in the constructor. Only the target file can
 * change; it stays null until setFile is called.
 */
package app.download.cache.meta;

import java.io.File;
import java.util.Map;

public class DownloadWorker {

    public final boolean enabled;
    public final int status;
    public final String name;
    public final Map<String, String> headers;
    public final String url;

    /**
     * Both bounds are stored as given; nothing here checks their order or sign.
     */
    public final long start;
    public final long end;
    public File file = null;

    public DownloadWorker(boolean enabled, int status, String name, Map<String, String> headers, String url, long start, long end) {
        this.enabled = enabled;
        this.status = status;
        this.name = name;
        // The map is kept by reference, so later changes by the caller show through getHeaders.
        this.headers = headers;
        this.url = url;
        this.start = start;
        this.end = end;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getName() {
        return name;
    }


    public String getUrl() {
        return url;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public int getStatus() {
        return status;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public File getFile() {
        return file;
    }

    public long getLength() {
        return end - start;
    }
}
