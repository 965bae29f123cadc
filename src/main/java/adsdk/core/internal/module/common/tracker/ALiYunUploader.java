/*
 * Tracker built on the base tracking class: createAction builds an analytics action and
 * notifyAction sends it through trackEvent.
 */
package adsdk.core.internal.module.common.tracker;

import android.content.Context;

import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.xiaomi.analytics.AdAction;

/**
 * Base of the monitor-URL tracker: builds and sends ad actions through the ad tracking base.
 */
public class ALiYunUploader extends sdk.core.internal.impl.ad.tracking.ALiYunUploader {
    public Context appContext;
    public String url;

    public ALiYunUploader(Context context, String url) {
        super(context, url);
        // appContext takes the context field the superclass constructor stored, not the raw
        // argument.
        this.appContext = this.context;
        this.url = url;
    }

    /**
     * Only builds the action; nothing is sent until the result is passed to notifyAction.
     */
    public AdAction createAction(String actionName, AdEvent adEvent, DownloadWorker worker, String passBack) {
        return buildAction(actionName, adEvent, null, passBack);
    }

    public void notifyAction(AdAction adAction) {
        trackEvent(adAction);
    }
}
