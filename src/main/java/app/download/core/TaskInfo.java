/*
 * Mutable record of one download's status code and progress, stored per id in
 * DownloadTaskManager.taskInfos and updated in place by DownloadReceiver; toString joins three
 * labels with the progress, active and status values and a closing brace.
 */
package app.download.core;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

/**
 * 任务信息类
 */
public class TaskInfo {
    public boolean active = true;
    /**
     * DownloadReceiver stores 1 on start, 2 on pause, 3 on progress and 5 on cancel, which differ
     * from the broadcast status codes.
     */
    public int status = 0;
    public int progress = 0;
    public TaskInfo(int status, int progress) {
        this.status = status;
        this.progress = progress;
    }

    @Override
    public String toString() {
        final String progressLabel = HexDecryptUtils.decrypt(new byte[]{}, 57);
        final String activeLabel = Base64DecryptUtils.decrypt(new byte[]{}, 147);
        final String statusLabel = HexDecryptUtils.decrypt(new byte[]{}, 125);
        return new StringBuilder()
                .append(progressLabel).append(progress)
                .append(activeLabel).append(active)
                .append(statusLabel).append(status)
                .append("}")
                .toString();
    }
}
