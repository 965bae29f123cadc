// Stand-in for the MiMo ad SDK's interstitial screen for video templates (com.miui.zeus.mimo.sdk.ad.interstitial.
// InterstitialUIControllerNew): a dialog over the activity holding the SDK's video view with the ad library's video
// UI over it (adsdk/core/ui/video/interstitial/template/controller/EmptyMarker: countdown, skip, mute, close, info);
// the UI's callbacks go to the interaction listener (start: shown, click, close, end). A template whose layout or
// views can't be found is a render failure.
package com.miui.zeus.mimo.sdk.ad.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;
import com.miui.zeus.mimo.sdk.video.interstitial.InterstitialVideoView;

import adsdk.core.ui.video.interstitial.template.controller.EmptyMarker;

public class InterstitialUIControllerNew extends InterstitialUIController {
    public InterstitialVideoView videoView;
    public EmptyMarker videoUi;

    @Override
    public void a(Activity activity, BaseAdInfo info, final InterstitialAd.InterstitialAdInteractionListener listener) {
        this.listener = listener;
        if (activity == null || info == null) {
            if (listener != null) listener.onRenderFail(-1, "no ad or activity");
            return;
        }
        FrameLayout root = new FrameLayout(activity);
        videoView = new InterstitialVideoView(activity);
        root.addView(videoView, new FrameLayout.LayoutParams(-1, -1));
        videoUi = new EmptyMarker(activity, videoView, info);
        videoUi.setVideoCallback(new InterstitialVideoView.d_2() {
            @Override
            public void onVideoStart() {
                if (listener != null) listener.onAdShow();
            }

            @Override
            public void onVideoPause() {
            }

            @Override
            public void onVideoResume() {
            }

            @Override
            public void onVideoEnd() {
                if (listener != null) listener.onVideoEnd();
            }

            @Override
            public void a() {
                e();
            }

            @Override
            public void a(View view) {
                if (listener != null) listener.onAdClick();
            }
        });
        try {
            videoUi.bindViews(root);
            videoUi.fillInfo(info);
        } catch (RuntimeException e) {
            MimoAdError error = MimoAdError.ERROR_3000;
            if (listener != null) listener.onRenderFail(error.ERROR_CODE, error.ERROR_MSG + ": " + e);
            return;
        }
        dialog = new Dialog(activity);
        dialog.setContentView(root);
        dialog.setOnDismissListener(d -> {
            videoView.p();
            if (this.listener != null) {
                InterstitialAd.InterstitialAdInteractionListener l = this.listener;
                this.listener = null;
                l.onAdClosed();
            }
        });
        dialog.show();
        videoView.a(info);
    }
}
