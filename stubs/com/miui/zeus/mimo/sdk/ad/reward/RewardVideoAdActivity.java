// Stand-in for the MiMo ad SDK's reward video player (com.miui.zeus.mimo.sdk.ad.reward.RewardVideoAdActivity): it
// takes the ad the reward loader registered under the id of its intent, shows the ad's cached image (or the
// video's end frame) with a close button, and reports to the listener the loader registered: shown at start, video
// complete and reward once the playback time has run (the setting "mimo.reward.play.ms", default 15 s; there is
// no video decoder here), skipped when closed before, dismissed on close, clicked on a tap on the ad.
package com.miui.zeus.mimo.sdk.ad.reward;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import adsdk.internal.core.common.base.ad.reward.RewardAdRegistry;
import adsdk.internal.core.common.base.store.DownloadWorker;

public class RewardVideoAdActivity extends Activity {
    public static final String PLAY_TIME_KEY = "mimo.reward.play.ms";

    public final Handler handler = new Handler(Looper.getMainLooper());
    public BaseAdInfo adInfo;
    public RewardVideoAd.RewardVideoInteractionListener listener;
    public boolean completed;
    public boolean closed;
    public View closeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long id = getIntent().getLongExtra(HexDecryptUtils.decrypt(new byte[]{}, 174), -1);
        adInfo = DownloadWorker.get(id);
        listener = RewardAdRegistry.getInstance().getListener(id);
        if (adInfo == null) {
            if (listener != null) listener.onAdFailed("no ad " + id);
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        ImageView image = new ImageView(this);
        Bitmap bitmap = adInfo.getImgLocalPath() != null ? BitmapFactory.decodeFile(adInfo.getImgLocalPath())
                : RewardAdRegistry.getInstance().getBitmap(id);
        image.setImageBitmap(bitmap);
        image.setOnClickListener(v -> {
            if (listener != null) listener.onAdClick();
        });
        root.addView(image, new FrameLayout.LayoutParams(-1, -1));
        Button close = new Button(this);
        close.setText("X");
        close.setOnClickListener(v -> close());
        root.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        closeView = close;
        setContentView(root);
        if (listener != null) listener.onAdPresent();
        handler.postDelayed(this::complete, Long.getLong(PLAY_TIME_KEY, 15000L));
    }

    public void complete() {
        if (completed || closed) return;
        completed = true;
        if (listener != null) {
            listener.onVideoComplete();
            listener.onReward();
        }
    }

    public void close() {
        if (closed) return;
        closed = true;
        handler.removeCallbacksAndMessages(null);
        if (listener != null) {
            if (!completed) listener.onVideoSkip();
            listener.onAdDismissed();
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        close();
    }
}
