package app.ad.video.view.view;

import android.content.Context;

import ad.video.view.AdSettings;
import app.ad.video.core.ActivityInitializer;
import app.ad.video.loader.AdItem;

/**
 * Base of the feed containers: a native view that, given the loaded ad, fills its parent and its media.
 */
public class BaseAdView extends AdSettings {
    public BaseAdView(Context context, AdSettings adView) {
        super(context, adView);
    }

    public boolean fillParentLayout() {
        return false;
    }

    public String getAdType() {
        return null;
    }

    @Override
    public void bindAd() {
        bindData(adData, getAdType());
    }

    public void bindData(AdItem adView, String adType) {
        fillParentLayout();
        fillMedia();
    }

    public int getCloseDelay(ActivityInitializer config) {
        return getDelay(config);
    }

    public void release() {
        destroy();
    }
}
