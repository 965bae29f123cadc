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
        String actionUrl = info.getActionUrl();
        if (!open(url, info.getLaunchActivity()) && !TextUtils.isEmpty(actionUrl) && !url.equals(actionUrl)) {
            // nothing on the device opens the deeplink: its landing page
            open(actionUrl, info.getLaunchActivity());
        }
    }

    /** Opens the url from the activity (else as a new task); false when nothing on the device opens it. */
    private boolean open(String url, Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (activity == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            (activity != null ? activity : context).startActivity(intent);
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    public void release() {
        context = null;
        tracker = null;
    }
}
