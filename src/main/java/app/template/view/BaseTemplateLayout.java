/*
 * Base layout for ad templates that subclasses complete by returning their concrete child views
 * from the abstract getters. After inflation it calls setupViews, then clips the ad container and
 * app icon to rounded outlines. The shared image/video container holds one lazily created child.
 * getImageView or getVideoView clears the container and inserts its own view on first use. Each
 * measure pass resizes that container to a 16:9-based height. setScreenOrientation stores the
 * orientation and resizes the ad container and video background; a video view created later reads
 * the stored value, so set the orientation before the first getVideoView call.
 */
package app.template.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialSkipCountDownView;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateAppInfoView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

import common.sdk.lib.base.core.template.view.api.EmptyMarker;
import Listener.ads.sdk.core.internal.utils.KeywordMatcher;
import app.ad.util.RoundedOutlineProvider;
import app.ad.util.display.PixUtils;

public abstract class BaseTemplateLayout extends RelativeLayout implements EmptyMarker {
    /**
     * Last value passed to setScreenOrientation. It is read only when the video view is first
     * created, so later changes do not reach an existing video view through this field.
     */
    public int screenOrientation;
    /**
     * Created on the first getImageView call with a container present; null until then.
     */
    public ImageView imageView;
    /**
     * Created on the first getVideoView call with a container present; null until then.
     */
    public TemplateVideoView videoView;

    @Override
    public abstract EventRecordRelativeLayout getAdContainer();

    @Override
    public abstract ViewGroup getBottomContentView();

    @Override
    public abstract ViewFlipper getAppIconView();

    @Override
    public abstract TextView getBrandView();

    /**
     * Ad container width used by setScreenOrientation for any orientation value other than
     * portrait.
     */
    public abstract int getLandscapeAdContainerWidth();

    /**
     * Ad container width used by setScreenOrientation when the orientation is portrait.
     */
    public abstract int getPortraitAdContainerWidth();

    @Override
    public abstract TextView getSummaryView();

    @Override
    public abstract TextView getDownloadView();

    @Override
    public abstract ImageView getVideoBackgroundView();

    @Override
    public abstract ImageView getCloseBtnView();

    @Override
    public abstract ImageView getVolumeBtnView();

    @Override
    public abstract ProgressBar getVideoProgressView();

    @Override
    public abstract MimoTemplateAppInfoView getAppInfoView();

    @Override
    public abstract MimoTemplateFiveElementsView getFiveElementsView();

    @Override
    public abstract TextView getDspView();

    @Override
    public abstract FrameLayout getImageVideoContainer();

    @Override
    public abstract MimoTemplateMarkView getMarkView();

    @Override
    public abstract MimoTemplateScoreView getScoreView();

    @Override
    public abstract InterstitialSkipCountDownView getSkipCountDownView();

    /**
     * Runs in onFinishInflate before the rounded clips are applied, which read the ad container
     * and app icon through the getters.
     */
    public abstract void setupViews();

    public BaseTemplateLayout(Context context) {
        super(context);
    }

    public BaseTemplateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseTemplateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns null when there is no image/video container. Otherwise it builds the image view
     * once, tags it as a picture click area, and replaces whatever the container holds with it.
     * Later calls return the same instance without touching the container.
     */
    @Override
    public ImageView getImageView() {
        FrameLayout imageVideoContainer = getImageVideoContainer();
        if (imageVideoContainer == null) {
            return null;
        } else {
            if (imageView == null) {
                imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setTag(KeywordMatcher.getId(Base64DecryptUtils.decrypt(new byte[]{}, 85)),
                        ClickAreaType.TYPE_PICTURE.getTag());
                imageVideoContainer.removeAllViews();
                imageVideoContainer.addView(imageView, new FrameLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT,
                        Gravity.CENTER));
            }
            return imageView;
        }
    }

    /**
     * Returns null without a container. Otherwise it creates the video view once with the current
     * screenOrientation and replaces the container's children with it. Later calls return the
     * cached instance.
     */
    @Override
    public TemplateVideoView getVideoView() {
        FrameLayout imageVideoContainer = getImageVideoContainer();
        if (imageVideoContainer == null) {
            return null;
        } else {
            if (videoView == null) {
                videoView = new TemplateVideoView(getContext());
                videoView.applyScreenOrientation(getScreenOrientation());
                imageVideoContainer.removeAllViews();
                imageVideoContainer.addView(videoView, new FrameLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT,
                        Gravity.CENTER));
            }
            return videoView;
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        setupViews();
        // Outline clipping needs API 21, so on older versions both views keep square corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            applyAdContainerClip();
            applyAppIconClip();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Resizes the image/video container from the width just measured, after every measure
        // pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        adjustImageVideoAspect();
    }

    /**
     * Default used by adjustImageVideoAspect. Subclasses override it to switch to the taller
     * ratio.
     */
    public boolean isLandscapeVideo() {
        return false;
    }

    public void adjustImageVideoAspect() {
        ViewGroup imageVideoContainer = getImageVideoContainer();
        if (imageVideoContainer == null) {
            return;
        }
        ViewGroup.LayoutParams params = imageVideoContainer.getLayoutParams();
        // A container without params gets fresh ones; their width and height are overwritten below
        // anyway.
        if (params == null) {
            params = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
        }
        int width = imageVideoContainer.getMeasuredWidth();
        boolean landscapeVideo = isLandscapeVideo();
        params.width = width;
        // For a measured width of 720 px the height becomes 405 (720*9/16), or 1280 (720*16/9)
        // when isLandscapeVideo returns true. Integer division truncates any remainder.
        params.height = landscapeVideo ? width * 16 / 9 : width * 9 / 16;
        imageVideoContainer.setLayoutParams(params);
    }

    /**
     * Rounds the ad container's corners by clipping it to an outline with a 6.54 dp radius.
     */
    public void applyAdContainerClip() {
        ViewGroup adContainer = getAdContainer();
        if (adContainer != null) {
            adContainer.setOutlineProvider(new RoundedOutlineProvider(
                    PixUtils.dp2px(getContext(), 6.54f)));
            adContainer.setClipToOutline(true);
        }
    }

    /**
     * The radius comes from getAppIconRoundingRadius, so overriding that method changes the icon's
     * corners.
     */
    public void applyAppIconClip() {
        ViewFlipper appIconView = getAppIconView();
        if (appIconView != null) {
            appIconView.setOutlineProvider(new RoundedOutlineProvider(
                    getAppIconRoundingRadius()));
            appIconView.setClipToOutline(true);
        }
    }

    @Override
    public int getAppIconRoundingRadius() {
        // 13.1 dp converted to pixels for the current display density.
        return PixUtils.dp2px(getContext(), 13.1f);
    }

    @Override
    public ViewGroup get() {
        // Exposes this layout itself as the root view group.
        return this;
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }

    @Override
    public void setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
        ViewGroup adContainer = getAdContainer();
        // Without an ad container only the field is updated; the video background is left
        // unchanged too.
        if (adContainer == null) {
            return;
        }
        ViewGroup.LayoutParams params = adContainer.getLayoutParams();
        if (params == null) {
            params = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
        }
        // Only ORIENTATION_PORTRAIT picks the portrait width; any other value, undefined included,
        // gets the landscape width.
        params.width = this.screenOrientation == Configuration.ORIENTATION_PORTRAIT
                ? getPortraitAdContainerWidth() : getLandscapeAdContainerWidth();
        adContainer.setLayoutParams(params);
        ImageView bgImageView = getVideoBackgroundView();
        if (bgImageView != null) {
            // bgParams is used without a null check, so the background view must already have
            // layout params here.
            ViewGroup.LayoutParams bgParams = bgImageView.getLayoutParams();
            // Landscape fills the height and sizes the width to content; any other value fills the
            // width instead, matching TemplateVideoView.applyScreenOrientation.
            if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                bgParams.width = LayoutParams.WRAP_CONTENT;
                bgParams.height = LayoutParams.MATCH_PARENT;
            } else {
                bgParams.width = LayoutParams.MATCH_PARENT;
                bgParams.height = LayoutParams.WRAP_CONTENT;
            }
            bgImageView.setLayoutParams(bgParams);
        }
    }
}
