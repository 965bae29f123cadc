/*
 * Reports ad events off the calling thread: each report call queues a task on the shared
 * AltComponentKey executor, which builds an action and tracks it.
 */
package sdk.core.internal.impl.ad.tracking;

import android.content.Context;

import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.xiaomi.analytics.AdAction;

import adsdk.internal.core.common.base.util.AltComponentKey;

public class ActivityHolder extends ALiYunUploader {
    public ActivityHolder(Context context, String trackerId) {
        super(context, trackerId);
    }

    public void report(final AdEvent adEvent, final String other) {
        AltComponentKey.executor.execute(new Runnable() {
            @Override
            public void run() {
                // The report info passed here is null, so only the common parameters, the event
                // name and other are attached.
                AdAction adAction = buildAction(actionName, adEvent, null, other);
                trackEvent(adAction);
            }
        });
    }
}
