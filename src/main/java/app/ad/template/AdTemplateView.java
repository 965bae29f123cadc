/*
 * Abstract ad template layout that lets subclasses supply each child view through abstract getters
 * and then resizes a few of those views when the screen orientation changes. setScreenOrientation
 * first lets TemplateAdView apply its own handling. It then adjusts the bottom content panel, the
 * container that holds the five-elements view, and the volume and skip-countdown controls,
 * converting dp sizes to pixels with PixUtils. Only Configuration.ORIENTATION_PORTRAIT gets the
 * portrait sizes; any other value, including undefined, takes the landscape sizes. Each adjusted
 * view is cast to RelativeLayout.LayoutParams, so it must sit in a RelativeLayout.
 */
package app.ad.template;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardSkipCountDownView;
import com.miui.zeus.mimo.sdk.view.HandGuideBtn;
import com.miui.zeus.mimo.sdk.view.MimoTemplateAppInfoView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

import java.util.Arrays;

import app.ad.base.template.EmptyMarker;
import Listener.ads.sdk.core.internal.utils.KeywordMatcher;
import app.ad.util.display.PixUtils;

public abstract class AdTemplateView extends TemplateAdView {
    public AdTemplateView(Context context) {
        super(context);
    }

    public AdTemplateView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public AdTemplateView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override // app.ad.template.TemplateAdView
    public abstract RelativeLayout getAnimView();

    @Override // app.ad.template.TemplateAdView
    public abstract ViewFlipper getAppIconView();

    @Override // app.ad.template.TemplateAdView
    public abstract MimoTemplateAppInfoView getAppInfoView();

    @Override // app.ad.template.TemplateAdView
    public abstract ViewGroup getBottomContentView();

    @Override // app.ad.template.TemplateAdView
    public abstract TextView getBrandView();

    @Override // app.ad.template.TemplateAdView
    public abstract TextView getDownloadView();

    @Override // app.ad.template.TemplateAdView
    public abstract TextView getDspView();

    @Override // app.ad.template.TemplateAdView
    public abstract EmptyMarker getEndPageView();

    @Override // app.ad.template.TemplateAdView
    public abstract MimoTemplateFiveElementsView getFiveElementsView();

    /**
     * Unlike the other getters this one is concrete and returns null unless a subclass overrides
     * it, so a template without a hand-guide view does not need to declare one.
     */
    @Override // app.ad.template.TemplateAdView
    public HandGuideBtn getHandGuideView() {
        return null;
    }

    @Override // app.ad.template.TemplateAdView
    public abstract FrameLayout getImageVideoContainer();

    @Override // app.ad.template.TemplateAdView
    public abstract ViewGroup getMainPageView();

    @Override // app.ad.template.TemplateAdView
    public abstract MimoTemplateMarkView getMarkView();

    @Override // app.ad.template.TemplateAdView
    public abstract MimoTemplateScoreView getScoreView();

    @Override // app.ad.template.TemplateAdView
    public abstract RewardSkipCountDownView getSkipCountDownView();

    @Override // app.ad.template.TemplateAdView
    public abstract TextView getSummaryView();

    @Override // app.ad.template.TemplateAdView
    public abstract ProgressBar getVideoProgressView();

    @Override // app.ad.template.TemplateAdView
    public abstract ImageView getVolumeBtnView();

    /**
     * Calling super first keeps the base class's orientation handling ahead of these adjustments.
     * Each block below is skipped when its getter returns null, so a template may omit any of
     * these views.
     */
    @Override // app.ad.template.TemplateAdView
    public void setScreenOrientation(int orientation) {
        super.setScreenOrientation(orientation);
        ViewGroup bottomContentView = getBottomContentView();
        if (bottomContentView != null) {
            // The cast requires the panel's parent to be a RelativeLayout. If no params were set
            // yet, a default with match-parent width and wrap-content height is created and then
            // overwritten below.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomContentView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            }
            Context context = getContext();
            // In portrait, on a 1080 px wide screen at density 3, each 14.5 dp side margin is
            // about 43 px. That leaves a panel roughly 993 px wide, raised 50.9 dp from the
            // bottom.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Full screen width minus the side margins
                layoutParams.width = PixUtils.getScreenWidth(context) - PixUtils.dp2px(getContext(), 14.5f) * 2;
                layoutParams.bottomMargin = PixUtils.dp2px(getContext(), 50.9f);
                // The background drawable's resource id comes from KeywordMatcher.getResourceId
                // applied to a decrypted name. Portrait and landscape resolve different names.
                Drawable drawable = getResources().getDrawable(KeywordMatcher.getResourceId(HexDecryptUtils.decrypt(new byte[]{}, 106)));
                // Both branches set the params before the background. setLayoutParams is what
                // hands a freshly created params object to the view; without it that object would
                // never reach the view.
                bottomContentView.setLayoutParams(layoutParams);
                bottomContentView.setBackground(drawable);
            } else {
                // Landscape uses a fixed 436.4 dp width instead of following the screen width, and
                // a smaller 16.7 dp bottom margin.
                layoutParams.width = PixUtils.dp2px(context, 436.4f);
                layoutParams.bottomMargin = PixUtils.dp2px(getContext(), 16.7f);
                Drawable drawable = getResources().getDrawable(KeywordMatcher.getResourceId(Base64DecryptUtils.decrypt(new byte[]{}, 189)));
                bottomContentView.setLayoutParams(layoutParams);
                bottomContentView.setBackground(drawable);
            }
        }
        LinearLayout fiveElementsView = getFiveElementsView();
        if (fiveElementsView != null) {
            // Sizes the five-elements view's parent rather than the view itself. The cast holds
            // only if that parent is laid out inside a RelativeLayout.
            ViewGroup viewGroup = (ViewGroup) fiveElementsView.getParent();
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) viewGroup.getLayoutParams();
            if (layoutParams2 == null) {
                layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            }
            // Portrait gives a row 41.45 dp tall, inset 14.5 dp on each side to match the bottom
            // panel's side margins. Other orientations use a 29.1 dp height and 21.8 dp insets.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                layoutParams2.height = PixUtils.dp2px(getContext(), 41.45f);
                layoutParams2.leftMargin = PixUtils.dp2px(getContext(), 14.5f);
                layoutParams2.rightMargin = PixUtils.dp2px(getContext(), 14.5f);
                viewGroup.setLayoutParams(layoutParams2);
            } else {
                layoutParams2.height = PixUtils.dp2px(getContext(), 29.1f);
                layoutParams2.leftMargin = PixUtils.dp2px(getContext(), 21.8f);
                layoutParams2.rightMargin = PixUtils.dp2px(getContext(), 21.8f);
                viewGroup.setLayoutParams(layoutParams2);
            }
        }
        // Arrays.asList accepts null elements, so a missing volume button or countdown view is
        // skipped by the null check below instead of breaking the loop.
        for (View view : Arrays.asList(getVolumeBtnView(), getSkipCountDownView())) {
            if (view != null) {
                RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) view.getLayoutParams();
                if (layoutParams3 == null) {
                    layoutParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                }
                Context context2 = getContext();
                // Only the top margin changes: 29.8 dp in portrait and 21.8 dp otherwise. Width,
                // height and the other margins keep their existing values, or the defaults created
                // above.
                layoutParams3.topMargin = orientation == Configuration.ORIENTATION_PORTRAIT ? PixUtils.dp2px(context2, 29.8f) : PixUtils.dp2px(context2, 21.8f);
                view.setLayoutParams(layoutParams3);
            }
        }
    }
}
