package app.ad.video.view;

import app.ad.video.core.ActivityInitializer;

/**
 * The native data of one ad action: the action it was made for, and the listeners a native view gives the ad.
 */
public interface ALiYunUploader {
    ActivityInitializer getInfo();

    /** Told of the ad's show and click events. */
    interface AdListener {
    }

    /** Told of the download of the ad's app. */
    interface DownloadListener {
    }
}
