// Stand-in for the MiMo ad SDK's video view (com.miui.zeus.mimo.sdk.video.TextureVideoView): a TextureView the
// template video views hold, keeping its mute state; the SDK's player is not had.
package com.miui.zeus.mimo.sdk.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class TextureVideoView extends TextureView {
    private boolean mute;

    public TextureVideoView(Context context) {
        super(context);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean isMute() {
        return mute;
    }
}
