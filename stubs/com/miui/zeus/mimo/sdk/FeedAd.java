// Stand-in for the MiMo ad SDK's public feed-ad class (com.miui.zeus.mimo.sdk.FeedAd): the tree holds the library's
// feed loader (adsdk/core/internal/impl/module/ads/feed/EmptyMarker, rendering through
// Listener/NativeAd2/ads/core/internal/template/feed/ALiYunUploader), so load, show, the ad view, mute and destroy
// hand on to it; the listeners carry the callbacks the loader and the renderer call.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import adsdk.core.internal.impl.module.ads.feed.EmptyMarker;

public class FeedAd {
    public final EmptyMarker loader = new EmptyMarker();

    public void load(String tagId, FeedLoadListener listener) {
        loader.load(tagId, listener);
    }

    public void showAd(Activity activity, ViewGroup container, FeedInteractionListener listener) {
        loader.show(activity, container, listener);
    }

    public View getAdView() {
        return loader.getView();
    }

    public void setMute(boolean mute) {
        loader.setMuted(mute);
    }

    public void destroy() {
        loader.destroy();
    }

    public interface FeedLoadListener {
        void onAdRequestSuccess();

        void onAdResourceCached();

        void onAdLoadFailed(int code, String message);
    }

    public interface FeedInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClosed();

        void onRenderFail(int code, String message);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();
    }
}
