/*
 * Builds analytics actions for ad events and uploads them on a background executor through one
 * shared Analytics instance. The static initializer fetches that instance from the app context
 * once, when the class is first used, and sets its debug mode. createAction assembles the event
 * parameters and adds the app and SDK parameters from addCommonParams. trackEvent and trackAdEvent
 * build such actions and pass them to track, which checks the global switch and its inputs before
 * queuing the upload. The ID type attached to each event depends on the app-wide tracking setting.
 */
package adsdk.core.internal.shared.base.utils.tracking;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.xiaomi.analytics.Action;
import com.xiaomi.analytics.Actions;
import com.xiaomi.analytics.Analytics;
import com.xiaomi.analytics.LogEvent;

import u8975u8070u6b1au77d8u6b1au7e92u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u6b1au8975u8975u7e92u77d8u6b1au6b1au8070u6b1au6b1a.AdLogger;
import adsdk.core.impl.base.common.utils.AppContextProvider;
import app.ads.core.common.base.util.device.DeviceUtils;

/**
 * 埋点工具类
 */
public final class EmptyMarker {
    /**
     * Created in the static block and returned by androidId(); every upload goes through this one
     * instance.
     */
    public static Analytics analytics;
    /**
     * Global switch checked at the start of track and changed through setEnabled; when it is
     * false, events are dropped without any log line.
     */
    public static boolean  trackingEnabled = true;

    static {
        analytics = Analytics.getInstance(AppContextProvider.getContext());
        analytics.setDebugOn(AppContextProvider.isDebug());
    }

    public static LogEvent.IdType getIdType() {
        return resolveIdType();
    }

    /**
     * Events use the GUID identifier only when the app-wide tracking setting is on; otherwise the
     * default type is sent.
     */
    public static LogEvent.IdType resolveIdType() {
        if (!AppContextProvider.isTrackingOn()) {
            return LogEvent.IdType.TYPE_DEFAULT;
        }
        return LogEvent.IdType.TYPE_GUID;
    }

    public static void addCommonParams(Context context, Action action) {
        String pkg = context.getPackageName();
        action.addParam(Base64DecryptUtils.decrypt(new byte[]{}, 45), pkg)
                .addParam(Base64DecryptUtils.decrypt(new byte[]{}, 67), Base64DecryptUtils.decrypt(new byte[]{}, 5))
                .addParam(Base64DecryptUtils.decrypt(new byte[]{}, 88), DeviceUtils.getSelfVersionCode(context))
                .addParam(Base64DecryptUtils.decrypt(new byte[]{}, 38), AppContextProvider.getSdkVersion())
                .addParam(Base64DecryptUtils.decrypt(new byte[]{}, 138), HexDecryptUtils.decrypt(new byte[]{}, 219));
    }

    public static void track(final String trackerName, final Action action) {
        if (!trackingEnabled) {
            return;
        }
        // A null action or an empty tracker name is logged and dropped instead of queued.
        if (action != null && !TextUtils.isEmpty(trackerName)) {
            // 在后台线程中上报
            Listener.ads.sdk.core.internal.utils.ALiYunUploader.executor.execute(new Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.common.task.EmptyMarker(Base64DecryptUtils.decrypt(new byte[]{}, 109),
                    Base64DecryptUtils.decrypt(new byte[]{}, 138)) {
                @Override
                public void execute() throws Exception {
                    // getIdType is evaluated when the task runs on the executor, not when track is
                    // called, so a change to the tracking setting in between affects the queued
                    // event.
                    EmptyMarker.androidId().getTracker(trackerName)
                            .track(HexDecryptUtils.decrypt(new byte[]{}, 233), action, getIdType());
                }
            });
        } else {
            AdLogger.log(HexDecryptUtils.decrypt(new byte[]{}, 29), HexDecryptUtils.decrypt(new byte[]{}, 97));
        }
    }

    public static void trackEvent(String keyWord, String streamId, String slotId, long startTime, String traceId) {
        // traceId is passed last, so createAction stores it under its keyWord parameter; position
        // and asset are sent as empty strings.
        Action action = createAction(keyWord, streamId, startTime, AppContextProvider.getContext(), slotId, "", "", traceId);
        track(HexDecryptUtils.decrypt(new byte[]{}, 105), action);
    }

    public static void setEnabled(boolean enabled) {
        trackingEnabled = enabled;
    }

    public static Action createAction(String type, String streamId,
                                      long startTime, Context context, String slotId,
                                      String positionId, String assetId, String keyWord) {
        long clickTime = System.currentTimeMillis();
        // Elapsed milliseconds from startTime to now; e.g. a startTime taken 1500 ms before this
        // call gives timeTrace 1500, while a startTime of 0 gives the whole current epoch time.
        long timeTrace = clickTime - startTime;
        Action action = Actions.newCustomAction()
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 38), slotId)
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 180), type)
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 108), streamId)
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 210), timeTrace)
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 176), positionId)
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 79), assetId)
                .addParam(Base64DecryptUtils.decrypt(new byte[]{}, 109), keyWord);
        // Common app and SDK parameters are added after the event fields, so every action built
        // here carries both sets.
        addCommonParams(context, action);
        return action;
    }

    /**
     * 广告埋点
     *
     * @param action    行为
     * @param info      广告数据
     * @param startTime 开始时间，用于计算耗时
     */
    public static void trackAdEvent(String action, BaseAdInfo info,
                                    String slotId,
                                    String streamId,
                                    long startTime, String traceId) {
        Context context = AppContextProvider.getContext();
        // Arguments go by position: the first asset URL fills the streamId parameter, the streamId
        // argument fills positionId, the ad ID fills assetId and traceId fills keyWord. info must
        // be non-null, because it is read before anything is checked.
        Action adAction = createAction(action,
                info.getFirstAssetUrl(),
                startTime,
                context,
                slotId, streamId, String.valueOf(info.getId()), traceId);

        EmptyMarker.track(Base64DecryptUtils.decrypt(new byte[]{}, 62), adAction);
    }

    /**
     * Returns the instance set up in the static block; track calls it to look up the named
     * tracker.
     */
    public static Analytics androidId() {
        return analytics;
    }
}
