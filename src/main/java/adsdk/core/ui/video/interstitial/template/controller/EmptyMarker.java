/*
 * Drives the on-screen controls of an interstitial video ad. It inflates a template layout, fills
 * it with the ad's text and icon, and passes clicks and playback events to an optional callback.
 * The playback callbacks record position and duration, and the skip check reads them to decide
 * both the countdown text and what a countdown tap does. Skip, close, natural end and finish all
 * end in one of two paths: a close path or a full finish-and-release path. Call bindViews before
 * fillInfo or setMuted, because those dereference the view fields without null checks.
 */
package adsdk.core.ui.video.interstitial.template.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import c.a.a.a.a.n.a_2;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.BitmapUtil;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.video.interstitial.InterstitialVideoView;

import adsdk.core.ui.video.interstitial.event.TemplateRenderer;
import adsdk.core.ui.video.interstitial.util.AdSlot;
import adsdk.core.ui.video.interstitial.util.AdTemplateHelper;
import app.ads.sdk.core.internal.support.util.DownloadWorker;
import adsdk.core.ui.video.interstitial.util.KeywordMatcher;
import adsdk.core.ui.video.interstitial.util.SdkBridge;

/**
 * Implements the video view's listener interface; bindViews registers this instance so the
 * overrides below receive playback events.
 */
public class EmptyMarker implements a_2.u8975u6b1au8975u7e92u77d8u8975u77d8u6b1au77d8_2 {

    public Context context;
    public InterstitialVideoView videoView;
    public View rootView;
    public BaseAdInfo adInfo;

    public TextView brandView;
    public TextView summaryView;
    public TextView adMarkView;
    public TextView buttonView;
    public ImageView iconView;
    public ImageView closeView;
    public TextView countdownView;
    public ImageView muteView;

    public ViewGroup containerView;
    public TemplateRenderer<BaseAdInfo> template;

    /**
     * Both are taken as milliseconds (divided by 1000 for the countdown and compared with 5000 for
     * skipping). Only the progress callback sets them, and onVideoStart resets position.
     */
    public long position;       // current playback position
    public long duration;       // total duration

    /**
     * Optional; every use below is null-checked, so events and clicks are simply dropped until a
     * callback is set.
     */
    public InterstitialVideoView.d_2 videoCallback;

    public EmptyMarker(Context context, InterstitialVideoView videoView, BaseAdInfo adInfo) {
        this.context = context;
        this.videoView = videoView;
        this.adInfo = adInfo;
        // The renderer is used here only to report the SKIP event from the countdown tap.
        this.template = new TemplateRenderer<>(context,
                Base64DecryptUtils.decrypt(new byte[]{}, 93));
    }

    public void setVideoCallback(InterstitialVideoView.d_2 callback) {
        this.videoCallback = callback;
    }

    /**
     * Works only while rootView is null, so repeated calls neither re-inflate nor stack listeners.
     */
    public void bindViews(ViewGroup root) {
        if (rootView == null) {
            rootView = AdSlot.inflate(context, AdTemplateHelper.parseKeyCode(adInfo.getTemplateType()), root);

            // findClickable takes a ClickAreaType, while plain find does not; the mute and close
            // views use plain find.
            containerView = AdSlot.findClickable(rootView, KeywordMatcher.match(Base64DecryptUtils.decrypt(new byte[]{}, 84)), ClickAreaType.TYPE_OTHER);
            countdownView = AdSlot.findClickable(rootView, KeywordMatcher.match(HexDecryptUtils.decrypt(new byte[]{}, 203)), ClickAreaType.TYPE_COUNTDOWN);
            muteView = AdSlot.find(rootView, KeywordMatcher.match(Base64DecryptUtils.decrypt(new byte[]{}, 157)));
            brandView = AdSlot.findClickable(rootView, KeywordMatcher.match(HexDecryptUtils.decrypt(new byte[]{}, 251)), ClickAreaType.TYPE_BRAND);
            summaryView = AdSlot.findClickable(rootView, KeywordMatcher.match(HexDecryptUtils.decrypt(new byte[]{}, 138)), ClickAreaType.TYPE_SUMMARY);
            adMarkView = AdSlot.findClickable(rootView, KeywordMatcher.match(Base64DecryptUtils.decrypt(new byte[]{}, 240)), ClickAreaType.TYPE_ADMARK);
            buttonView = AdSlot.findClickable(rootView, KeywordMatcher.match(Base64DecryptUtils.decrypt(new byte[]{}, 150)), ClickAreaType.TYPE_BUTTON);
            iconView = AdSlot.findClickable(rootView, KeywordMatcher.match(HexDecryptUtils.decrypt(new byte[]{}, 154)), ClickAreaType.TYPE_ICON);
            closeView = AdSlot.find(rootView, KeywordMatcher.match(HexDecryptUtils.decrypt(new byte[]{}, 98)));

            // The mute, countdown and close views get listeners with no null check, so the
            // template must contain all three.
            muteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the negation of the video view's f field to setMuted, so each tap
                    // flips that flag.
                    EmptyMarker.this.setMuted(!videoViewOf(EmptyMarker.this).f);
                }
            });
            countdownView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A countdown tap skips and reports SKIP once skipping is allowed; before
                    // that, it behaves like any other ad click and forwards the view to the
                    // callback.
                    if (canSkip(EmptyMarker.this)) {
                        skip(EmptyMarker.this);
                        templateOf(EmptyMarker.this).report(AdEvent.SKIP, adInfoOf(EmptyMarker.this));
                    } else if (callbackOf(EmptyMarker.this) != null) {
                        callbackOf(EmptyMarker.this).a(v);
                    }
                }
            });
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Calls k() on the video view and hides it before the callback's no-argument
                    // a() runs; handleSkip repeats this order.
                    videoViewOf(EmptyMarker.this).k();
                    videoViewOf(EmptyMarker.this).setVisibility(View.GONE);
                    if (callbackOf(EmptyMarker.this) != null) {
                        callbackOf(EmptyMarker.this).a();
                    }
                }
            });

            videoView.setOnVideoAdListener(this);
            // Each view gets its own listener, but all of them forward the clicked view to the
            // callback the same way, and null views are skipped.
            setClickListener(containerView, createClickListener());
            setClickListener(brandView, createClickListener());
            setClickListener(summaryView, createClickListener());
            setClickListener(adMarkView, createClickListener());
            setClickListener(buttonView, createClickListener());
            setClickListener(iconView, createClickListener());
        }
    }

    public void fillInfo(BaseAdInfo adInfo) {
        brandView.setText(adInfo.getBrand());
        summaryView.setText(adInfo.getSummary());
        buttonView.setText(adInfo.getButtonName());
        adMarkView.setText(adInfo.getAdMark());
        AdSlot.applyButtonStyle(buttonView);

        // The icon is loaded only from a non-empty local path; otherwise iconView keeps whatever
        // the layout set.
        String iconPath = adInfo.getIconLocalPath();
        if (!TextUtils.isEmpty(iconPath)) {
            Bitmap bitmap = BitmapFactory.decodeFile(iconPath, DownloadWorker.getOptions());
            // The decoded bitmap and 30 dp converted to pixels are passed to BitmapUtil.a with
            // HalfType.ALL.
            iconView.setImageBitmap(BitmapUtil.a(bitmap, DownloadWorker.dpToPx(context, 30), BitmapUtil.HalfType.ALL));
        }
    }

    public void setMuted(boolean mute) {
        videoView.setMute(mute);
        // The selected state is the inverse of mute, so a muted video shows an unselected mute
        // button.
        muteView.setSelected(!mute);
    }

    public final boolean checkCanSkip() {
        // Returns false for an ad that SdkBridge marks invalid or for a null adInfo. Otherwise the
        // ad decides, given position, duration, 5 and whether more than 5000 ms have played; at
        // position 6200 that flag is true.
        if (SdkBridge.isInvalid(adInfo)) return false;
        if (adInfo != null) {
            long currentMs = position;
            return adInfo.isShowSkipButton(currentMs, duration, 5L, currentMs > 5000L);
        }
        return false;
    }

    public final View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callbackOf(EmptyMarker.this) != null) {
                    callbackOf(EmptyMarker.this).a(v);
                }
            }
        };
    }

    public final void setClickListener(View v, View.OnClickListener l) {
        if (v != null) {
            v.setOnClickListener(l);
        }
    }

    // ── video listener callbacks ──────────────────────────────────────────────

    @Override
    public void a() {
    }

    @Override
    public void a(int currentPosition, int totalDuration) {
        // Example: position 12400 and total 15000 give remaining 2600, and 2.6 rounds to "3". A
        // position past the total clamps remaining to 0 and shows "0".
        if (SdkBridge.isInvalid(adInfo)) return;
        position = currentPosition;
        duration = totalDuration;
        long remaining = Math.max(totalDuration - currentPosition, 0);
        String countdown = String.valueOf(Math.round((double) Math.round(remaining / 1000.0)));
        // Once skipping is allowed, a suffix is added to the countdown number.
        if (checkCanSkip()) {
            countdown = countdown + HexDecryptUtils.decrypt(new byte[]{}, 89);
        }
        countdownView.setText(countdown);
    }

    @Override
    public void b() {
        // Takes the full finish path directly, without the skip-mode check that onVideoEnd goes
        // through.
        finishPlayback();
    }

    @Override
    public void b(boolean mute) {
        setMuted(mute);
    }

    @Override
    public void d() {
    }

    @Override
    public void e() {
        // Hides the mute button, and does nothing if bindViews has not yet run.
        if (muteView != null) {
            muteView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onVideoEnd() {
        // A natural end goes through the same skip-mode decision as a countdown skip.
        handleSkip();
    }

    @Override
    public void onVideoPause() {
        if (videoCallback != null) {
            videoCallback.onVideoPause();
        }
    }

    @Override
    public void onVideoResume() {
        if (videoCallback != null) {
            videoCallback.onVideoResume();
        }
    }

    @Override
    public void onVideoStart() {
        // Resetting position keeps the skip check from using a previous run's value after a
        // restart.
        position = 0;
        if (videoCallback != null) {
            videoCallback.onVideoStart();
        }
    }

    public final void handleSkip() {
        // Skip mode 0 on a valid ad takes the close path. Any other mode, or an invalid ad, falls
        // through to finishPlayback.
        boolean shouldFinish = BaseAdInfo.getSkipMode(adInfo, 5) == 0;
        if (shouldFinish && !SdkBridge.isInvalid(adInfo)) {
            a_2 vv = videoView;
            if (vv != null) {
                vv.k();
                vv.setVisibility(View.GONE);
            }
            // The callback's a() still runs when videoView is null.
            if (videoCallback != null) {
                videoCallback.a();
                return;
            }
            return;
        }
        finishPlayback();
    }

    public final void finishPlayback() {
        // Notifies the end before releasing the video. adInfo is dereferenced without a null
        // check, unlike in checkCanSkip.
        if (videoCallback != null) {
            videoCallback.onVideoEnd();
        }
        releaseVideo();
        if (adInfo.rewardAutoSkip() && videoCallback != null) {
            // Passes null to the callback's a, the same method that clicks call with their view.
            videoCallback.a(null);
        }
    }

    public final void releaseVideo() {
        // Calls k() then p() only when a video view exists and the ad is valid.
        if (videoView != null && !SdkBridge.isInvalid(adInfo)) {
            videoView.k();
            videoView.p();
        }
    }

    // Accessors used by the anonymous click listeners
    public static void skip(EmptyMarker rt) { rt.handleSkip(); }

    /**
     * May return null; every caller checks before use.
     */
    public static InterstitialVideoView.d_2 callbackOf(EmptyMarker rt) { return rt.videoCallback; }

    public static boolean canSkip(EmptyMarker rt) { return rt.checkCanSkip(); }

    public static TemplateRenderer templateOf(EmptyMarker rt) { return rt.template; }

    public static InterstitialVideoView videoViewOf(EmptyMarker rt) { return rt.videoView; }

    public static BaseAdInfo adInfoOf(EmptyMarker rt) { return rt.adInfo; }
}
