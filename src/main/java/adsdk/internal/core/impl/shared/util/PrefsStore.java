package adsdk.internal.core.impl.shared.util;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * A view outline with round corners of the given radius (px).
 */
public class PrefsStore extends ViewOutlineProvider {
    public final float radius;

    public PrefsStore(float radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
