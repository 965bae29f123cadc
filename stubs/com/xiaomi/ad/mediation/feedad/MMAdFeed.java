// Stand-in for the MiMo mediation SDK's feed loader (com.xiaomi.ad.mediation.feedad.MMAdFeed): a request for one
// slot, handed on to the ad library's public FeedAd; once the ad's resources are cached it comes back as an
// MMFeedAd, else as the load error.
package com.xiaomi.ad.mediation.feedad;

import android.app.Application;

import com.miui.zeus.mimo.sdk.FeedAd;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMAdFeed {
    public final Application application;
    public final String tagId;
    public FeedAd ad;

    public MMAdFeed(Application application, String tagId) {
        this.application = application;
        this.tagId = tagId;
    }

    public void onCreate() {
        ad = new FeedAd();
    }

    public void load(MMAdConfig config, final FeedAdListener listener) {
        final FeedAd current = ad != null ? ad : new FeedAd();
        current.load(tagId, new FeedAd.FeedLoadListener() {
            @Override
            public void onAdRequestSuccess() {
            }

            @Override
            public void onAdResourceCached() {
                listener.onFeedAdLoaded(Collections.singletonList(new MMFeedAd(current)));
            }

            @Override
            public void onAdLoadFailed(int code, String message) {
                listener.onFeedAdLoadError(new MMAdError(MMAdError.LOAD_GENERAL_ERROR, code, message));
            }
        });
    }

    public interface FeedAdListener {
        void onFeedAdLoadError(MMAdError error);

        void onFeedAdLoaded(List<MMFeedAd> ads);
    }
}
