/*
 * Video player view for templated ads. initVideoViews takes a container view from a layout id and
 * looks up a TextureVideoView and a background ImageView in it, passing the video and picture
 * click area types. Mute changes go to the player through setMute and are then forwarded to an
 * optional VideoMuteListener. applyOrientation sizes the background image to fill the height in
 * landscape and the width otherwise. The fields stay null until initVideoViews has run.
 */
package app.ad.template;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.video.TextureVideoView;

import app.ad.view.BaseVideoView;
import Listener.ads.sdk.core.internal.utils.KeywordMatcher;
import adsdk.core.impl.base.common.utils.AdSlot;
import app.widget.ClickBinder;

@SuppressLint("ClickableViewAccessibility")
public class VideoTemplateView extends BaseVideoView {

    public ImageView backgroundImageView;
    /**
     * Optional; while it is null, mute changes are only applied to this player.
     */
    public VideoMuteListener templateVideoListener;

    public View videoContainer;

    public TextureVideoView textureVideoView;

    public VideoTemplateView(Context context) {
        super(context);
    }

    @Override
    public void onMuteChanged(boolean isMute) {
        // The player is muted before the listener runs, so the listener sees the player already
        // updated.
        setMute(isMute);
        if(templateVideoListener != null){
            templateVideoListener.onMuteChanged(isMute);
        }
    }

    @Override
    public void applyOrientation(int orientation) {
        super.applyOrientation(orientation);
        // Requires initVideoViews to have set backgroundImageView, and its parent must give it
        // FrameLayout.LayoutParams for this cast.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) backgroundImageView.getLayoutParams();
        // In landscape the image fills the height and wraps the width; in portrait or an undefined
        // orientation it fills the width and wraps the height.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        } else {
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        }
        // Setting the params again makes the changed size take effect.
        backgroundImageView.setLayoutParams(layoutParams);
    }
    @Override
    public void initVideoViews(Context context) {
        // The layout id is resolved through KeywordMatcher, and this view is passed along; both
        // lookups below search within the returned container.
        videoContainer = AdSlot.unitId(context, KeywordMatcher.getLayoutId(Base64DecryptUtils.decrypt(new byte[]{}, 233)), this);
        textureVideoView = (TextureVideoView) AdSlot.findView(videoContainer, KeywordMatcher.getId(HexDecryptUtils.decrypt(new byte[]{}, 163)), ClickAreaType.TYPE_VIDEO);
        backgroundImageView = (ImageView) AdSlot.findView(videoContainer, KeywordMatcher.getId(Base64DecryptUtils.decrypt(new byte[]{}, 251)), ClickAreaType.TYPE_PICTURE);
        ClickBinder.bindClick(this, new OnClickListener() {
            @Override
            public void onClick(View view) {
                // 点击不做处理
            }
        });
    }

    public void setTemplateVideoListener(VideoMuteListener listener) {
        templateVideoListener = listener;
    }

    /**
     * Callback receiving each mute change after the player has applied it.
     */
    public interface VideoMuteListener {
        void onMuteChanged(boolean isMute);
    }

    @Override
    public ImageView getBackgroundImageView() {
        return backgroundImageView;
    }

    @Override
    public TextureVideoView getTextureVideoView() {
        return textureVideoView;
    }
}
