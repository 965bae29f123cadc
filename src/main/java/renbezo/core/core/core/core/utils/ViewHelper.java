/*
 * Each method passes its arguments unchanged to the matching AdSlot method, so the splash code and
 * the ad library inflate layouts, find views and read click area types in the same way.
 */
package renbezo.core.core.core.core.utils;

import android.content.Context;
import android.view.View;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;

import adsdk.core.impl.base.common.utils.AdSlot;

/**
 * The ad library's view utils under the names the splash uses.
 */
public class ViewHelper {
    public static View inflate(Context context, int layoutId) {
        return AdSlot.inflateView(context, layoutId);
    }

    public static <T extends View> T findClickableView(View root, int id, ClickAreaType type) {
        return AdSlot.findClickView(root, id, type);
    }

    public static <T extends View> T findView(View root, int id) {
        return AdSlot.findView(root, id);
    }

    public static ClickAreaType getClickAreaType(View view) {
        return AdSlot.getClickArea(view);
    }
}
