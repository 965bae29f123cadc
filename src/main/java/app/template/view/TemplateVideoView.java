/*
 * Video player view for ad templates that inflates its layout into itself and finds a texture
 * video surface and a background image. Taps on either view go to one optional
 * TemplateVideoListener. handleMuteChange applies the mute state and then notifies the same
 * listener. Orientation changes resize the background image so that it fills the height in
 * landscape and the width otherwise. With no listener set, taps and mute notices are dropped.
 */
package app.template.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.ad.view.BaseVideoView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.video.TextureVideoView;

import Listener.ads.sdk.core.internal.utils.KeywordMatcher;
import adsdk.core.impl.base.common.utils.AdSlot;
import app.widget.ClickBinder;

@SuppressLint("ClickableViewAccessibility")
public class TemplateVideoView extends BaseVideoView {
    public ImageView ivBackground;
    public TextureVideoView textureVideoView;
    public View flContainer;
    /**
     * Set through setTemplateVideoListener and may be null; each callback here checks before
     * calling it.
     */
    public TemplateVideoListener templateVideoListener;

    public interface TemplateVideoListener {
        void onViewClicked(View view);

        void onMuteChanged(boolean mute);
    }

    public TemplateVideoView(Context context) {
        super(context);
    }

    @Override
    public void initContentView(Context context) {
        // The inflated root is kept in flContainer. Each lookup passes a click area type, video
        // for the surface and picture for the background.
        View container = AdSlot.inflate(
                context,
                KeywordMatcher.getLayoutId(Base64DecryptUtils.decrypt(new byte[]{}, 224)),
                this);
        flContainer = container;

        textureVideoView = (TextureVideoView) AdSlot.findView(
                container,
                KeywordMatcher.getId(Base64DecryptUtils.decrypt(new byte[]{}, 91)),
                ClickAreaType.TYPE_VIDEO);

        ivBackground = (ImageView) AdSlot.findView(
                container,
                KeywordMatcher.getId(Base64DecryptUtils.decrypt(new byte[]{}, 114)),
                ClickAreaType.TYPE_PICTURE);

        // Both click handlers read the listener field at click time, so a listener set after
        // initialization still receives taps.
        ClickBinder.bindClick(ivBackground, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (templateVideoListener != null)
                    templateVideoListener.onViewClicked(v);
            }
        });

        ClickBinder.bindClick(textureVideoView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (templateVideoListener != null)
                    templateVideoListener.onViewClicked(v);
            }
        });
    }

    @Override
    public TextureVideoView getTextureVideoView() {
        return textureVideoView;
    }

    @Override
    public ImageView getBackgroundImageView() {
        return ivBackground;
    }

    @Override
    public void handleMuteChange(boolean mute) {
        setMute(mute);
        // Copied to a local so the null check and the call use the same reference.
        TemplateVideoListener listener = templateVideoListener;
        if (listener != null) {
            listener.onMuteChanged(mute);
        }
    }

    @Override
    public void applyScreenOrientation(int orientation) {
        super.applyScreenOrientation(orientation);

        // ivBackground and its FrameLayout params must exist here, so this relies on
        // initContentView having already run.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivBackground.getLayoutParams();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        } else {
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        }
        ivBackground.setLayoutParams(layoutParams);
    }

    public void setTemplateVideoListener(TemplateVideoListener templateVideoListener) {
        this.templateVideoListener = templateVideoListener;
    }
}
