package com.media;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The media frame of a feed slot view: a ratio-keeping media frame that also follows the screen orientation.
 */
public class MediaLayout extends MediaView {
    public int screenOrientation;

    public MediaLayout(Context context) {
        super(context);
    }

    public MediaLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScreenOrientation(int orientation) {
        this.screenOrientation = orientation;
    }
}
