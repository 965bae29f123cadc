/*
 * Wraps the library's ClickHandler with the feed renderer's names. onClick forwards to handleClick
 * and destroy to release, and the tracker passed in goes to the base constructor.
 */
package Listener.NativeAd2.ads.core.internal.loader;

import android.content.Context;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import ads.NativeAd2.core.internal.impl.click.ClickHandler;
import ads.NativeAd2.core.internal.impl.tracking.AdEventTracker;

/**
 * The ad click handler under the names the feed renderer uses.
 */
public class AdLoader<T extends BaseAdInfo> extends ClickHandler<T> {
    public AdLoader(Context context, AdEventTracker<T> tracker) {
        super(context, tracker);
    }

    public void onClick(T info, ClickAreaType type) {
        handleClick(info, type);
    }

    public void destroy() {
        // Call this once the handler is no longer needed.
        release();
    }
}
