/*
 * Abstract frame for template video views that subclasses fill in through hooks. The constructor
 * runs initVideoViews and then initContentView. setMute stores the flag and passes it to the
 * texture view when one exists, while orientation changes only store the value.
 */
package app.ad.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miui.zeus.mimo.sdk.video.TextureVideoView;

/**
 * Base of the template video views: builds its content when made (initVideoViews / initContentView), mutes its
 * video, and follows the screen orientation.
 */
public abstract class BaseVideoView extends FrameLayout {
    public boolean mute;
    public int screenOrientation;

    public BaseVideoView(Context context) {
        // These hooks run inside the base constructor, before a subclass's own field initializers,
        // so overrides must not depend on those fields.
        super(context);
        initVideoViews(context);
        initContentView(context);
    }

    public void initVideoViews(Context context) {
    }

    public void initContentView(Context context) {
    }

    public abstract ImageView getBackgroundImageView();

    public abstract TextureVideoView getTextureVideoView();

    public void onMuteChanged(boolean mute) {
    }

    public void handleMuteChange(boolean mute) {
    }

    /**
     * Calls neither onMuteChanged nor handleMuteChange.
     */
    public void setMute(boolean mute) {
        this.mute = mute;
        if (getTextureVideoView() != null) {
            getTextureVideoView().setMute(mute);
        }
    }

    public void applyOrientation(int orientation) {
        this.screenOrientation = orientation;
    }

    /**
     * Routes through applyOrientation, so overriding that method covers both entry points.
     */
    public void applyScreenOrientation(int orientation) {
        applyOrientation(orientation);
    }
}
