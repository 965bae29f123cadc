/*
 * Specifies what an interstitial template layout hands over: each getter returns one view, typed
 * either as the ad SDK's own view classes or as plain Android widgets, so the code that fills the
 * ad can work with any layout that implements these methods. Only getters and one setter are
 * declared; the implementation decides which views it creates and whether two getters share a
 * view. The image and video getters cover both picture and video ads, and setScreenOrientation
 * passes an orientation value on to the layout.
 */
package common.sdk.lib.base.core.template.view.api;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialSkipCountDownView;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateAppInfoView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

import app.ad.view.BaseVideoView;

/**
 * An interstitial template layout: the views the ad SDK's controller fills, its picture and video views.
 */
public interface EmptyMarker {
    EventRecordRelativeLayout getAdContainer();

    ViewGroup getBottomContentView();

    /**
     * The icon slot is a ViewFlipper rather than an ImageView, so an implementation can hold
     * several child views there.
     */
    ViewFlipper getAppIconView();

    TextView getBrandView();

    TextView getSummaryView();

    TextView getDownloadView();

    ImageView getVideoBackgroundView();

    ImageView getCloseBtnView();

    ImageView getVolumeBtnView();

    ProgressBar getVideoProgressView();

    MimoTemplateAppInfoView getAppInfoView();

    MimoTemplateFiveElementsView getFiveElementsView();

    TextView getDspView();

    FrameLayout getImageVideoContainer();

    MimoTemplateMarkView getMarkView();

    MimoTemplateScoreView getScoreView();

    InterstitialSkipCountDownView getSkipCountDownView();

    ImageView getImageView();

    BaseVideoView getVideoView();

    int getAppIconRoundingRadius();

    ViewGroup get();

    void setScreenOrientation(int orientation);
}
