package app.ad.video.view.base;

import android.content.Context;

import ad.video.view.AdSettings;
import app.ad.video.model.FeedAd;

/**
 * Base of the bottom-bar feed templates: a native view that lays itself out and inflates its views on the ad's
 * data, and given the loaded ad fills its media.
 */
public class BaseFeedAdView extends AdSettings {
    public BaseFeedAdView(Context context, AdSettings adSettings) {
        super(context, adSettings);
    }

    @Override
    public void initViews() {
        applyLayoutParams();
        inflateViews();
    }

    public boolean applyLayoutParams() {
        return false;
    }

    public String getLayoutName() {
        return null;
    }

    public void inflateViews() {
    }

    @Override
    public void bindAd() {
        onBindAd(adData, getImageUrl());
    }

    public void onBindAd(FeedAd feedAd, String imageUrl) {
        fillMedia();
    }
}
