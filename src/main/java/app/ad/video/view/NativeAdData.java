package app.ad.video.view;

import app.ad.video.core.ActivityInitializer;

/**
 * The native data a native view is built on.
 */
public class NativeAdData extends ALiYunUploader {
    public NativeAdData(ActivityInitializer info) {
        super(info);
    }
}
