package ads.NativeAd2.core.internal.impl.click;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import ads.NativeAd2.core.internal.impl.tracking.AdEventTracker;

/**
 * Handles a click on an ad: opens its deeplink, else its landing page, from the activity it was shown in.
 */
public class ClickHandler<T extends BaseAdInfo> {
    public Context context;
    public AdEventTracker<T> tracker;

    public ClickHandler(Context context, AdEventTracker<T> tracker) {
        this.context = context;
        this.tracker = tracker;
    }

    /** An ad with somewhere to go can be clicked on any area. */
    public boolean isClickable(T info, ClickAreaType type) {
        return info != null && context != null
                && (!TextUtils.isEmpty(info.getDeeplink()) || !TextUtils.isEmpty(info.getActionUrl()));
    }

    public void handleClick(T info, ClickAreaType type) {
        String url = !TextUtils.isEmpty(info.getDeeplink()) ? info.getDeeplink() : info.getActionUrl();
        Activity activity = info.getLaunchActivity();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (activity == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            (activity != null ? activity : context).startActivity(intent);
        } catch (Exception ignored) {
            // nothing on the device opens it; fall back to the landing page if there is one
            String actionUrl = info.getActionUrl();
            if (TextUtils.isEmpty(actionUrl) || url.equals(actionUrl)) return;
            Intent fallback = new Intent(Intent.ACTION_VIEW, Uri.parse(actionUrl));
            if (activity == null) fallback.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                (activity != null ? activity : context).startActivity(fallback);
            } catch (Exception alsoIgnored) {
                // nothing on the device opens the landing page either
            }
        }
    }

    public void release() {
        context = null;
        tracker = null;
    }
}
