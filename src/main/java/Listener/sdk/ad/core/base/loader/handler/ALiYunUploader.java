/*
 * Starts a feed ad load for a FeedAdView through one lazily created shared instance. upload first
 * checks the device's network state. With no connection, it hands a new NativeAd2 (only its slot
 * id set) back through the view's uploader and stops. Otherwise it passes the view to the
 * request-side loader in adLoader. Failing both the WiFi and 4G checks only logs a warning and
 * does not stop the load. Exceptions on this path are logged and not rethrown.
 */
package Listener.sdk.ad.core.base.loader.handler;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.utils.network.AdNetType;

import Listener.sdk.ad.core.base.loader.view.FeedAdView;
import u8975u8070u6b1au77d8u6b1au7e92u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u6b1au8975u8975u7e92u77d8u6b1au6b1au8070u6b1au6b1a.AdLogger;
import adsdk.core.impl.base.common.utils.AppContextProvider;
import Listener.sdk.ad.core.base.util.model.NativeAd2;
import com.miui.zeus.mimo.sdk.utils.network.NetState;

public class ALiYunUploader implements EmptyMarker {

    public static ALiYunUploader instance;
    /**
     * Created once per instance, so every upload call on the singleton shares this loader.
     */
    public adsdk.core.internal.ads.impl.request.ALiYunUploader adLoader = new adsdk.core.internal.ads.impl.request.ALiYunUploader();

    /**
     * 单例
     */
    public static EmptyMarker getInstance() {
        // Double-checked: the outer test skips the lock once the instance exists, and the inner
        // test stops a thread that waited on the lock from creating a second one.
        if (instance == null) {
            synchronized (ALiYunUploader.class) {
                if (instance == null) {
                    instance = new ALiYunUploader();
                }
            }
        }
        return instance;
    }

    @Override
    public void upload(FeedAdView paramFeedAdView) {
        AdLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 167), Base64DecryptUtils.decrypt(new byte[]{}, 84));
        try {
            boolean hasNetwork;
            Context context = AppContextProvider.getContext();
            if (app.ads.sdk.core.internal.support.util.EmptyMarker.getNetState(context) == NetState.NONE) {
                // 没有网络
                AdLogger.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 196), Base64DecryptUtils.decrypt(new byte[]{}, 82));
                NativeAd2 result = new NativeAd2();
                result.setSlotId(Base64DecryptUtils.decrypt(new byte[]{}, 160));
                // The result goes back through the view's own uploader, so this branch reports to
                // the view instead of submitting.
                paramFeedAdView.uploader.upload(result);
                return;
            }
            // 不是wifi或4g的情况
            hasNetwork = app.ads.sdk.core.internal.support.util.EmptyMarker.isNetAllowed(context, AdNetType.NETWORK_WIFI.value()) || app.ads.sdk.core.internal.support.util.EmptyMarker.isNetAllowed(context, AdNetType.NETWORK_4G.value());
            if (!hasNetwork) {
                AdLogger.logWarn(HexDecryptUtils.decrypt(new byte[]{}, 232), Base64DecryptUtils.decrypt(new byte[]{}, 198));
            }
            AdLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 78), Base64DecryptUtils.decrypt(new byte[]{}, 137));
            adLoader.submit(paramFeedAdView);
        } catch (Exception e) {
            AdLogger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 191), Base64DecryptUtils.decrypt(new byte[]{}, 226), e);
        }
    }
}
