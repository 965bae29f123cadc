/*
 * Renders one banner ad into a host container and passes its lifecycle to a
 * BannerInteractionListener. load or refresh posts work to a main-looper handler, which builds a
 * BannerAdView2, registers this object as its view listener and binds the ad info; the view then
 * calls back onShown or onFailed. onShown places the banner (sliding it in during a refresh) and
 * adds an AdTypeChecker whose show and hide callbacks post or cancel an ExposureChecker that ends
 * in reportShown. Click and close callbacks feed the event tracker and click handler, and close
 * tears everything down through destroy.
 */
package adsdk.engine.internal.ad.common.banner.render;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.banner.BannerAdView2;
import sdk.lib.core.ads.impl.widget.AdTypeChecker;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.ad.banner.BannerAdTemplateType;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.math.BigDecimal;

import adsdk.engine.internal.ad.common.click.ClickHandler;
import adsdk.engine.internal.ad.common.exposure.ExposureChecker;
import adsdk.engine.internal.ad.common.tracker.AdEventTracker;
import adsdk.internal.core.impl.shared.click.DownloadWorker;
import u8975u8070u6b1au77d8u6b1au7e92u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u6b1au8975u8975u7e92u77d8u6b1au6b1au8070u6b1au6b1a.AdLogger;
import adsdk.core.impl.base.common.utils.AdSlot;
import adsdk.engine.internal.ad.common.utils.display.DisplayUtils;
import adsdk.engine.internal.ad.common.utils.monitor.RenderMonitor;

public class ActivityHolder implements BannerAdView2.BannerViewListener, AdTypeChecker.OnShownListener {
    public Context appContext;
    /**
     * Posted to the handler when the watcher reports the view as shown, and removed when it is
     * hidden or the holder is destroyed.
     */
    public ExposureChecker exposureChecker;
    /**
     * The banner currently on screen; refresh refuses to run while this is null, so only a holder
     * whose load reached view creation can be refreshed.
     */
    public BannerAdView2 bannerView;
    public BaseAdInfo adInfo;
    public Handler handler;
    public ViewGroup container;
    public Activity currentActivity;
    public AdEventTracker<BaseAdInfo> eventReporter;
    /**
     * Requested scale for the banner root; attachBanner pulls values above 1 down to 1 and
     * negative values up to 0.01 before applying it.
     */
    public float scale;
    /**
     * Set at the start of load and passed to RenderMonitor on success or failure so the render
     * time can be measured from it.
     */
    public long loadStartTime = 0L;
    public ClickHandler<BaseAdInfo> clickHandler;
    public BannerAd.BannerInteractionListener interactionListener;
    public AdTypeChecker visibilityWatcher;
    /**
     * Picks the slide-in path in attachBanner; refresh sets it to true, and within this class only
     * setPendingParams can set it back.
     */
    public boolean refreshing;

    public ActivityHolder(Context context, AdEventTracker<BaseAdInfo> reporter) {
        this.appContext = context.getApplicationContext();
        this.eventReporter = reporter;
        // All view work is posted to the main looper, so load and refresh may be called from any
        // thread while views are still created on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
        this.clickHandler = new ClickHandler<>(this.appContext, reporter);
    }

    public void load(Activity activity, BaseAdInfo info, ViewGroup container, float scale, BannerAd.BannerInteractionListener listener) {
        // Taken before the null check so that even a failed load has a start time.
        this.loadStartTime = System.currentTimeMillis();
        AdLogger.debug(HexDecryptUtils.decrypt(new byte[]{}, 195), Base64DecryptUtils.decrypt(new byte[]{}, 5));
        this.adInfo = info;
        this.currentActivity = activity;
        this.interactionListener = listener;
        // A null ad fails at once with the SDK's 2001 error; reportFailure then clears the
        // listener, so no later callback reaches the caller.
        if (info == null) {
            MimoAdError ex = MimoAdError.ERROR_2001;
            this.reportFailure(ex.ERROR_CODE, ex.ERROR_MSG);
            AdLogger.warn(Base64DecryptUtils.decrypt(new byte[]{}, 198), HexDecryptUtils.decrypt(new byte[]{}, 229));
        } else {
            info.setLaunchActivity(activity);
            this.scale = scale;
            this.container = container;
            this.handler.post(new Runnable() {
                public void run() {
                    try {
                        AdLogger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 190), HexDecryptUtils.decrypt(new byte[]{}, 168));
                        // bannerView is assigned before bind, so it is already non-null if bind
                        // throws and the failure goes to onFailed.
                        ActivityHolder.this.bannerView = new BannerAdView2(ActivityHolder.this.appContext);
                        ActivityHolder.this.bannerView.setViewListener(ActivityHolder.this);
                        ActivityHolder.this.bannerView.bind(activity, info);
                    } catch (Exception e) {
                        AdLogger.error(Base64DecryptUtils.decrypt(new byte[]{}, 59), HexDecryptUtils.decrypt(new byte[]{}, 253), e);
                        ActivityHolder.this.onFailed();
                    }

                }
            });
        }

    }

    public void refresh(final BaseAdInfo info) {
        AdLogger.debug(HexDecryptUtils.decrypt(new byte[]{}, 63), HexDecryptUtils.decrypt(new byte[]{}, 83));
        // All three must exist: the container to draw into, a context for the new view, and a
        // current banner to slide out.
        if (this.container != null && this.appContext != null && this.bannerView != null) {
            // the new banner slides in over the current one once it has rendered
            this.handler.post(new Runnable() {
                public void run() {
                    try {
                        // Set before the new view is bound so that onShown, when the new banner
                        // renders, takes the slide-in branch of attachBanner.
                        ActivityHolder.this.refreshing = true;
                        BannerAdView2 banner = new BannerAdView2(ActivityHolder.this.appContext);
                        banner.setViewListener(ActivityHolder.this);
                        banner.bind(ActivityHolder.this.currentActivity, info);
                        // adInfo is switched only after bind returns without throwing; if bind
                        // throws, the old ad info stays in place.
                        ActivityHolder.this.adInfo = info;
                    } catch (Exception e) {
                        AdLogger.error(HexDecryptUtils.decrypt(new byte[]{}, 213), HexDecryptUtils.decrypt(new byte[]{}, 60), e);
                        ActivityHolder.this.onFailed();
                    }

                }
            });
        } else {
            AdLogger.warn(HexDecryptUtils.decrypt(new byte[]{}, 241), new StringBuilder()
                    .append(Base64DecryptUtils.decrypt(new byte[]{}, 9))
                    .append(this.container == null)
                    .append(Base64DecryptUtils.decrypt(new byte[]{}, 15)).append(this.appContext == null)
                    .append(HexDecryptUtils.decrypt(new byte[]{}, 97)).append(this.bannerView == null).toString());
        }

    }

    /**
     * Reports the failure once: the listener is nulled after onRenderFail, which also silences
     * every later show, click or dismiss callback.
     */
    public final void reportFailure(int code, String msg) {
        String message = HexDecryptUtils.decrypt(new byte[]{}, 220) + code + HexDecryptUtils.decrypt(new byte[]{}, 95) + msg;
        AdLogger.warn(Base64DecryptUtils.decrypt(new byte[]{}, 255), message);
        if (this.interactionListener != null) {
            this.interactionListener.onRenderFail(code, msg);
            this.interactionListener = null;
        }

    }

    /**
     * Cancels any pending exposure check so no view event is tracked after teardown, empties the
     * container and releases the click handler; with bannerView null a later refresh only logs a
     * warning.
     */
    public void destroy() {
        AdLogger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 132), HexDecryptUtils.decrypt(new byte[]{}, 214));
        if (this.exposureChecker != null) {
            this.handler.removeCallbacks(this.exposureChecker);
        }

        if (this.container != null) {
            this.container.removeAllViews();
        }

        this.clickHandler.release();
        this.bannerView = null;
    }

    @Override
    public void onShown(BannerAdView2 banner) {
        AdLogger.debug(HexDecryptUtils.decrypt(new byte[]{}, 1), HexDecryptUtils.decrypt(new byte[]{}, 24));
        // adInfo is non-null here because a view is only bound after load or refresh received a
        // non-null info.
        String tagId = this.adInfo.getUpId();
        RenderMonitor.trackRenderResult(tagId, this.adInfo, Base64DecryptUtils.decrypt(new byte[]{}, 240), HexDecryptUtils.decrypt(new byte[]{}, 62), this.loadStartTime, "");
        if (this.container != null) {
            this.attachBanner(banner);
            // Any watcher already in the container is removed so that at most one AdTypeChecker
            // drives exposure checks at a time.
            this.visibilityWatcher = this.findAdView(this.container);
            if (this.visibilityWatcher != null) {
                this.container.removeView(this.visibilityWatcher);
            }

            this.visibilityWatcher = new AdTypeChecker(this.container);
            // The checker runs on the shared handler and calls reportShown through onAdShow; it is
            // only posted once the watcher reports onViewShown.
            this.exposureChecker = new ExposureChecker(this.handler, this.container, new ExposureChecker.OnShowListener() {
                public void onAdShow() {
                    ActivityHolder.this.reportShown();
                }
            });
            this.visibilityWatcher.setOnShownListener(this);
            this.container.addView(this.visibilityWatcher);
        }

        if (this.interactionListener != null) {
            // Render success is reported even when there is no container, in which case no watcher
            // or exposure check is set up.
            this.interactionListener.onRenderSuccess();
        }

    }

    public final void reportShown() {
        AdLogger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 170), HexDecryptUtils.decrypt(new byte[]{}, 39));
        // The view event goes to the tracker before the listener hears onAdShow.
        this.eventReporter.trackEvent(AdEvent.VIEW, this.adInfo);
        if (this.interactionListener != null) {
            this.interactionListener.onAdShow();
        }

    }

    public final void attachBanner(BannerAdView2 banner) {
        AdLogger.debug(HexDecryptUtils.decrypt(new byte[]{}, 79), HexDecryptUtils.decrypt(new byte[]{}, 29));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        // On first load the banner simply replaces the container contents; on refresh it is placed
        // one screen width to the right and animated into place.
        if (!this.refreshing) {
            this.container.removeAllViews();
            this.container.addView(banner, params);
        } else {
            // start off-screen to the right, then slide in
            banner.setTranslationX(DisplayUtils.getScreenWidth(this.appContext));
            this.container.removeAllViews();
            this.container.addView(banner, params);
            this.startSlideIn(banner);
        }

        this.adjustForOrientation(banner);
        // keep the scale within (0, 1]
        BigDecimal big1 = BigDecimal.valueOf(this.scale);
        BigDecimal big2 = BigDecimal.valueOf(0.0D);
        BigDecimal big3 = BigDecimal.valueOf(1.0D);
        // Clamping reads the original value: with scale 1.5 the second test sets 1.0, with scale
        // -0.2 the first sets 0.01.
        if (big1.compareTo(big2) < 0) {
            this.scale = 0.01F;
        }

        if (big1.compareTo(big3) > 0) {
            this.scale = 1.0F;
        }

        // Scaling is applied to the banner root rather than the banner view, and only when the
        // banner exposes a root.
        if (banner.getBannerRoot() != null) {
            banner.getBannerRoot().setScaleX(this.scale);
            banner.getBannerRoot().setScaleY(this.scale);
        }

    }

    public final void adjustForOrientation(final BannerAdView2 banner) {
        // Applies only to templates other than TEMPLATE_1 shown in landscape; the banner is hidden
        // until the posted layout pass has measured and resized it.
        if (BannerAdTemplateType.typeOf(this.adInfo) != BannerAdTemplateType.TEMPLATE_1 && this.currentActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            banner.setVisibility(View.INVISIBLE);
            // Posting to the view waits until it has been laid out, so getWidth returns a measured
            // width.
            banner.post(new Runnable() {
                public void run() {
                    // in landscape the banner width is clamped between 1080/2340 and 1560/2340 of the screen width
                    int maxWidth = DisplayUtils.getScreenWidth(ActivityHolder.this.currentActivity) * 1560 / 2340;
                    int minWidth = DisplayUtils.getScreenWidth(ActivityHolder.this.currentActivity) * 1080 / 2340;
                    TextView downLoadView = banner.getDownLoadView();
                    if (downLoadView != null) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) downLoadView.getLayoutParams();
                        // The left margin grows linearly with width: a 1320-pixel banner on that
                        // screen gives (1320-1080)/(1560-1080) = one half, so roughly 2.55 dp plus
                        // 7.3 dp; the unclamped width is used, so widths outside the range give
                        // margins outside 7.3 to 12.4 dp.
                        layoutParams.leftMargin = DisplayUtils.dp2px(banner.getContext(), 5.1F) * (banner.getWidth() - minWidth) / (maxWidth - minWidth) + DisplayUtils.dp2px(banner.getContext(), 7.3F);
                        layoutParams.rightMargin = DisplayUtils.dp2px(banner.getContext(), 10.9F);
                        downLoadView.setLayoutParams(layoutParams);
                    }

                    ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
                    // Widths inside the range keep their current layout value; only out-of-range
                    // widths are replaced by the nearer bound.
                    if (banner.getWidth() > maxWidth) {
                        layoutParams.width = maxWidth;
                    } else if (banner.getWidth() < minWidth) {
                        layoutParams.width = minWidth;
                    }

                    banner.setLayoutParams(layoutParams);
                    banner.setVisibility(View.VISIBLE);
                }
            });
        }

    }

    public final void startSlideIn(final BannerAdView2 banner) {
        AdLogger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 43), Base64DecryptUtils.decrypt(new byte[]{}, 200));
        // Without a current banner there is nothing to slide out, so the new banner keeps its
        // off-screen translation.
        if (this.bannerView == null) {
            AdLogger.warn(HexDecryptUtils.decrypt(new byte[]{}, 38), Base64DecryptUtils.decrypt(new byte[]{}, 95));
        } else {
            int width = DisplayUtils.getScreenWidth(this.appContext);
            // The old banner moves from wherever it is now to one screen width left while the new
            // one moves from one screen width right to zero, both together.
            ObjectAnimator translate1Animator = ObjectAnimator.ofFloat(this.bannerView, HexDecryptUtils.decrypt(new byte[]{}, 184), new float[]{this.bannerView.getTranslationX(), -width});
            ObjectAnimator translate2Animator = ObjectAnimator.ofFloat(banner, HexDecryptUtils.decrypt(new byte[]{}, 111), new float[]{width, 0.0F});
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(translate1Animator, translate2Animator);
            animatorSet.addListener(new Animator.AnimatorListener() {
                public void onAnimationStart(Animator animation) {
                }

                // After the animation the old banner's own animations are stopped and the new
                // banner becomes the current one.
                public void onAnimationEnd(Animator animation) {
                    if (ActivityHolder.this.bannerView != null) {
                        ActivityHolder.this.bannerView.stopAnimations();
                    }

                    ActivityHolder.this.bannerView = banner;
                }

                // A cancelled animation still swaps in the new banner, but without stopping the
                // old banner's animations.
                public void onAnimationCancel(Animator animation) {
                    ActivityHolder.this.bannerView = banner;
                }

                public void onAnimationRepeat(Animator animation) {
                }
            });
            animatorSet.start();
        }
    }

    /**
     * Returns the first direct child that is an AdTypeChecker, or null; nested children are not
     * searched.
     */
    public AdTypeChecker findAdView(ViewGroup container) {
        int childCount = container.getChildCount();

        for(int i = 0; i < childCount; ++i) {
            View childView = container.getChildAt(i);
            if (childView instanceof AdTypeChecker) {
                return (AdTypeChecker)childView;
            }
        }

        return null;
    }

    @Override
    public void onFailed() {
        AdLogger.warn(HexDecryptUtils.decrypt(new byte[]{}, 150), Base64DecryptUtils.decrypt(new byte[]{}, 52));
        String tagId = this.adInfo.getUpId();
        RenderMonitor.trackRenderResult(tagId, this.adInfo, Base64DecryptUtils.decrypt(new byte[]{}, 135), HexDecryptUtils.decrypt(new byte[]{}, 190), this.loadStartTime, HexDecryptUtils.decrypt(new byte[]{}, 170));
        if (this.interactionListener != null) {
            MimoAdError ex = MimoAdError.ERROR_3000;
            this.interactionListener.onRenderFail(ex.ERROR_CODE, ex.ERROR_MSG);
        }

    }

    @Override
    public void onViewHidden() {
        AdLogger.debug(HexDecryptUtils.decrypt(new byte[]{}, 213), HexDecryptUtils.decrypt(new byte[]{}, 34));
        if (this.exposureChecker != null) {
            this.handler.removeCallbacks(this.exposureChecker);
        }

    }

    @Override
    public void onViewShown() {
        AdLogger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 181), HexDecryptUtils.decrypt(new byte[]{}, 121));
        if (this.exposureChecker != null) {
            this.handler.removeCallbacks(this.exposureChecker);
            this.handler.post(this.exposureChecker);
        }

    }

    @Override
    public void onClose() {
        AdLogger.debug(HexDecryptUtils.decrypt(new byte[]{}, 66), HexDecryptUtils.decrypt(new byte[]{}, 144));
        this.eventReporter.trackAction(AdEvent.CLOSE, this.adInfo, null);
        this.notifyDismiss();
        this.destroy();
    }

    public final void notifyDismiss() {
        AdLogger.debug(HexDecryptUtils.decrypt(new byte[]{}, 60), HexDecryptUtils.decrypt(new byte[]{}, 146));
        if (this.interactionListener != null) {
            this.interactionListener.onAdDismiss();
            this.interactionListener = null;
        }

    }

    public ViewGroup getContainer() {
        return this.container;
    }

    @Override
    public void onClick2(View v, DownloadWorker downLoadWorker) {
        ClickAreaType clickArea = AdSlot.getClickArea(v);
        if (this.clickHandler.canHandleClick(this.adInfo, clickArea)) {
            AdLogger.debug(HexDecryptUtils.decrypt(new byte[]{}, 67), Base64DecryptUtils.decrypt(new byte[]{}, 9));
            this.eventReporter.trackAction(AdEvent.CLICK, this.adInfo, downLoadWorker);
            this.clickHandler.handleClick(this.adInfo, clickArea);
            this.reportClick();
        }

    }

    public final void reportClick() {
        AdLogger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 106), Base64DecryptUtils.decrypt(new byte[]{}, 7));
        if (this.interactionListener != null) {
            this.interactionListener.onAdClick();
        }

    }

    /**
     * Static accessors read or write this holder's fields from outside; each setter returns the
     * value it assigned.
     */
    public static Context getAppContext(ActivityHolder holder) {
        return holder.appContext;
    }

    public static BaseAdInfo setAdInfo(ActivityHolder holder, BaseAdInfo info) {
        return holder.adInfo = info;
    }

    public static Activity getActivity(ActivityHolder holder) {
        return holder.currentActivity;
    }

    public static BannerAdView2 getBannerView(ActivityHolder holder) {
        return holder.bannerView;
    }

    public static BannerAdView2 setBannerView(ActivityHolder holder, BannerAdView2 banner) {
        return holder.bannerView = banner;
    }

    public static boolean setPendingParams(ActivityHolder holder, boolean pending) {
        return holder.refreshing = pending;
    }

    /**
     * Runs the same view tracking and onAdShow notification as the exposure checker's callback.
     */
    public static void dispatchShown(ActivityHolder holder) {
        holder.reportShown();
    }
}
