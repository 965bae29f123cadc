package adsdk.engine.internal.ad.common.click;

import android.content.Context;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/**
 * The ad library's click handler (deeplink, else landing page) under the names the banner presenter uses.
 */
public class ClickHandler<T extends BaseAdInfo> extends ads.NativeAd2.core.internal.impl.click.ClickHandler<T> {
    public ClickHandler(Context context, adsdk.engine.internal.ad.common.tracker.AdEventTracker<T> tracker) {
        super(context, null);
    }

    public boolean canHandleClick(T info, ClickAreaType type) {
        return isClickable(info, type);
    }
}
