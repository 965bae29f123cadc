package app.ad.video.view;

import android.content.Context;

import ad.video.banner.core.AdLoadCallback;
import ad.video.view.AdSettings;
import app.ad.video.core.ActivityInitializer;

/**
 * The native data a native view is built on: the ad settings of one recorded action, with its loaded ad's data.
 */
public class NativeAdData extends AdSettings implements ALiYunUploader {
    public NativeAdData(Context context, ActivityInitializer info) {
        super(context, (AdLoadCallback) null);
        if (info.ad != null) {
            take(info.ad);
        }
        this.info = info;
        setTitle(info.getTitle());
    }
}
