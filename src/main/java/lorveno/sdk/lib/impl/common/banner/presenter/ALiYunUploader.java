/*
 * Places banner ads into a host container and reports their lifecycle to an event reporter and to
 * the caller's interaction listener. load records the start time and ad, then builds a
 * BannerAdView on the main thread with this object as its listener. onViewReady adds the view,
 * attaches a fresh AdTypeChecker and creates an ExposureTask whose callback runs trackShow, then
 * signals render success. showBanner sets flipLayout, so later calls to addBannerView slide the
 * new view in while the old one slides out. The pause, resume, close and destroy paths cancel or
 * repost the exposure task on the shared main-thread handler.
 */
package lorveno.sdk.lib.impl.common.banner.presenter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ads.banner.BannerAdView;
import renbezo.base.main.impl.module.widget.AdTypeChecker;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.math.BigDecimal;

import lorveno.sdk.lib.impl.common.click.AdClickTracker;
import lorveno.sdk.lib.impl.common.event.AdEventReporter;
import lorveno.sdk.lib.impl.common.event.DownloadWorker;
import lorveno.sdk.lib.impl.common.exposure.ExposureTask;
import lorveno.sdk.lib.impl.common.util.AdLogger;
import lorveno.sdk.lib.impl.common.util.AdSlot;
import lorveno.sdk.lib.impl.common.util.analytics.AdAnalytics;
import lorveno.sdk.lib.impl.common.util.device.DisplayUtils;

// Shows banner ads inside a container, swaps them with a slide animation and reports their events.
public class ALiYunUploader implements BannerAdView.BannerAdListener, AdTypeChecker.Callback {

    /**
     * Receives the click, close and view events; the same reporter is handed to the click tracker
     * built in the constructor.
     */
    public AdEventReporter<BaseAdInfo> eventReporter;
    public AdClickTracker<BaseAdInfo> tracker;

    public Context context;

    /**
     * The ad currently shown; load sets it and showBanner replaces it, so later clicks and views
     * are reported against the newest ad.
     */
    public BaseAdInfo adInfo2;
    /**
     * Wall-clock milliseconds taken at the start of load, passed to analytics uploads as the start
     * of the render.
     */
    public long startTime;

    /**
     * The banner currently displayed; after a flip it is replaced only when the animation ends or
     * is cancelled.
     */
    public BannerAdView bannerView;

    public ViewGroup container;

    public ExposureTask exposureTask;

    public AdTypeChecker adTypeChecker;

    /**
     * Bound to the main looper, so posted view work and the exposure task run on the UI thread.
     */
    public Handler handler;

    public BannerAd.BannerInteractionListener listener;

    /**
     * Requested size factor, clamped in addBannerView before it is applied to the banner root.
     */
    public float scale;
    /**
     * Starts false; showBanner sets it true and no code in this class sets it back, so every later
     * addBannerView call animates.
     */
    public boolean flipLayout;

    /**
     * Keeps the application context rather than the caller's context; the Activity is passed only
     * to the ad info in load.
     */
    public ALiYunUploader(Context context, AdEventReporter<BaseAdInfo> advertReporter) {
        this.startTime=0L;
        this.context = context.getApplicationContext();
        this.eventReporter = advertReporter;
        this.handler = new Handler(Looper.getMainLooper());
        this.tracker = new AdClickTracker<>(this.context, advertReporter);
    }

    /**
     * A null ad fails at once with error 2001 and returns before container and scale are stored.
     * Otherwise the view is created on the main thread, so this can be called from any thread; an
     * exception there goes to onRenderFailed.
     */
    public void load(final Activity activity, final BaseAdInfo info, ViewGroup container, float scale, final BannerAd.BannerInteractionListener listener) {
        startTime = System.currentTimeMillis();
        AdLogger.trace(HexDecryptUtils.decrypt(new byte[]{}, 136), HexDecryptUtils.decrypt(new byte[]{}, 84));
        this.adInfo2 = info;
        this.listener = listener;
        if (info == null) {
            notifyRenderFail(MimoAdError.ERROR_2001.ERROR_CODE, MimoAdError.ERROR_2001.ERROR_MSG);
            AdLogger.info(Base64DecryptUtils.decrypt(new byte[]{}, 242), HexDecryptUtils.decrypt(new byte[]{}, 115));
            return;
        }
        info.setLaunchActivity(activity);
        this.scale = scale;
        this.container = container;
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    AdLogger.trace(Base64DecryptUtils.decrypt(new byte[]{}, 179), HexDecryptUtils.decrypt(new byte[]{}, 114));
                    bannerView = new BannerAdView(context);
                    bannerView.setViewListener(ALiYunUploader.this);
                    bannerView.setAdInfo(info);
                } catch (Exception e) {
                    AdLogger.error(Base64DecryptUtils.decrypt(new byte[]{}, 49), Base64DecryptUtils.decrypt(new byte[]{}, 65), e);
                    onRenderFailed();
                }
            }
        });
    }

    /**
     * Runs with this object registered as the view's listener. Adds the view first, then swaps in
     * a new AdTypeChecker on top of it and builds a new ExposureTask, dropping the reference to
     * any earlier one. If no container was stored, only the analytics upload and the success
     * callback happen.
     */
    @Override
    public void onViewReady(BannerAdView bannerView) {
        AdLogger.trace(HexDecryptUtils.decrypt(new byte[]{}, 140), Base64DecryptUtils.decrypt(new byte[]{}, 243));
        String type = adInfo2.getUpId();
        AdAnalytics.upload(type, adInfo2, HexDecryptUtils.decrypt(new byte[]{}, 202), Base64DecryptUtils.decrypt(new byte[]{}, 25), startTime, "");

        // 检查容器是否存在
        if (container != null) {
            addBannerView(bannerView);
            // 检查是否已添加AdTypeChecker
            adTypeChecker = findAdTypeChecker(container);
            if (adTypeChecker != null) {
                container.removeView(adTypeChecker);
            }

            adTypeChecker = new AdTypeChecker(container);
            exposureTask = new ExposureTask(handler, container, new ExposureTask.ExposureListener() {
                @Override
                public void onAdShow() {
                    trackShow();
                }
            });
            adTypeChecker.setOnShownListener(this);
            container.addView(adTypeChecker);
        }

        if (listener != null) {
            listener.onRenderSuccess();
        }
    }

    /**
     * The click area comes from the tapped view. A click refused by the tracker is dropped with no
     * event or callback; an accepted one is reported together with the download worker, recorded
     * by the tracker, then passed to the listener.
     */
    @Override
    public void onClick(View view, DownloadWorker downloadWorker) {
        ClickAreaType cat = AdSlot.getClickArea(view);
        if (!tracker.isClickAllowed(adInfo2, cat)) {
            return;
        }
        AdLogger.trace(HexDecryptUtils.decrypt(new byte[]{}, 209), Base64DecryptUtils.decrypt(new byte[]{}, 18));
        eventReporter.report(AdEvent.CLICK, adInfo2, downloadWorker);
        tracker.trackClick(adInfo2, cat);
        
        notifyAdClick();
    }

    /**
     * Removing the queued exposure task stops a view from being counted while the banner is
     * paused.
     */
    @Override
    public void onPause() {
        AdLogger.trace(Base64DecryptUtils.decrypt(new byte[]{}, 221), Base64DecryptUtils.decrypt(new byte[]{}, 160));
        if (exposureTask != null) {
            handler.removeCallbacks(exposureTask);
        }
    }

    @Override
    public void onResume() {
        AdLogger.trace(HexDecryptUtils.decrypt(new byte[]{}, 112), Base64DecryptUtils.decrypt(new byte[]{}, 87));
        // Removing before posting leaves one queued copy of the task, even when resume arrives
        // twice.
        if (exposureTask != null) {
            handler.removeCallbacks(exposureTask);
            handler.post(exposureTask);
        }
    }

    /**
     * notifyDismiss clears the listener before destroyBanner, so the caller hears the dismissal
     * once.
     */
    @Override
    public void onClose() {
        AdLogger.trace(HexDecryptUtils.decrypt(new byte[]{}, 101), Base64DecryptUtils.decrypt(new byte[]{}, 166));
        eventReporter.report(AdEvent.CLOSE, adInfo2, null);
        notifyDismiss();
        destroyBanner();
    }

    /**
     * Reports error 3000 but, unlike notifyRenderFail, leaves the listener set.
     */
    @Override
    public void onRenderFailed() {
        AdLogger.info(Base64DecryptUtils.decrypt(new byte[]{}, 201), HexDecryptUtils.decrypt(new byte[]{}, 220));
        AdAnalytics.upload(adInfo2.getUpId(), adInfo2, HexDecryptUtils.decrypt(new byte[]{}, 97), Base64DecryptUtils.decrypt(new byte[]{}, 81), startTime, HexDecryptUtils.decrypt(new byte[]{}, 189));

        if (listener != null) {
            listener.onRenderFail(MimoAdError.ERROR_3000.ERROR_CODE, MimoAdError.ERROR_3000.ERROR_MSG);
        }
    }

    /**
     * Needs a prior successful load, because bannerView must already exist. The new view is built
     * on the main thread with this object as its listener; flipLayout is set first so the next
     * addBannerView slides it in.
     */
    public void showBanner(final BaseAdInfo info) {
        AdLogger.trace(Base64DecryptUtils.decrypt(new byte[]{}, 243), Base64DecryptUtils.decrypt(new byte[]{}, 27));

        if (container == null || context == null || bannerView == null) {
            AdLogger.info(Base64DecryptUtils.decrypt(new byte[]{}, 33), Base64DecryptUtils.decrypt(new byte[]{}, 157) +
                    (container == null) + Base64DecryptUtils.decrypt(new byte[]{}, 77) + (context == null) + Base64DecryptUtils.decrypt(new byte[]{}, 26) + (bannerView == null));
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    flipLayout = true;
                    BannerAdView newBannerView = new BannerAdView(context);
                    newBannerView.setViewListener(ALiYunUploader.this);
                    newBannerView.setAdInfo(info);
                    adInfo2 = info;
                } catch (Exception e) {
                    AdLogger.error(HexDecryptUtils.decrypt(new byte[]{}, 160), HexDecryptUtils.decrypt(new byte[]{}, 60), e);
                    onRenderFailed();
                }
            }
        });

    }

    /**
     * Both views move together over the same distance. With a screen width of 1080, the old view
     * goes from its current offset, usually 0, to -1080 while the new one goes from 1080 to 0, the
     * same offset addBannerView gave it. The field is swapped on end or cancel; on end the old
     * view's own animations are also stopped.
     */
    public final void startFlipAnimation(final BannerAdView newBannerView) {
        AdLogger.trace(Base64DecryptUtils.decrypt(new byte[]{}, 110), HexDecryptUtils.decrypt(new byte[]{}, 143));
        if (bannerView == null) {
            AdLogger.info(HexDecryptUtils.decrypt(new byte[]{}, 21), Base64DecryptUtils.decrypt(new byte[]{}, 115));
            return;
        }
        int width = DisplayUtils.getWidth(context);
        ObjectAnimator outer = ObjectAnimator.ofFloat(bannerView, HexDecryptUtils.decrypt(new byte[]{}, 141), bannerView.getTranslationX(), -width);
        ObjectAnimator inner = ObjectAnimator.ofFloat(newBannerView, Base64DecryptUtils.decrypt(new byte[]{}, 73), width, 0);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(outer, inner);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (bannerView != null) {
                    bannerView.stopAnimations();
                }
                bannerView = newBannerView;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                bannerView = newBannerView;
            }
        });
        set.start();
    }

    /**
     * The container is cleared before each add, so it holds only the new banner until onViewReady
     * adds the checker.
     */
    public final void addBannerView(BannerAdView newBannerView) {
        AdLogger.trace(HexDecryptUtils.decrypt(new byte[]{}, 46), HexDecryptUtils.decrypt(new byte[]{}, 207));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        if (!flipLayout) {
            container.removeAllViews();
            container.addView(newBannerView, params);
        } else {
            newBannerView.setTranslationX(DisplayUtils.getWidth(context));
            container.removeAllViews();
            container.addView(newBannerView, params);
            // 开启banner切换动画
            startFlipAnimation(newBannerView);
        }

        // Out-of-range scales are clamped: -0.5 becomes 0.01, 1.5 becomes 1.0, and 0.8 is kept.
        // Both axes get the same value, and only when the banner has a root view.
        BigDecimal oldScale = BigDecimal.valueOf(scale);
        if (oldScale.compareTo(BigDecimal.valueOf(0.0))<0) {
            scale = 0.01f;
        }
        if (oldScale.compareTo(BigDecimal.valueOf(1.0))>0) {
            scale = 1.0f;
        }
        if (newBannerView.getBannerRoot() != null) {
            newBannerView.getBannerRoot().setScaleX(scale);
            newBannerView.getBannerRoot().setScaleY(scale);
        }

    }

    public final void notifyAdClick() {
        AdLogger.trace(Base64DecryptUtils.decrypt(new byte[]{}, 91), Base64DecryptUtils.decrypt(new byte[]{}, 181));
        if(listener != null) {
            listener.onAdClick();
        }
    }

    /**
     * Clearing the listener after the callback means a later failure or dismissal is not delivered
     * to the caller again.
     */
    public final void notifyRenderFail(int code, String msg) {
        String failMessage = HexDecryptUtils.decrypt(new byte[]{}, 132) + code + Base64DecryptUtils.decrypt(new byte[]{}, 226) + msg;
        AdLogger.info(Base64DecryptUtils.decrypt(new byte[]{}, 20), failMessage);
        if (listener != null) {
            listener.onRenderFail(code, msg);
            listener = null;
        }
    }

    /**
     * Like notifyRenderFail, this delivers at most once, then drops the listener.
     */
    public final void notifyDismiss() {
        AdLogger.trace(HexDecryptUtils.decrypt(new byte[]{}, 1), Base64DecryptUtils.decrypt(new byte[]{}, 77));
        if (listener != null) {
            listener.onAdDismiss();
            listener = null;
        }
    }

    /**
     * Linear scan returning the first child that is an AdTypeChecker, or null for an empty
     * container or none found.
     */
    public AdTypeChecker findAdTypeChecker(ViewGroup container) {
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View view = container.getChildAt(i);
            if (view instanceof AdTypeChecker) {
                return (AdTypeChecker) view;
            }
        }
        return null;
    }

    /**
     * The listener is kept after the callback, so each time the exposure task fires, a view event
     * is reported and onAdShow is called again.
     */
    public final void trackShow() {
        AdLogger.trace(Base64DecryptUtils.decrypt(new byte[]{}, 233), HexDecryptUtils.decrypt(new byte[]{}, 251));
        eventReporter.report(AdEvent.VIEW, adInfo2);
        if(listener != null) {
            listener.onAdShow();
        }
    }

    /**
     * Nulling bannerView makes later showBanner and startFlipAnimation calls return early. The
     * container field stays set, so getContainer still returns it.
     */
    public void destroyBanner() {
        AdLogger.trace(Base64DecryptUtils.decrypt(new byte[]{}, 104), Base64DecryptUtils.decrypt(new byte[]{}, 150));
        if (exposureTask != null) {
            handler.removeCallbacks(exposureTask);
        }

        if (container != null) {
            container.removeAllViews();
        }
        tracker.release();
        bannerView = null;
    }

    /**
     * Null before load stores a container, and stays null when load got a null ad.
     */
    public ViewGroup getContainer() {
        return container;
    }
}
