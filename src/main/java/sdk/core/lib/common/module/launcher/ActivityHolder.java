/*
 * Factory that hands out the DownloadWorker launcher through the EmptyMarker interface.
 */
package sdk.core.lib.common.module.launcher;

public class ActivityHolder {

    public static EmptyMarker create() {
        return new DownloadWorker();
    }
}
