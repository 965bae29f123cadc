/*
 * Abstract video ad template layout built on EventRecordRelativeLayout that exposes its child
 * views to EmptyMarker users through abstract getters and returns itself as the ad container.
 * After inflation it runs the subclass's setupViews, then on API 21+ clips the app icon to a
 * rounded outline. setScreenOrientation stores the given orientation for getOrientation and
 * reshapes the video background view for landscape versus every other value.
 */
package app.ad.template;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplatePagerIndicatorView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

import app.ad.base.template.EmptyMarker;
import app.ad.util.RoundedOutlineProvider;
import app.ad.util.display.PixUtils;

public abstract class VideoAdTemplateView extends EventRecordRelativeLayout implements EmptyMarker {
    /**
     * Holds the last value passed to setScreenOrientation. It stays 0
     * (Configuration.ORIENTATION_UNDEFINED) until that method is first called.
     */
    public int orientation;

    public VideoAdTemplateView(Context context) {
        super(context);
    }

    public VideoAdTemplateView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public VideoAdTemplateView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * Does nothing when the subclass has no app icon view. onFinishInflate calls this only on API
     * 21+, where outline providers and setClipToOutline exist.
     */
    public void applyRoundedOutline() {
        ViewFlipper appIconView = getAppIconView();
        if (appIconView != null) {
            // The radius comes from getAppIconRoundingRadius: 15.3 dp by default, about 46 px at
            // density 3. A subclass can override that getter to change the rounding.
            appIconView.setOutlineProvider(new RoundedOutlineProvider(getAppIconRoundingRadius()));
            appIconView.setClipToOutline(true);
        }
    }

    /**
     * Called from onFinishInflate after the children are inflated and before the outline is
     * applied, so subclass setup runs before the app icon is looked up.
     */
    public abstract void setupViews();

    @Override // app.ad.base.template.EmptyMarker
    public EventRecordRelativeLayout getAdContainer() {
        return this;
    }

    @Override // app.ad.base.template.EmptyMarker
    public int getAppIconRoundingRadius() {
        return PixUtils.dp2px(getContext(), 15.3f);
    }

    @Override // app.ad.base.template.EmptyMarker
    public abstract ViewFlipper getAppIconView();

    @Override // app.ad.base.template.EmptyMarker
    public abstract TextView getBrandView();

    @Override // app.ad.base.template.EmptyMarker
    public abstract ImageView getCloseBtnView();

    @Override // app.ad.base.template.EmptyMarker
    public abstract ViewGroup getContentInfoView();

    @Override // app.ad.base.template.EmptyMarker
    public abstract TextView getDownloadView();

    @Override // app.ad.base.template.EmptyMarker
    public abstract TextView getDspView();

    @Override // app.ad.base.template.EmptyMarker
    public abstract MimoTemplateMarkView getMarkView();

    public int getOrientation() {
        return this.orientation;
    }

    @Override // app.ad.base.template.EmptyMarker
    public abstract MimoTemplatePagerIndicatorView getPagerIndicatorView();

    @Override // app.ad.base.template.EmptyMarker
    public abstract RecyclerView getRecyclerView();

    @Override // app.ad.base.template.EmptyMarker
    public abstract MimoTemplateScoreView getScoreView();

    @Override // app.ad.base.template.EmptyMarker
    public abstract TextView getSummaryView();

    @Override // app.ad.base.template.EmptyMarker
    public abstract ImageView getVideoBackgroundView();

    @Override // android.view.View
    public void onFinishInflate() {
        super.onFinishInflate();
        setupViews();
        // Below API 21 the outline calls are skipped and the icon is shown unclipped.
        if (Build.VERSION.SDK_INT >= 21) {
            applyRoundedOutline();
        }
    }

    @Override // app.ad.base.template.EmptyMarker
    public void setScreenOrientation(int i) {
        this.orientation = i;
        ImageView videoBackgroundView = getVideoBackgroundView();
        if (videoBackgroundView != null) {
            // Reuses the view's existing params, for example those set during inflation, so the
            // background view must already have layout params.
            ViewGroup.LayoutParams layoutParams = videoBackgroundView.getLayoutParams();
            // Landscape makes the background fill the height and wrap its width. Any other value,
            // portrait or undefined, makes it fill the width and wrap its height.
            if (i == Configuration.ORIENTATION_LANDSCAPE) {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            videoBackgroundView.setLayoutParams(layoutParams);
        }
    }
}
