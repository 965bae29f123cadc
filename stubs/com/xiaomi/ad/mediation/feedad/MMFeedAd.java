// Stand-in for the MiMo mediation SDK's loaded feed ad (com.xiaomi.ad.mediation.feedad.MMFeedAd): the texts and
// images of the ad library's loaded FeedAd, and for a video ad the library's ad view.
package com.xiaomi.ad.mediation.feedad;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.miui.zeus.mimo.sdk.FeedAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.xiaomi.ad.mediation.MMAdImage;

import java.util.ArrayList;
import java.util.List;

public class MMFeedAd {
    public final FeedAd ad;

    public MMFeedAd(FeedAd ad) {
        this.ad = ad;
    }

    private BaseAdInfo info() {
        return ad.loader.adInfo;
    }

    /** The ad network's logo: none of its own here, the app uses its fallback. */
    public Bitmap getAdLogo() {
        return null;
    }

    public String getCTAText() {
        return info().getButtonName();
    }

    public String getBrand() {
        return info().getBrand();
    }

    public String getTitle() {
        return info().getBrand();
    }

    public String getDescription() {
        return info().getSummary();
    }

    public MMAdImage getIcon() {
        return new MMAdImage(info().getIconUrl());
    }

    public List<MMAdImage> getImageList() {
        List<MMAdImage> images = new ArrayList<>();
        for (String url : info().getImgUrls()) images.add(new MMAdImage(url));
        return images;
    }

    public View getVideoView(Activity activity) {
        return info().isVideoAd() ? ad.getAdView() : null;
    }
}
