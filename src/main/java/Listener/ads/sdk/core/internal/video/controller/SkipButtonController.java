/*
 * Runs a video ad's overlay. initViews inflates it once and wires the mute button and the player
 * listener. After that, progress callbacks refresh the countdown label and store the position and
 * duration that canSkip and shouldShowSkipButton read. Mute state is applied through setMuted from
 * clicks and from the player's own changes. initViews must run before setMuted or onVideoProgress,
 * which use the views without a null check.
 */
package Listener.ads.sdk.core.internal.video.controller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import adsdk.video.player.core.view.widget.VideoAdView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import adsdk.core.impl.base.common.utils.AdSlot;
import Listener.ads.sdk.core.internal.utils.KeywordMatcher;

public class SkipButtonController implements View.OnClickListener, VideoAdView.OnVideoAdListener {
    public Context context;
    public VideoAdView adView;
    public View rootView;
    public TextView countdownText;
    public ImageView muteButton;
    public boolean videoEnded;
    public long currentPosition;
    public long duration;

    public SkipButtonController(Context context, VideoAdView adView) {
        this.context = context;
        this.adView = adView;
    }

    public void initViews(ViewGroup container) {
        // The null check makes repeat calls do nothing, so inflation and listener wiring happen
        // once.
        if (this.rootView == null) {
            this.rootView = AdSlot.inflateView(this.context, KeywordMatcher.getIdentifier4(Base64DecryptUtils.decrypt(new byte[]{}, 252)), container);
            this.countdownText = AdSlot.findClickView(this.rootView, KeywordMatcher.getIdentifier7(Base64DecryptUtils.decrypt(new byte[]{}, 224)), ClickAreaType.TYPE_COUNTDOWN);
            this.muteButton = AdSlot.findView(this.rootView, KeywordMatcher.getIdentifier7(HexDecryptUtils.decrypt(new byte[]{}, 188)));
            this.muteButton.setOnClickListener(this);
            this.adView.setOnVideoAdListener(this);
        }

    }

    public void setMuted(boolean muted) {
        this.adView.setMute(muted);
        // The button is selected while sound is on, the inverse of muted.
        this.muteButton.setSelected(!muted);
    }

    public boolean canSkip() {
        // Skipping is allowed once the video has ended or playback reaches 30000 ms; position
        // 30000 passes, 29999 does not.
        return this.videoEnded || this.currentPosition >= 30000L;
    }

    public void setSkipListener(View.OnClickListener listener) {
        if (this.countdownText != null) {
            this.countdownText.setOnClickListener(listener);
        }

    }

    public boolean shouldShowSkipButton() {
        if (this.adView == null) {
            return false;
        } else {
            BaseAdInfo adInfo = this.adView.getAdInfo();
            // A null ad view or null ad info gives false; otherwise the ad info decides, given 30
            // and 30 as fixed arguments.
            return adInfo == null ? false : adInfo.isShowSkipButton(this.currentPosition, this.duration, 30L, 30L, false);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == KeywordMatcher.getIdentifier7(Base64DecryptUtils.decrypt(new byte[]{}, 177))) {
            // The toggle reads the player's current muted flag rather than a local copy, so the
            // icon follows the player.
            this.setMuted(!this.adView.muted);
        }

    }

    @Override
    public void onVideoStart() {
        this.videoEnded = false;
    }

    @Override
    public void onVideoPause() {
    }

    @Override
    public void onVideoResume() {
    }

    @Override
    public void onVideoEnd() {
        this.videoEnded = true;
    }

    @Override
    public void onVideoProgress(int currentPosition, int duration) {
        this.currentPosition = currentPosition;
        this.duration = duration;
        // Remaining time in whole seconds
        double seconds = Math.max(duration - currentPosition, 0) / 1000.0;
        // With duration 15000 and position 4400, 10.6 seconds rounds to 11; a position past the
        // duration clamps to 0.
        long roundedSeconds = Math.round((double) Math.round(seconds));
        String text = roundedSeconds + HexDecryptUtils.decrypt(new byte[]{}, 221);
        // The fields are stored before this check, so it sees this tick's position and duration.
        if (this.shouldShowSkipButton()) {
            text = text + Base64DecryptUtils.decrypt(new byte[]{}, 32);
        }

        this.countdownText.setText(text);
    }

    @Override
    public void onVideoPrepared() {
    }

    @Override
    public void onMuteChanged(boolean isMuted) {
        this.setMuted(isMuted);
    }

    @Override
    public void onVideoBuffering() {
    }

    @Override
    public void onVideoError() {
        // Only the mute button is hidden on error, and only once initViews has created it.
        if (this.muteButton != null) {
            this.muteButton.setVisibility(View.GONE);
        }

    }

    @Override
    public void onVideoStop() {
    }
}
