/*
 * Wraps a VideoView to play an ad's video and forward its events to an OnVideoAdListener.
 * setAdInfo picks the local file if there is one, otherwise the remote url. start begins playback
 * and a progress loop that runs once a second on the main looper; stop, completion and error each
 * cancel that loop. The MediaPlayer handed over in onPrepared is kept, so a mute requested before
 * or after preparation takes effect.
 */
package adsdk.video.player.core.view.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/**
 * The video of a video ad: plays the ad's local (or remote) video, reports start, progress each second, end and
 * errors to its listener, and mutes the sound on request.
 */
public class VideoAdView extends FrameLayout implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    public final VideoView videoView;
    /**
     * Bound to the main looper, so progress reports run on the UI thread whichever thread calls
     * start.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public BaseAdInfo adInfo;
    public OnVideoAdListener listener;
    /**
     * Null until onPrepared, so volume changes before then only update the flag.
     */
    public MediaPlayer player;
    public boolean muted;

    /**
     * Reposts itself every 1000 ms until it is removed. It reports only while the video is
     * playing, but it keeps looping during a pause.
     */
    public final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (listener != null && videoView.isPlaying()) {
                listener.onVideoProgress(videoView.getCurrentPosition(), videoView.getDuration());
            }
            handler.postDelayed(this, 1000L);
        }
    };

    public VideoAdView(Context context) {
        super(context);
        videoView = new VideoView(context);
        addView(videoView);
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
    }

    public BaseAdInfo getAdInfo() {
        return adInfo;
    }

    public void setAdInfo(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
        // A non-null local path wins over the url, so a cached file plays instead of the stream.
        // adInfo itself must be non-null.
        String path = adInfo.getVideoLocalPath() != null ? adInfo.getVideoLocalPath() : adInfo.getVideoUrl();
        // When both the local path and the url are null, no path is set on the VideoView.
        if (path != null) {
            videoView.setVideoPath(path);
        }
    }

    public void setOnVideoAdListener(OnVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * For example, mute true gives volume 0 on both channels and false gives 1.
     */
    public void setMute(boolean mute) {
        muted = mute;
        if (player != null) {
            player.setVolume(mute ? 0f : 1f, mute ? 0f : 1f);
        }
    }

    public void start() {
        videoView.start();
        handler.post(progress);
        if (listener != null) {
            listener.onVideoStart();
        }
    }

    public void stop() {
        // The progress loop is removed first, so no progress report follows the stop.
        handler.removeCallbacks(progress);
        videoView.stopPlayback();
        if (listener != null) {
            listener.onVideoStop();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        player = mp;
        // Applies a mute flag set before the player existed.
        setMute(muted);
        if (listener != null) {
            listener.onVideoPrepared();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Ends the progress loop once playback finishes, so reports stop with onVideoEnd.
        handler.removeCallbacks(progress);
        if (listener != null) {
            listener.onVideoEnd();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        handler.removeCallbacks(progress);
        if (listener != null) {
            listener.onVideoError();
        }
        // Returning true tells VideoView the error is handled, so VideoView runs none of its own
        // error handling.
        return true;
    }

    /**
     * This class calls only start, progress, prepared, end, error and stop; it never calls pause,
     * resume, mute change or buffering.
     */
    public interface OnVideoAdListener {
        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoEnd();

        void onVideoProgress(int currentPosition, int duration);

        void onVideoPrepared();

        void onMuteChanged(boolean isMuted);

        void onVideoBuffering();

        void onVideoError();

        void onVideoStop();
    }
}
