/*
 * Renders a splash ad from a template layout into a host ViewGroup, fills it with the ad's image
 * and texts, and takes it down after a click, a skip tap or a timed delay. show checks its input
 * and stores state in fields, then builds the views on the UI thread. From there, taps on content
 * go through createClickListener and handleClick, while the skip tap and dismissRunnable go
 * straight to onDismiss, which fades the container out and notifies the listener. Fields such as
 * info, listener, container and rootLayout are shared by all these callbacks, so show must run
 * first. destroy releases the click handler, clears the container and stops both timers.
 */
package renbezo.core.core.core.core.splash.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bumptech.glide.Glide;
import com.miui.zeus.mimo.sdk.SplashAd;
import com.miui.zeus.mimo.sdk.ad.splash.SplashAdTemplateType;
import com.miui.zeus.mimo.sdk.ad.splash.view.SplashSkipCountDownView;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import renbezo.core.core.core.core.renbezo.ButtonAnimator;
import renbezo.core.core.core.core.common.ActivityTracker;
import ads.NativeAd2.core.internal.impl.support.AdInfoCache;
import renbezo.core.core.core.core.common.RepeatTimer;
import renbezo.core.core.core.core.core.ClickHandler;
import renbezo.core.core.core.core.tracker.AdEventTracker;
import renbezo.core.core.core.core.utils.ActivityUtils;
import renbezo.core.core.core.core.utils.AppEnvironment;
import renbezo.core.core.core.core.utils.MainThreadHelper;
import adsdk.core.impl.base.common.utils.ResourceUtils;
import renbezo.core.core.core.core.utils.SdkLogger;
import renbezo.core.core.core.core.utils.TimeConstants;
import renbezo.core.core.core.core.utils.ViewHelper;
import Listener.NativeAd2.ads.core.internal.util.report.AdReporter;
import renbezo.core.core.core.core.utils.utils.SafeRunnable;

public class SplashTemplateAd {
    /**
     * Length in milliseconds of both the fade-in in showWithAnimation and the fade-out in fadeOut.
     */
    public static final int FADE_DURATION;
    /**
     * Delay before dismissRunnable closes the ad on its own, counted from showWithAnimation.
     */
    public static final int DELAY_MS;
    /**
     * Records view, click and close events for the current ad; it is also handed to clickHandler
     * in the constructor.
     */
    public AdEventTracker<BaseAdInfo> adEventTracker;
    /**
     * Chosen in show from the activity that hosts the container, and supplies the layout resource
     * to inflate.
     */
    public SplashAdTemplateType templateType;
    /**
     * Wall-clock time at which show accepted the ad, passed as the start time to both AdReporter
     * calls.
     */
    public long startTime;
    /**
     * Created lazily and reused, so at most one button animation runs for this instance.
     */
    public ButtonAnimator buttonAnimator;
    /**
     * Inflated template root; its view event info is attached to click events in trackEvent, so
     * clicks must not be tracked before inflation.
     */
    public EventRecordRelativeLayout rootLayout;
    public BaseAdInfo info;
    public SplashAd.SplashAdListener listener;
    public ClickHandler<BaseAdInfo> clickHandler;
    /**
     * Seconds shown on the skip view; the timer shows the current value and then decrements it.
     */
    public int skipSeconds = 5;
    public ViewGroup container;
    /**
     * Drives the once-per-second skip label refresh; it is cancelled by destroy or when the
     * fade-out ends.
     */
    public RepeatTimer countDownTimer = new RepeatTimer();

    static {
        // Both constants come from one base by integer arithmetic; for a base of 1000, the fade
        // lasts 250 ms and auto-dismissal comes after 5000 ms.
        int base = TimeConstants.BASE_DURATION;
        FADE_DURATION = base / 4;
        DELAY_MS = base * 5;
    }

    /**
     * Both helpers use the application context, and the click handler reports through the same
     * tracker used by trackEvent.
     */
    public SplashTemplateAd() {
        Context context = AppEnvironment.getContext();
        adEventTracker = new AdEventTracker<>(context, Base64DecryptUtils.decrypt(new byte[]{}, 148));
        clickHandler = new ClickHandler<>(context, adEventTracker);
    }

    /**
     * Logs the error code and message, reports a failure only when an ad is already stored, then
     * passes the code and message to the listener.
     */
    public final void handleError(MimoAdError e) {
        String format = Base64DecryptUtils.decrypt(new byte[]{}, 6) + e.ERROR_CODE + HexDecryptUtils.decrypt(new byte[]{}, 52) + e.ERROR_MSG;
        SdkLogger.warn(HexDecryptUtils.decrypt(new byte[]{}, 109), format);
        // info can still be null here when show rejects its input before assigning the field.
        if (info != null) {
            AdReporter.report(info.getUpId()
                    , info
                    , HexDecryptUtils.decrypt(new byte[]{}, 157)
                    , HexDecryptUtils.decrypt(new byte[]{}, 221)
                    , startTime, HexDecryptUtils.decrypt(new byte[]{}, 177));
        }
        // listener is assigned in show only after its input checks, so an early rejection reaches
        // only a listener stored by an earlier call.
        if (listener != null) {
            listener.onAdLoadFailed(e.ERROR_CODE, e.ERROR_MSG);
        }
    }

    public final void trackEvent(AdEvent event) {
        Object[] objects = new Object[]{HexDecryptUtils.decrypt(new byte[]{}, 49), event.name(), HexDecryptUtils.decrypt(new byte[]{}, 18), event.value()};
        SdkLogger.debugArgs(Base64DecryptUtils.decrypt(new byte[]{}, 144), objects);
        // Clicks carry the root layout's recorded view event info; every other event sends only
        // the ad.
        if (event == AdEvent.CLICK) {
            adEventTracker.trackClick(event, info, rootLayout.getViewEventInfo());
        } else {
            adEventTracker.track(event, info);
        }
    }

    /**
     * show ad
     */
    public void show(BaseAdInfo info, ViewGroup group, SplashAd.SplashAdListener listener) {
        SdkLogger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 181), Base64DecryptUtils.decrypt(new byte[]{}, 127));
        // A missing ad or container ends the call with error 3001 before any field is changed.
        if (info == null || group == null) {
            SdkLogger.warn(Base64DecryptUtils.decrypt(new byte[]{}, 120)
                    , Base64DecryptUtils.decrypt(new byte[]{}, 153) + (info == null) + HexDecryptUtils.decrypt(new byte[]{}, 34) + (group == null));
            handleError(MimoAdError.ERROR_3001);
            return;
        }
        String imgPath = info.getImgLocalPath();
        // An ad without a locally stored image path is rejected with error 3000, since the picture
        // view loads from that path.
        if (TextUtils.isEmpty(imgPath)) {
            handleError(MimoAdError.ERROR_3000);
            return;
        }
        startTime = System.currentTimeMillis();
        this.listener = listener;
        // The activity hosting the group decides the template type and thus which layout is
        // inflated below.
        templateType = SplashAdTemplateType.typeOf(ActivityUtils.getActivity(group));
        //init
        this.container = group;
        this.info = info;
        // Records the launch activity known to ActivityTracker on the ad before it is displayed.
        this.info.setLaunchActivity(ActivityTracker.getInstance().getLaunchActivity());
        // View creation and listener wiring run on the UI thread; every field they use is already
        // set above.
        MainThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // add event record view
                    rootLayout = (EventRecordRelativeLayout) ViewHelper.inflate(container.getContext(), templateType.getLayoutId());
                    container.addView(rootLayout);
                    // Each lookup is given a click area type; the shared click listener later asks
                    // ViewHelper for the type of the tapped view. Any view may be missing from a
                    // template, hence the null checks below.
                    ImageView adIcon = ViewHelper.findClickableView(rootLayout, ResourceUtils.getId(HexDecryptUtils.decrypt(new byte[]{-44, -67, -48, -65, -32, -109, -29, -113, -18, -99, -11, -86, -56, -87, -54, -95, -58, -76, -37, -82, -64, -92}, 185)), ClickAreaType.TYPE_PICTURE);
                    TextView adMark = ViewHelper.findClickableView(rootLayout, ResourceUtils.getId(HexDecryptUtils.decrypt(new byte[]{}, 196)), ClickAreaType.TYPE_ADMARK);
                    TextView appNameTv = ViewHelper.findClickableView(rootLayout, ResourceUtils.getId(HexDecryptUtils.decrypt(new byte[]{}, 168)), ClickAreaType.TYPE_BRAND);
                    TextView appSummaryTv = ViewHelper.findClickableView(rootLayout, ResourceUtils.getId(HexDecryptUtils.decrypt(new byte[]{}, 122)), ClickAreaType.TYPE_SUMMARY);
                    ViewGroup mContainerBg = ViewHelper.findClickableView(rootLayout, ResourceUtils.getId(Base64DecryptUtils.decrypt(new byte[]{}, 236)), ClickAreaType.TYPE_OTHER);
                    TextView appBtnTv = ViewHelper.findClickableView(rootLayout, ResourceUtils.getId(HexDecryptUtils.decrypt(new byte[]{}, 2)), ClickAreaType.TYPE_BUTTON);
                    MimoTemplateFiveElementsView templateFiveElementsView = ViewHelper.findView(rootLayout, ResourceUtils.getId(Base64DecryptUtils.decrypt(new byte[]{}, 160)));
                    final SplashSkipCountDownView skipCountDown = ViewHelper.findClickableView(rootLayout, ResourceUtils.getId(Base64DecryptUtils.decrypt(new byte[]{}, 153)), ClickAreaType.TYPE_COUNTDOWN);

                    if (adIcon != null) {
                        Glide.with(container.getContext()).load(imgPath).into(adIcon);
                    }
                    if (adMark != null) {
                        adMark.setText(SplashTemplateAd.this.info.getAdMarkSpannable());
                    }
                    if (appNameTv != null) {
                        appNameTv.setText(SplashTemplateAd.this.info.getTemplateAppName());
                    }
                    if (appSummaryTv != null) {
                        appSummaryTv.setText(SplashTemplateAd.this.info.getSummary());
                    }
                    if (appBtnTv != null) {
                        appBtnTv.setText(SplashTemplateAd.this.info.getButtonName());
                        // The call-to-action text gets a running button animation as soon as it is
                        // filled.
                        startButtonAnimation(appBtnTv);
                    }

                    // show skip seconds
                    if (skipCountDown != null) {
                        skipCountDown.setCountDown(String.valueOf(skipSeconds));
                    }

                    // 5elements
                    if (templateFiveElementsView != null) {
                        // The five-elements block shows developer, version, privacy and permission
                        // data, and is visible only when the ad enables app elements.
                        templateFiveElementsView.setTextColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 190)));
                        templateFiveElementsView.a(null, SplashTemplateAd.this.info.getAppDeveloper(), SplashTemplateAd.this.info.getAppVersion(), SplashTemplateAd.this.info.getAppPrivacy(),
                                SplashTemplateAd.this.info.getAppPermission(), true, true);
                        templateFiveElementsView.setVisibility(SplashTemplateAd.this.info.isUseAppElements() ? View.VISIBLE : View.GONE);
                        // Both item callbacks open the URL they receive in the in-app web view.
                        templateFiveElementsView.setOnItemClickListener(new MimoTemplateFiveElementsView.g() {
                            @Override
                            public void a(View view, String url) {
                                openWebView(url);
                            }

                            @Override
                            public void b(View view, String url) {
                                openWebView(url);
                            }
                        });
                    }

                    // All content areas share the same click path, so a tap anywhere on the ad
                    // counts as an ad click and then dismisses it.
                    setClickListener(adIcon, createClickListener());
                    setClickListener(adMark, createClickListener());
                    setClickListener(appNameTv, createClickListener());
                    setClickListener(appSummaryTv, createClickListener());
                    setClickListener(mContainerBg, createClickListener());
                    setClickListener(appBtnTv, createClickListener());
                    // Skipping records a close event and dismisses the ad without notifying a
                    // click.
                    setClickListener(skipCountDown, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            trackEvent(AdEvent.CLOSE);
                            onDismiss();
                        }
                    });
                    // refresh the skip countdown once per second
                    countDownTimer.start(1000L, 1000L, new Runnable() {
                        @Override
                        public void run() {
                            // Trace from 5: each tick shows the value and then subtracts one, so
                            // the label reads 5, 4, 3, 2, 1, 0; after that the value drops to -1,
                            // is raised back to 0 on the next tick, and the label stays at 0.
                            if (skipSeconds <= 0) {
                                skipSeconds = 0;
                            }
                            if (skipCountDown != null) {
                                skipCountDown.setCountDown(String.valueOf(skipSeconds));
                            }
                            skipSeconds--;
                        }
                    });

                    // Shows the container, starts the auto-dismiss delay, then records the view
                    // and tells the listener the ad was shown.
                    showWithAnimation(container);
                    trackEvent(AdEvent.VIEW);
                    handleShow();
                } catch (Exception e) {
                    SdkLogger.error(Base64DecryptUtils.decrypt(new byte[]{}, 160), HexDecryptUtils.decrypt(new byte[]{}, 144), e);
                    handleError(MimoAdError.ERROR_3001);
                    if (SplashTemplateAd.this.listener != null) {
                        SplashTemplateAd.this.listener.onAdRenderFailed();
                    }
                }
            }
        });
    }

    /**
     * open the given url in a web view
     */
    public final void openWebView(String url) {
        // Returns without effect on an empty URL, no container, or a missing or destroyed
        // activity; any exception is logged and swallowed.
        try {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            if (container == null) {
                return;
            }

            Activity activity = ActivityUtils.getActivity(container);
            if (activity == null || ActivityUtils.isDestroyed(activity)) {
                return;
            }

            // The ad is cached under its id and the same id goes into the intent, so the web view
            // activity gets a key for it.
            AdInfoCache.put(info.getId(), info);

            Intent intent = new Intent(activity, WebViewActivity.class);
            // NEW_TASK lets the web view start as its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 184), info.getId());
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 108), url);
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 7), Base64DecryptUtils.decrypt(new byte[]{}, 183));
            activity.startActivity(intent);
            SdkLogger.info(HexDecryptUtils.decrypt(new byte[]{}, 100), Base64DecryptUtils.decrypt(new byte[]{}, 53));
        } catch (Exception e) {
            SdkLogger.error(Base64DecryptUtils.decrypt(new byte[]{}, 132), HexDecryptUtils.decrypt(new byte[]{}, 162), e);
        }
    }

    public final void startButtonAnimation(View view) {
        if (view != null) {
            // A running animation is stopped before it is pointed at a new view.
            if (buttonAnimator != null && buttonAnimator.isRunning()) {
                buttonAnimator.stop();
            }
            if (buttonAnimator == null) {
                buttonAnimator = new ButtonAnimator(false);
            }
            buttonAnimator.setTarget(view);
            buttonAnimator.start();
        }
    }

    /**
     * Starts the auto-dismiss delay first, then makes the container visible and fades the given
     * view in from fully transparent.
     */
    public final void showWithAnimation(View containerAd) {
        SdkLogger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 84), HexDecryptUtils.decrypt(new byte[]{}, 124));
        startCountDown();
        container.setVisibility(View.VISIBLE);

        AlphaAnimation animation = new AlphaAnimation(0F, 1F);
        animation.setDuration(FADE_DURATION);
        containerAd.startAnimation(animation);
    }

    public final void setClickListener(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * Each call returns a new listener; a click that clickHandler rejects for this ad and area is
     * ignored entirely.
     */
    public final View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickAreaType type = ViewHelper.getClickAreaType(v);

                if (!clickHandler.canClick(info, type)) {
                    return;
                }
                SdkLogger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 42), Base64DecryptUtils.decrypt(new byte[]{}, 142));

                // Order matters: the click is tracked, then clickHandler acts on it, then
                // handleClick notifies and dismisses.
                trackEvent(AdEvent.CLICK);
                clickHandler.handleClick(info, type);
                handleClick();
            }
        };
    }

    /**
     * Safe to call more than once here: the click handler is released, views are removed and both
     * the dismissal and the countdown timer are stopped.
     */
    public void destroy() {
        if (clickHandler != null) {
            clickHandler.release();
        }
        if (container != null) {
            container.removeAllViews();
        }
        cancelCountDown();
        countDownTimer.cancel();
    }

    /**
     * Cancels the pending auto-dismissal, then fades the container out; clearing, hiding and
     * stopping the timer wait for the animation to end.
     */
    public final void fadeOut() {
        SdkLogger.debug(HexDecryptUtils.decrypt(new byte[]{}, 244), Base64DecryptUtils.decrypt(new byte[]{}, 232));
        cancelCountDown();
        AlphaAnimation animation = new AlphaAnimation(1F, 0F);
        animation.setDuration(FADE_DURATION);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Views stay in place during the fade so the animation is visible; they are
                // removed only once it finishes.
                container.removeAllViews();
                container.setVisibility(View.GONE);
                countDownTimer.cancel();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        container.startAnimation(animation);
    }

    /**
     * Schedules the automatic dismissal after DELAY_MS.
     */
    public final void startCountDown() {
        // Posts dismissRunnable on the main handler; cancelCountDown removes it with the same
        // instance.
        AppEnvironment.getMainHandler().postDelayed(dismissRunnable, DELAY_MS);
    }

    public final void cancelCountDown() {
        AppEnvironment.getMainHandler().removeCallbacks(dismissRunnable);
    }

    /**
     * Runs onDismiss when the delay expires, the same path as a skip tap; fadeOut removes it, so
     * no second dismissal follows a manual close.
     */
    public Runnable dismissRunnable = new SafeRunnable(HexDecryptUtils.decrypt(new byte[]{}, 50), Base64DecryptUtils.decrypt(new byte[]{}, 108)) {
        @Override
        public void execute() throws Exception {
            onDismiss();
        }
    };

    /*
     * handle click event
     */
    public final void handleClick() {
        // Notifies the click before dismissing, so the listener sees onAdClick and then
        // onAdDismissed.
        SdkLogger.debug(HexDecryptUtils.decrypt(new byte[]{}, 26), HexDecryptUtils.decrypt(new byte[]{}, 16));

        if (listener != null) {
            listener.onAdClick();
        }
        onDismiss();
    }

    public final void onDismiss() {
        SdkLogger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 189), Base64DecryptUtils.decrypt(new byte[]{}, 94));
        // The listener is told of dismissal right away; the fade-out and view removal finish
        // afterwards.
        fadeOut();
        if (listener != null) {
            listener.onAdDismissed();
        }
    }

    public final void handleShow() {
        SdkLogger.debug(HexDecryptUtils.decrypt(new byte[]{}, 4), Base64DecryptUtils.decrypt(new byte[]{}, 246));

        // Reports the show with startTime from show, then notifies the listener; info is non-null
        // here because show rejects a null ad.
        AdReporter.report(info.getUpId(), info
                , HexDecryptUtils.decrypt(new byte[]{}, 243)
                , Base64DecryptUtils.decrypt(new byte[]{}, 48), startTime, "");

        if (listener != null) {
            listener.onAdShow();
        }
    }
}
