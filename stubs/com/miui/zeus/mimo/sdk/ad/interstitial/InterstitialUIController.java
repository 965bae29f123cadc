// Stand-in for the MiMo ad SDK's interstitial screen (com.miui.zeus.mimo.sdk.ad.interstitial.
// InterstitialUIController): a dialog over the activity with the ad's cached image and a close button; it reports
// shown when it opens, clicked on a tap on the ad, closed on close, and a render failure when it has no ad or
// activity.
package com.miui.zeus.mimo.sdk.ad.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class InterstitialUIController {
    public Dialog dialog;
    public Bitmap cover;
    public InterstitialAd.InterstitialAdInteractionListener listener;

    /** The cover frame to show in place of the image. */
    public void a(Bitmap bitmap) {
        this.cover = bitmap;
    }

    /** Shows the ad. */
    public void a(Activity activity, BaseAdInfo info, final InterstitialAd.InterstitialAdInteractionListener listener) {
        this.listener = listener;
        if (activity == null || info == null) {
            if (listener != null) listener.onRenderFail(-1, "no ad or activity");
            return;
        }
        dialog = new Dialog(activity);
        FrameLayout root = new FrameLayout(activity);
        ImageView image = new ImageView(activity);
        image.setImageBitmap(info.getImgLocalPath() != null ? BitmapFactory.decodeFile(info.getImgLocalPath()) : cover);
        image.setOnClickListener(v -> {
            if (listener != null) listener.onAdClick();
        });
        root.addView(image, new FrameLayout.LayoutParams(-1, -1));
        Button close = new Button(activity);
        close.setText("X");
        close.setOnClickListener(v -> e());
        root.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        dialog.setContentView(root);
        dialog.setOnDismissListener(d -> {
            if (this.listener != null) {
                InterstitialAd.InterstitialAdInteractionListener l = this.listener;
                this.listener = null;
                l.onAdClosed();
            }
        });
        dialog.show();
        if (listener != null) listener.onAdShow();
    }

    /** Closes the screen. */
    public void e() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
