/*
 * Abstract base for a templated ad layout. Subclasses supply each child view through the abstract
 * getters, and this class exposes them through the overridden ALiYunUploader methods. After
 * inflation it calls initViews and then, on Lollipop and later, clips the app icon flipper to a
 * rounded outline. Orientation is kept in a public field set by setScreenOrientation. The video
 * view is built lazily on the first getVideoView call and fills the image/video container,
 * replacing whatever that container held.
 */
package app.ad.template;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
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

import app.ad.listener.ALiYunUploader;
import app.ad.listener.TemplateEndPageView;
import app.ad.util.RoundedOutlineProvider;
import app.ad.util.display.PixUtils;

public abstract class TemplateAdView extends EventRecordRelativeLayout implements ALiYunUploader {
    /**
     * Holds the last value passed to setScreenOrientation and is returned by getOrientation; it
     * stays 0 until that setter is called.
     */
    public int screenOrientation;
    /**
     * Null until getVideoView first builds it; later calls return this same instance without
     * adding it to the container again.
     */
    public VideoTemplateView videoView;

    public TemplateAdView(Context context) {
        super(context);
    }

    public TemplateAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TemplateAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Subclasses bind their child views here, before the icon clipping below, because clipping
        // reads getAppIconView.
        initViews();

        // setOutlineProvider and setClipToOutline exist only from API 21, so older devices keep
        // the icon unclipped.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            clipAppIconOutline();
        }
    }
    // 将icon裁剪为圆角
    public void clipAppIconOutline() {
        ViewFlipper appIconView = getAppIconView();
        // A null icon view skips clipping, so templates without an icon are allowed.
        if (null != appIconView) {
            // The radius is in pixels, taken from getAppIconRoundingRadius so subclasses can
            // override it.
            appIconView.setOutlineProvider(new RoundedOutlineProvider(getAppIconRoundingRadius()));
            appIconView.setClipToOutline(true);
        }
    }
    @Override
    public EventRecordRelativeLayout getAdContainer() {
        // The ad view is its own container for event recording.
        return this;
    }

    public abstract void initViews();

    @Override
    public abstract RelativeLayout getAnimView();

    @Override
    public abstract FrameLayout getImageVideoContainer();

    @Override
    public abstract ViewGroup getMainPageView();

    @Override
    public abstract TemplateEndPageView getEndPageView();

    @Override
    public abstract ViewFlipper getAppIconView();

    @Override
    public abstract MimoTemplateAppInfoView getAppInfoView();

    @Override
    public abstract MimoTemplateScoreView getScoreView();

    @Override
    public abstract MimoTemplateFiveElementsView getFiveElementsView();

    @Override
    public abstract HandGuideBtn getHandGuideView();

    @Override
    public abstract TextView getDownloadView();

    @Override
    public abstract MimoTemplateMarkView getMarkView();

    @Override
    public abstract TextView getDspView();

    @Override
    public abstract TextView getBrandView();

    @Override
    public abstract ViewGroup getBottomContentView();

    public int getOrientation() {
        return screenOrientation;
    }

    @Override
    public void setScreenOrientation(int orientation) {
        this.screenOrientation = orientation;
    }

    @Override
    public abstract ProgressBar getVideoProgressView();

    @Override
    public abstract RewardSkipCountDownView getSkipCountDownView();

    @Override
    public int getAppIconRoundingRadius() {
        // Converts 13.1 dp to pixels for the current screen density; at density 3.0 this is about
        // 39 px.
        return PixUtils.dp2px(getContext(), 13.1f);
    }

    @Override
    public abstract ImageView getVolumeBtnView();

    @Override
    public abstract TextView getSummaryView();

    @Override
    public VideoTemplateView getVideoView() {
        if (videoView == null) {
            videoView = new VideoTemplateView(getContext());
            FrameLayout container = getImageVideoContainer();
            // With no container, the video view is still created and returned but stays
            // unattached.
            if (container != null) {
                // Clears the container first so the video view is its only child and fills it
                // centered.
                container.removeAllViews();
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT, Gravity.CENTER);
                container.addView(videoView, lp);
            }
        }
        return videoView;
    }

}
