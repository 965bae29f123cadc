/*
 * Forwards view inflation and lookups to the shared ad view utils, under the names the banner view
 * calls.
 */
package adsdk.internal.core.impl.shared.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;

/**
 * The ad library's view utils under the names the banner view uses.
 */
public class AdSlot {
    public static View inflate(Context context, int layoutId, ViewGroup container) {
        return adsdk.core.impl.base.common.utils.AdSlot.inflateView(context, layoutId, container);
    }

    /**
     * Looks up a view that belongs to a click area, so the click area type is passed on with the
     * id.
     */
    public static <T extends View> T findView(View root, int id, ClickAreaType type) {
        return adsdk.core.impl.base.common.utils.AdSlot.findClickView(root, id, type);
    }

    /**
     * Looks up a child by id only, with no click area attached.
     */
    public static <T extends View> T findChild(View root, int id) {
        return adsdk.core.impl.base.common.utils.AdSlot.findView(root, id);
    }
}
