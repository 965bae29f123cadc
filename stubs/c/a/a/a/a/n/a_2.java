// Stand-in for the MiMo ad SDK's video player view (its obfuscated class c.a.a.a.a.n.a): plays an ad's video for the
// playback time of the setting "mimo.video.play.ms" (default 15 s; there is no video decoder here, the ad's cached
// image stands for the picture) and tells its listener the start, each second's progress, pause, resume and the end.
package c.a.a.a.a.n;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class a_2 extends FrameLayout {
    public static final String PLAY_TIME_KEY = "mimo.video.play.ms";
    public static final int TICK_MS = 1000;

    /** Muted. */
    public boolean f = true;
    public u8975u6b1au8975u7e92u77d8u8975u77d8u6b1au77d8_2 listener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public BaseAdInfo adInfo;
    public int position;
    public int duration;
    public boolean playing;

    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            position = Math.min(position + TICK_MS, duration);
            if (listener != null) listener.a(position, duration);
            if (position >= duration) {
                playing = false;
                if (listener != null) listener.onVideoEnd();
            } else {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    public a_2(Context context) {
        super(context);
    }

    public void setOnVideoAdListener(u8975u6b1au8975u7e92u77d8u8975u77d8u6b1au77d8_2 listener) {
        this.listener = listener;
    }

    public void setMute(boolean mute) {
        this.f = mute;
    }

    /** Takes the ad and plays it from the start. */
    public void a(BaseAdInfo info) {
        this.adInfo = info;
        ImageView picture = new ImageView(getContext());
        if (info.getImgLocalPath() != null) picture.setImageBitmap(BitmapFactory.decodeFile(info.getImgLocalPath()));
        addView(picture, new LayoutParams(-1, -1));
        position = 0;
        duration = (int) Long.getLong(PLAY_TIME_KEY, 15000L).longValue();
        playing = true;
        if (listener != null) listener.onVideoStart();
        handler.postDelayed(tick, TICK_MS);
    }

    /** Pauses. */
    public void k() {
        handler.removeCallbacks(tick);
        if (playing) {
            playing = false;
            if (listener != null) listener.onVideoPause();
        }
    }

    /** Resumes. */
    public void l() {
        if (!playing && adInfo != null && position < duration) {
            playing = true;
            if (listener != null) listener.onVideoResume();
            handler.postDelayed(tick, TICK_MS);
        }
    }

    /** Releases the player. */
    public void p() {
        handler.removeCallbacks(tick);
        playing = false;
        listener = null;
    }

    /** The player's events. */
    public interface u8975u6b1au8975u7e92u77d8u8975u77d8u6b1au77d8_2 {
        /** Prepared. */
        void a();

        /** Progress (ms). */
        void a(int currentPosition, int totalDuration);

        /** Failed to play. */
        void b();

        /** Muted or unmuted by the player. */
        void b(boolean mute);

        /** Buffering. */
        void d();

        /** The video has no sound. */
        void e();

        void onVideoEnd();

        void onVideoPause();

        void onVideoResume();

        void onVideoStart();
    }
}
