// Stand-in for the MiMo ad SDK's feed video player view (com.miui.zeus.mimo.sdk.video.feed.FeedVideoView): holds
// the ad, the mute switch and the listener; a(ad) shows the ad's cached image (no video decoder here); a tap
// reports a click, l()/i() pause and resume.
package com.miui.zeus.mimo.sdk.video.feed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class FeedVideoView extends FrameLayout {
    public BaseAdInfo adInfo;
    public boolean mute = true;
    public f listener;
    public boolean playing;

    public FeedVideoView(Context context) {
        super(context);
    }

    public FeedVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoMute(boolean mute) {
        this.mute = mute;
    }

    public void setInteractionListener(f listener) {
        this.listener = listener;
        setOnClickListener(v -> {
            if (this.listener != null) this.listener.a(v);
        });
    }

    /** Takes the ad and starts showing it. */
    public void a(BaseAdInfo info) {
        this.adInfo = info;
        ImageView image = new ImageView(getContext());
        if (info.getImgLocalPath() != null) image.setImageBitmap(BitmapFactory.decodeFile(info.getImgLocalPath()));
        addView(image, new LayoutParams(-1, -1));
        playing = true;
        if (listener != null) listener.onVideoStart();
    }

    /** Pauses. */
    public void l() {
        if (playing && listener != null) listener.onVideoPause();
        playing = false;
    }

    /** Resumes. */
    public void i() {
        if (!playing && adInfo != null && listener != null) listener.onVideoResume();
        playing = adInfo != null;
    }

    public interface f {
        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        /** A click on the view. */
        void a(android.view.View view);

        /** The close button. */
        void a();
    }
}
