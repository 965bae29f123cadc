/*
 * Drives one feed video ad, from building its view to reporting how it is shown, clicked and
 * closed. The constructor builds an event tracker, an ad loader and a main-thread handler.
 * createView inflates the ad layout, connects the video view to the caller's
 * FeedInteractionListener and tracks VIEW. bindAd stores the activity, container and listener,
 * registers activity lifecycle callbacks and posts an exposure task whose callback reports the
 * show. Closing clears the container, tracks CLOSE and calls release, which also runs when an
 * activity of the bound activity's class is destroyed; the public fields set on one path, such as
 * mAdInfo and mVideoView, are read by the others.
 */
package Listener.NativeAd2.ads.core.internal.template.feed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.FeedAd;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;
import com.miui.zeus.mimo.sdk.video.feed.FeedVideoView;
import com.miui.zeus.mimo.sdk.view.EventRecordFrameLayout;

import Listener.NativeAd2.ads.core.internal.util.KeywordMatcher;
import adsdk.core.impl.base.common.utils.AppContextProvider;
import Listener.NativeAd2.ads.core.internal.util.AdSlot;
import u8975u8070u6b1au77d8u6b1au7e92u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u6b1au8975u8975u7e92u77d8u6b1au6b1au8070u6b1au6b1a.AdLogger;
import Listener.NativeAd2.ads.core.internal.util.report.AdReporter;
import adsdk.core.impl.base.common.lifecycle.AppLifecycleMonitor;
import Listener.NativeAd2.ads.core.internal.exposure.AdExposure;
import Listener.NativeAd2.ads.core.internal.tracker.EventTracker;
import Listener.NativeAd2.ads.core.internal.loader.AdLoader;

public class ALiYunUploader {

    public Activity activity;
    public BaseAdInfo mAdInfo;
    public FeedVideoView mVideoView;
    public View mAdView;
    public FeedAd.FeedInteractionListener admListener;
    public ViewGroup mContainer;
    public EventRecordFrameLayout recordLayout;
    public EventTracker<BaseAdInfo> eventTracker;
    public AdLoader<BaseAdInfo> adLoader;
    public Handler handler;
    /**
     * Set to true by the first registerLifecycle call that passes its guard, and nothing here
     * resets it, not even release, so later bindAd calls on the same instance register no
     * callbacks.
     */
    public boolean started = false;
    /**
     * Kept so that a video view created later by initVideoView starts with the last requested
     * setting; it starts muted.
     */
    public boolean videoMute = true;
    public Application.ActivityLifecycleCallbacks activityLifecycleCallbacks;
    public AdExposure exposureTask;

    public ALiYunUploader() {
        Context ctx = AppContextProvider.getContext();
        eventTracker = new EventTracker<>(ctx, HexDecryptUtils.decrypt(new byte[]{}, 208));
        adLoader = new AdLoader<>(ctx, eventTracker);
        // Bound to the main looper, so the exposure task and the show callback it triggers run on
        // the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Reached from handleClose and from onActivityDestroyed; it clears the activity but keeps
     * mAdInfo, mVideoView and the loader reference.
     */
    public void release() {
        if (adLoader != null) {
            adLoader.destroy();
        }
        if (exposureTask != null) {
            handler.removeCallbacks(exposureTask);
        }
        unregisterCallbacks();
        activity = null;
    }

    /**
     * The activity must be assigned before registerLifecycle runs, because that method reads
     * this.activity for the class name it matches against.
     */
    public void bindAd(Activity activity, ViewGroup rootView, BaseAdInfo baseAdInfo, FeedAd.FeedInteractionListener admListener) {
        AdLogger.log(HexDecryptUtils.decrypt(new byte[]{}, 220), Base64DecryptUtils.decrypt(new byte[]{}, 20), baseAdInfo == null ? "" : baseAdInfo.getUpId());
        mAdInfo = baseAdInfo;
        this.activity = activity;
        mContainer = rootView;
        this.admListener = admListener;
        registerLifecycle();

        // Each call builds a new exposure task and replaces the stored one; release removes only
        // the task held in this field.
        exposureTask = new AdExposure(handler, rootView, new AdExposure.ShowCallback() {
            @Override
            public void onAdShow() {
                ALiYunUploader.this.reportShow();
            }
        });
        handler.removeCallbacks(exposureTask);
        handler.post(exposureTask);
    }

    /**
     * Always reports MimoAdError.ERROR_3001's code and message to the listener, whatever the
     * cause.
     */
    public final void notifyRenderFail() {
        AdLogger.warn(Base64DecryptUtils.decrypt(new byte[]{}, 82), HexDecryptUtils.decrypt(new byte[]{}, 214));
        if (admListener != null) {
            admListener.onRenderFail(MimoAdError.ERROR_3001.ERROR_CODE, MimoAdError.ERROR_3001.ERROR_MSG);
        }
    }


    public final void registerLifecycle() {
        // Registers only once, and only for video ads or when no ad info is set yet
        if (started || (mAdInfo != null && !mAdInfo.isVideoAd())) {
            return;
        }
        // The flag is set before the application lookup, so a missing application is not retried
        // on a later call.
        started = true;
        Application application = AppContextProvider.getApplication();
        if (application == null) {
            AdLogger.warn(HexDecryptUtils.decrypt(new byte[]{}, 32), HexDecryptUtils.decrypt(new byte[]{}, 163));
            return;
        }

        // Callbacks match by class name, not by instance, so any activity of the same class
        // pauses, resumes or releases this ad.
        final String canonicalName = activity.getClass().getCanonicalName();
        // A callback object built earlier is reused; unregisterCallbacks clears it, so the next
        // registration builds a fresh one.
        if (activityLifecycleCallbacks == null) {
            activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

                @Override
                public void onActivityCreated(Activity activity, Bundle bundle) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    // Acts only when a video view exists, the ad is a video ad and the resumed
                    // activity's class matches.
                    if (mVideoView != null && mAdInfo.isVideoAd() && TextUtils.equals(canonicalName, activity.getClass().getCanonicalName())) {
                        mVideoView.l();
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    if (mVideoView != null && mAdInfo.isVideoAd() && TextUtils.equals(canonicalName, activity.getClass().getCanonicalName())) {
                        mVideoView.i();
                    }
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    // Releasing here also unregisters these callbacks through unregisterCallbacks.
                    if (TextUtils.equals(canonicalName, activity.getClass().getCanonicalName())) {
                        ALiYunUploader.this.release();
                    }
                }
            };
        }
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    public void unregisterCallbacks() {
        Application application = AppContextProvider.getApplication();
        if (application == null) {
            AdLogger.warn(HexDecryptUtils.decrypt(new byte[]{}, 246), HexDecryptUtils.decrypt(new byte[]{}, 135));
            return;
        }
        // Cleared after unregistering, so a second call does nothing and registerLifecycle builds
        // a new callback object.
        if (activityLifecycleCallbacks != null) {
            application.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
            activityLifecycleCallbacks = null;
        }
    }

    /**
     * The flag is stored even when no view exists yet, and initVideoView applies it later.
     */
    public void setVideoMute(boolean flag) {
        if (mVideoView != null) {
            mVideoView.setVideoMute(flag);
        }
        videoMute = flag;
    }

    /**
     * Null input reports a render failure and returns null. When an exception is thrown, the
     * failure is reported too, but mAdView is still returned: null if inflation failed, otherwise
     * the partly wired view.
     */
    public View createView(BaseAdInfo baseAdInfo) {
        if (baseAdInfo == null) {
            AdLogger.warn(Base64DecryptUtils.decrypt(new byte[]{}, 66), HexDecryptUtils.decrypt(new byte[]{}, 164));
            notifyRenderFail();
            return null;
        }

        try {
            mAdInfo = baseAdInfo;
            // The launch activity is taken from AppLifecycleMonitor, not from the activity passed
            // to bindAd.
            mAdInfo.setLaunchActivity(AppLifecycleMonitor.attached().getActivity());
            initVideoView();
            trackEvent(AdEvent.VIEW);
        } catch (Exception e) {
            AdLogger.error(HexDecryptUtils.decrypt(new byte[]{}, 108), HexDecryptUtils.decrypt(new byte[]{}, 157), e);
            notifyRenderFail();
        }
        return mAdView;
    }

    public final void initVideoView() {
        // KeywordMatcher resolves the layout resource and the two view keys below; the record
        // layout and the video view must both exist in the inflated layout.
        View rootView = AdSlot.inflate(AppContextProvider.getContext(), KeywordMatcher.getResId(Base64DecryptUtils.decrypt(new byte[]{}, 6)));
        mAdView = rootView;
        recordLayout = AdSlot.findView(rootView, KeywordMatcher.getKey(HexDecryptUtils.decrypt(new byte[]{}, 50)));
        mVideoView = AdSlot.findView(mAdView, KeywordMatcher.getKey(HexDecryptUtils.decrypt(new byte[]{}, 44)));
        // Mute is applied before a(mAdInfo) is called with the ad info.
        mVideoView.setVideoMute(videoMute);
        mVideoView.a(mAdInfo);
        mVideoView.setInteractionListener(new FeedVideoView.f() {

            @Override
            public void onVideoStart() {
                if (admListener != null) {
                    admListener.onVideoStart();
                }
            }

            @Override
            public void onVideoPause() {
                if (admListener != null) {
                    admListener.onVideoPause();
                }
            }

            @Override
            public void onVideoResume() {
                if (admListener != null) {
                    admListener.onVideoResume();
                }
            }

            @Override
            public void a(View view) {
                // The click area comes from the tapped view; if the loader rejects it, nothing is
                // tracked and the listener is not told.
                ClickAreaType clickAreaType = AdSlot.getClickArea(view);
                if (!adLoader.isClickable(mAdInfo, clickAreaType)) {
                    return;
                }
                AdLogger.info(HexDecryptUtils.decrypt(new byte[]{}, 181), HexDecryptUtils.decrypt(new byte[]{}, 50));
                adLoader.onClick(mAdInfo, clickAreaType);
                // CLICK is the one event tracked with the record layout's view event info.
                trackEvent(AdEvent.CLICK);
                if (admListener != null) {
                    admListener.onAdClick();
                }
            }

            @Override
            public void a() {
                handleClose();
            }
        });
    }

    /**
     * The listener is told first, then the container is emptied and CLOSE is tracked with mAdInfo;
     * only after that does release run.
     */
    public final void handleClose() {
        AdLogger.info(HexDecryptUtils.decrypt(new byte[]{}, 209), HexDecryptUtils.decrypt(new byte[]{}, 170));
        if (admListener != null) {
            admListener.onAdClosed();
        }
        if (mContainer != null) {
            mContainer.removeAllViews();
        }
        trackEvent(AdEvent.CLOSE);
        release();
    }

    /**
     * CLICK events read recordLayout, so initVideoView must have run before any click is tracked;
     * every other event uses mAdInfo alone.
     */
    public final void trackEvent(AdEvent event) {
        AdLogger.log(HexDecryptUtils.decrypt(new byte[]{}, 23), new Object[0]);

        if (event == AdEvent.CLICK) {
            eventTracker.trackWithView(event, mAdInfo, recordLayout.getViewEventInfo());
        } else {
            eventTracker.track(event, mAdInfo);
        }
    }

    /**
     * Called from the exposure task's show callback. The listener is notified even when mAdInfo is
     * null, but the report is sent only when mAdInfo is set, with the current time in
     * milliseconds.
     */
    public final void reportShow() {
        AdLogger.info(Base64DecryptUtils.decrypt(new byte[]{}, 132), Base64DecryptUtils.decrypt(new byte[]{}, 153));
        if (admListener != null) {
            admListener.onAdShow();
        }

        // 上报展示
        if (mAdInfo != null)
            AdReporter.report(mAdInfo.getUpId(), mAdInfo, Base64DecryptUtils.decrypt(new byte[]{}, 168), HexDecryptUtils.decrypt(new byte[]{}, 206), System.currentTimeMillis(), "");
    }

}
