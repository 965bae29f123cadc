/*
 * Declares the views a reward-video template layout exposes to the ad SDK's controller, from the
 * event-recording ad container and main page down to the progress bar, skip countdown, volume
 * button and the template's own video view. Apart from setScreenOrientation, every member is a
 * getter that returns a view or, for the app icon, a rounding radius.
 */
package app.ad.listener;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.miui.zeus.mimo.sdk.ad.reward.view.RewardSkipCountDownView;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.HandGuideBtn;
import com.miui.zeus.mimo.sdk.view.MimoTemplateAppInfoView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

import app.ad.view.BaseVideoView;

/**
 * A reward-video template layout: the views the ad SDK's controller fills, and its video view.
 */
public interface ALiYunUploader {
    EventRecordRelativeLayout getAdContainer();

    RelativeLayout getAnimView();

    FrameLayout getImageVideoContainer();

    ViewGroup getMainPageView();

    /**
     * The end page has its own ad container and orientation setter, separate from the main page's.
     */
    TemplateEndPageView getEndPageView();

    ViewFlipper getAppIconView();

    MimoTemplateAppInfoView getAppInfoView();

    MimoTemplateScoreView getScoreView();

    MimoTemplateFiveElementsView getFiveElementsView();

    HandGuideBtn getHandGuideView();

    TextView getDownloadView();

    MimoTemplateMarkView getMarkView();

    TextView getDspView();

    TextView getBrandView();

    ViewGroup getBottomContentView();

    /**
     * The only member that asks the layout to change rather than hand something back.
     */
    void setScreenOrientation(int orientation);

    ProgressBar getVideoProgressView();

    RewardSkipCountDownView getSkipCountDownView();

    /**
     * A plain int for rounding the app icon's corners, not a view.
     */
    int getAppIconRoundingRadius();

    ImageView getVolumeBtnView();

    TextView getSummaryView();

    /**
     * Gives the controller the template's BaseVideoView, so mute and orientation go through that
     * base class.
     */
    BaseVideoView getVideoView();
}
