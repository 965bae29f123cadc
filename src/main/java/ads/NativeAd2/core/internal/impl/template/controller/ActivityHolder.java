/*
 * Shows an HTML template ad inside a caller-supplied container and passes its lifecycle on to a
 * listener. The constructor builds an event tracker and a click handler that shares it. show
 * stores the ad, container, listener and start time, then hands DownloadWorker a task that
 * replaces the container's content with a TemplateWebView loaded from the ad's H5 template. The
 * web view reports close, click, privacy and permission actions through the IntCallback from
 * createCallback, which reads the held fields, so show must run before those actions, trackEvent
 * or openWebView; destroy releases the click handler and empties the container.
 */
package ads.NativeAd2.core.internal.impl.template.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;

import app.template.web.TemplateWebView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.TemplateAd;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import ads.NativeAd2.core.internal.impl.click.ClickHandler;
import ads.NativeAd2.core.internal.impl.support.AdInfoCache;
import ads.NativeAd2.core.internal.impl.support.LaunchActivityProvider;
import ads.NativeAd2.core.internal.impl.tracking.AdEventTracker;
import ads.NativeAd2.core.internal.impl.utils.ActivityInitializer;
import u8975u8070u6b1au77d8u6b1au7e92u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u6b1au8975u8975u7e92u77d8u6b1au6b1au8070u6b1au6b1a.AdLogger;
import adsdk.core.impl.base.common.utils.AppContextProvider;
import ads.NativeAd2.core.internal.impl.utils.DownloadWorker;

public class ActivityHolder {
    public ClickHandler<BaseAdInfo> clickHandler;
    public ViewGroup container;
    public TemplateWebView webView;
    public AdEventTracker<BaseAdInfo> eventTracker;
    public BaseAdInfo data;
    public TemplateAd.TemplateAdInteractionListener listener;
    /**
     * Wall-clock milliseconds taken at the start of show, passed to both TrackUtils.track calls so
     * success and failure records are timed from the same moment.
     */
    public long startTime;

    public ActivityHolder() {
        Context context = AppContextProvider.getContext();
        // A single tracker is created and also given to the ClickHandler, so clicks and view or
        // close events report through the same instance.
        AdEventTracker<BaseAdInfo> tracker = new AdEventTracker<>(context, HexDecryptUtils.decrypt(new byte[]{}, 5));
        this.eventTracker = tracker;
        this.clickHandler = new ClickHandler<>(context, tracker);
    }

    /**
     * Returns at once; the render result reaches the listener from the task given to
     * DownloadWorker. Each call overwrites the held ad, container, listener and start time.
     */
    public void show(BaseAdInfo ad, ViewGroup adContainer, TemplateAd.TemplateAdInteractionListener listener) {
        AdLogger.d(Base64DecryptUtils.decrypt(new byte[]{}, 154), HexDecryptUtils.decrypt(new byte[]{}, 112));
        this.startTime = System.currentTimeMillis();
        this.container = adContainer;
        this.data = ad;
        ad.setLaunchActivity(LaunchActivityProvider.getInstance().getLaunchActivity());
        this.listener = listener;
        DownloadWorker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Clearing the container first means a repeated show replaces the earlier web
                    // view instead of stacking another; a new TemplateWebView is built on every
                    // run, even when the ad is then rejected.
                    ActivityHolder.this.container.removeAllViews();
                    ActivityHolder.this.webView = new TemplateWebView(AppContextProvider.getContext());
                    // A null ad and an empty or null template both end in renderFailed with
                    // ERROR_3008, so the listener sees the same code for either case.
                    if (ad == null) {
                        AdLogger.i(Base64DecryptUtils.decrypt(new byte[]{}, 81), HexDecryptUtils.decrypt(new byte[]{}, 5));
                        ActivityHolder.this.renderFailed(MimoAdError.ERROR_3008);
                    } else if (TextUtils.isEmpty(ad.getH5Template())) {
                        AdLogger.i(Base64DecryptUtils.decrypt(new byte[]{}, 186), Base64DecryptUtils.decrypt(new byte[]{}, 208));
                        ActivityHolder.this.renderFailed(MimoAdError.ERROR_3008);
                    } else {
                        // The callback is attached before loading so actions from the template
                        // page reach this holder; onShown is called as soon as the view is added,
                        // not when the page finishes loading.
                        ActivityHolder.this.webView.setTemplateUIControllerAdListener(ActivityHolder.this.createCallback());
                        ActivityHolder.this.webView.loadAdHtml(ad.getH5Template());
                        ActivityHolder.this.container.addView(ActivityHolder.this.webView);
                        ActivityHolder.this.onShown();
                    }
                } catch (Exception e) {
                    AdLogger.e(Base64DecryptUtils.decrypt(new byte[]{}, 240), HexDecryptUtils.decrypt(new byte[]{}, 26), e);
                    if (ActivityHolder.this.listener != null) {
                        MimoAdError mimoAdError = MimoAdError.ERROR_3001;
                        ActivityHolder.this.listener.onAdRenderFailed(mimoAdError.ERROR_CODE, mimoAdError.ERROR_MSG);
                    }
                }
            }
        });
    }

    /**
     * Logs the error code and message, writes a failure track record timed from startTime, then
     * notifies the listener if one is set.
     */
    public final void renderFailed(MimoAdError error) {
        String errorMsg = Base64DecryptUtils.decrypt(new byte[]{}, 55) + error.ERROR_CODE
                + HexDecryptUtils.decrypt(new byte[]{}, 118) + error.ERROR_MSG;
        AdLogger.i(Base64DecryptUtils.decrypt(new byte[]{}, 27), errorMsg);
        ads.NativeAd2.core.internal.impl.utils.analytics.TrackUtils.track(this.data.getUpId(), this.data, HexDecryptUtils.decrypt(new byte[]{}, 151), HexDecryptUtils.decrypt(new byte[]{}, 219), this.startTime, HexDecryptUtils.decrypt(new byte[]{}, 198));
        TemplateAd.TemplateAdInteractionListener templateAdInteractionListener = this.listener;
        if (templateAdInteractionListener != null) {
            templateAdInteractionListener.onAdRenderFailed(error.ERROR_CODE, error.ERROR_MSG);
        }
    }

    /**
     * Records a successful show in three steps: a VIEW event through the tracker, a track record
     * timed from startTime, then onAdShow on the listener.
     */
    public final void onShown() {
        AdLogger.i(Base64DecryptUtils.decrypt(new byte[]{}, 254), Base64DecryptUtils.decrypt(new byte[]{}, 117));
        trackEvent(AdEvent.VIEW);
        ads.NativeAd2.core.internal.impl.utils.analytics.TrackUtils.track(this.data.getUpId(), this.data, HexDecryptUtils.decrypt(new byte[]{}, 220), Base64DecryptUtils.decrypt(new byte[]{}, 202), this.startTime, "");
        TemplateAd.TemplateAdInteractionListener templateAdInteractionListener = this.listener;
        if (templateAdInteractionListener != null) {
            templateAdInteractionListener.onAdShow();
        }
    }

    /**
     * Each step checks for null, so it runs even if show never set the container; webView, data
     * and listener are left as they are.
     */
    public void destroy() {
        AdLogger.d(Base64DecryptUtils.decrypt(new byte[]{}, 225), Base64DecryptUtils.decrypt(new byte[]{}, 7));
        ClickHandler<BaseAdInfo> handler = this.clickHandler;
        if (handler != null) {
            handler.release();
        }
        ViewGroup viewGroup = this.container;
        if (viewGroup != null) {
            viewGroup.removeAllViews();
        }
    }

    /**
     * CLICK events also send the web view's view info, so webView must be non-null when a click is
     * tracked; every other event sends only the ad data. Nothing is recorded when the tracker is
     * null.
     */
    public final void trackEvent(AdEvent event) {
        AdEventTracker<BaseAdInfo> tracker = this.eventTracker;
        if (tracker != null) {
            if (event == AdEvent.CLICK) {
                tracker.trackEventWithViewInfo(event, this.data, this.webView.getViewEventInfo());
                return;
            }
            tracker.trackEvent(event, this.data);
        }
    }

    /**
     * Each call returns a new callback that reads this holder's fields when an action arrives, not
     * values captured at creation.
     */
    public final IntCallback createCallback() {
        return new IntCallback() {
            @Override
            public void close() {
                // Removing the view, clearing webView and tracking CLOSE go through
                // DownloadWorker, while onAdDismissed below is called directly, so the listener
                // can be told before the view is removed.
                DownloadWorker.execute(new Runnable() {
                    @Override
                    public void run() {
                        ActivityHolder.this.container.removeView(ActivityHolder.this.webView);
                        ActivityHolder.this.webView = null;
                        ActivityHolder.this.trackEvent(AdEvent.CLOSE);
                    }
                });
                if (ActivityHolder.this.listener != null) {
                    ActivityHolder.this.listener.onAdDismissed();
                }
            }

            @Override
            public void click(String url) {
                // The URL is mapped to a ClickAreaType; only when the click handler accepts that
                // area for this ad is the click handled, tracked as CLICK and reported with
                // onAdClick. Otherwise the click is dropped without any callback.
                ClickAreaType type = ClickAreaType.typeOf(url);
                if (ActivityHolder.this.clickHandler.isClickable(ActivityHolder.this.data, type)) {
                    ActivityHolder.this.clickHandler.handleClick(ActivityHolder.this.data, type);
                    ActivityHolder.this.trackEvent(AdEvent.CLICK);
                    if (ActivityHolder.this.listener != null) {
                        ActivityHolder.this.listener.onAdClick();
                    }
                }
            }

            @Override
            public void privacy() {
                ActivityHolder activityHolder = ActivityHolder.this;
                // privacy and permission differ only in which of the ad's URLs they open.
                activityHolder.openWebView(activityHolder.data.getAppPrivacy());
            }

            @Override
            public void permission() {
                ActivityHolder activityHolder = ActivityHolder.this;
                activityHolder.openWebView(activityHolder.data.getAppPermission());
            }
        };
    }

    /**
     * Actions the template web view reports back to the holder; createCallback supplies the
     * implementation.
     */
    public interface IntCallback {
        void close();

        void click(String str);

        void permission();

        void privacy();
    }

    /**
     * Opens url in WebViewActivity, started from the activity that hosts the container. An empty
     * url, a missing container, or no usable activity makes it do nothing; exceptions are logged,
     * not thrown.
     */
    public final void openWebView(String url) {
        try {
            if (!TextUtils.isEmpty(url) && this.container != null) {
                Activity activity = ActivityInitializer.findActivity(this.container);
                if (activity != null && !ActivityInitializer.isActivityUnavailable(activity)) {
                    // The ad is cached under its id, and that id goes into the intent next to the
                    // url, so the opened activity can look the ad up by id.
                    AdInfoCache.put(this.data.getId(), this.data);
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 8), this.data.getId());
                    intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 15), url);
                    intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 62), HexDecryptUtils.decrypt(new byte[]{}, 184));
                    activity.startActivity(intent);
                    AdLogger.v(Base64DecryptUtils.decrypt(new byte[]{}, 151), HexDecryptUtils.decrypt(new byte[]{}, 247));
                }
            }
        } catch (Exception e) {
            AdLogger.e(Base64DecryptUtils.decrypt(new byte[]{}, 33), Base64DecryptUtils.decrypt(new byte[]{}, 204), e);
        }
    }
}
