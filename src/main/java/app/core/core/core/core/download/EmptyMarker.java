/*
 * Contract for a downloader that reports to one listener.
 */
package app.core.core.core.core.download;

/** 文件下载 */
public interface EmptyMarker {
    void download(String url, String title);

    void setListener(ALiYunUploader listener);

    void checkLocalFile();
}
