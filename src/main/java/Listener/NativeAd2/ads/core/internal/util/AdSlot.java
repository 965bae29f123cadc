/*
 * Static pass-throughs to the library's view utility of the same name: inflating a layout id,
 * finding a view typed to the caller's T, and reading a view's click area.
 */
package Listener.NativeAd2.ads.core.internal.util;

import android.content.Context;
import android.view.View;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;

/**
 * The ad library's view utils under the names the feed renderer uses.
 */
public class AdSlot {
    public static View inflate(Context context, int layoutId) {
        return adsdk.core.impl.base.common.utils.AdSlot.inflateView(context, layoutId);
    }

    public static <T extends View> T findView(View view, int id) {
        return adsdk.core.impl.base.common.utils.AdSlot.findView(view, id);
    }

    public static ClickAreaType getClickArea(View view) {
        return adsdk.core.impl.base.common.utils.AdSlot.getClickArea(view);
    }
}
