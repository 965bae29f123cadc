package app.ad.video.view;

import app.ad.video.core.ActivityInitializer;

/**
 * The native data of one ad action: the action it was made for.
 */
public class ALiYunUploader {
    public ActivityInitializer info;

    public ALiYunUploader(ActivityInitializer info) {
        this.info = info;
    }

    public ActivityInitializer getInfo() {
        return info;
    }
}
