package adsdk.core.ui.video.interstitial.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;

/**
 * The ad library's view utils under the names the interstitial video UI uses.
 */
public class AdSlot {
    public static View inflate(Context context, int layoutId, ViewGroup root) {
        return adsdk.core.impl.base.common.utils.AdSlot.inflateView(context, layoutId, root);
    }

    public static <T extends View> T findClickable(View root, int id, ClickAreaType type) {
        return adsdk.core.impl.base.common.utils.AdSlot.findClickView(root, id, type);
    }

    public static <T extends View> T find(View root, int id) {
        return adsdk.core.impl.base.common.utils.AdSlot.findView(root, id);
    }

    /** The button's text shrunk to fit once it is laid out. */
    public static void applyButtonStyle(TextView button) {
        adsdk.core.impl.base.common.utils.AdSlot.applyTextShrinkWhenReady(button);
    }
}
