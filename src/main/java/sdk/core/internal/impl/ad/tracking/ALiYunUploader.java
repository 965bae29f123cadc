/*
 * Builds analytics ad actions and sends them through an Analytics tracker. buildAction creates an
 * AdAction from the event, adds app details through addCommonParams, then optional report fields,
 * the event name and extra text. trackEvent passes the finished action to the tracker chosen by
 * trackerId. The constructor must run first, because both steps read the context and Analytics
 * instance it stores.
 */
package sdk.core.internal.impl.ad.tracking;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.xiaomi.analytics.Action;
import com.xiaomi.analytics.Actions;
import com.xiaomi.analytics.AdAction;
import com.xiaomi.analytics.Analytics;

public class ALiYunUploader {
    public String actionName;
    public String trackerId;
    public Context context;
    public Analytics analytics;

    public ALiYunUploader(Context context, String trackerId) {
        // The application context is kept instead of the caller's, so the uploader does not hold
        // on to a shorter-lived context such as an activity.
        this.context = context.getApplicationContext();
        this.analytics = Analytics.getInstance(context);
        this.trackerId = trackerId;
    }

    /**
     * Adds the app's details and the client time to the action.
     */
    public void addCommonParams(Action action) {
        String packageName = context.getPackageName();
        String signatures = com.qq.ads.comm.plugin.util.SignatureUtil.getSignatureHash(context);
        action = action.addParam(HexDecryptUtils.decrypt(new byte[]{}, 95), signatures).addParam(HexDecryptUtils.decrypt(new byte[]{}, 194), packageName);
        int versionCode = app.ads.core.common.base.util.device.DeviceUtils.getVersionCode(context, packageName);
        action = action.addParam(HexDecryptUtils.decrypt(new byte[]{}, 136), versionCode);
        String channel = app.channel.ChannelProvider.getInstance().getChannel(context);
        action = action.addParam(Base64DecryptUtils.decrypt(new byte[]{}, 32), channel);
        // The time is read on each call, so every action records when it was built, in
        // milliseconds since the epoch.
        long currentTime = System.currentTimeMillis();
        action.addParam(Base64DecryptUtils.decrypt(new byte[]{}, 197), currentTime);

    }

    public void trackEvent(AdAction adAction) {
        // The tracker is looked up by trackerId on every call rather than cached.
        analytics.getTracker(trackerId).track(Base64DecryptUtils.decrypt(new byte[]{}, 1), adAction);
    }

    public AdAction buildAction(String actionName, AdEvent adEvent, AdReportInfo reportInfo, String otherParams) {
        AdAction adAction;
        // A null or empty actionName makes the action from the event name alone. Any other name is
        // passed together with the event name.
        if (TextUtils.isEmpty(actionName)) {
            adAction = Actions.newAdAction(adEvent.name());
        } else {
            adAction = Actions.newAdAction(actionName, adEvent.name());
        }
        addCommonParams(adAction);
        // Report fields are optional: when reportInfo is null, only the common parameters, the
        // event name and any otherParams are added.
        if (reportInfo != null) {
            adAction.addParam(Base64DecryptUtils.decrypt(new byte[]{}, 12), reportInfo.ab);
            adAction.addParam(HexDecryptUtils.decrypt(new byte[]{}, 158), reportInfo.serverDebug);
            adAction.addParam(Base64DecryptUtils.decrypt(new byte[]{}, 52), reportInfo.sdkType);
            adAction.addParam(Base64DecryptUtils.decrypt(new byte[]{}, 37), reportInfo.adCount);
            adAction.addParam(Base64DecryptUtils.decrypt(new byte[]{}, 124), reportInfo.sessionId);
            adAction.addParam(HexDecryptUtils.decrypt(new byte[]{}, 42), reportInfo.netStatus);
        }
        String eventName = adEvent.name();
        adAction.addParam(HexDecryptUtils.decrypt(new byte[]{}, 10), eventName);
        // With null or empty otherParams, no parameter is added for it.
        if (!TextUtils.isEmpty(otherParams)) {
            adAction.addParam(Base64DecryptUtils.decrypt(new byte[]{}, 181), otherParams);
        }
        return adAction;
    }
}
