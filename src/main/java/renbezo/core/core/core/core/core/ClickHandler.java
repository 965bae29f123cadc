package renbezo.core.core.core.core.core;

import android.content.Context;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/**
 * The ad library's click handler (deeplink, else landing page) under the names the splash uses.
 */
public class ClickHandler<T extends BaseAdInfo> extends ads.NativeAd2.core.internal.impl.click.ClickHandler<T> {
    public ClickHandler(Context context, renbezo.core.core.core.core.tracker.AdEventTracker<T> tracker) {
        super(context, null);
    }

    public boolean canClick(T info, ClickAreaType type) {
        return isClickable(info, type);
    }
}
