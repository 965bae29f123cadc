package Listener.sdk.ad.core.base.loader.handler;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.utils.network.AdNetType;

import Listener.sdk.ad.core.base.loader.AdLoader;
import Listener.sdk.ad.core.base.loader.view.FeedAdView;
import Listener.sdk.ad.core.base.util.AdLogger;
import Listener.sdk.ad.core.base.util.AppContextProvider;
import Listener.sdk.ad.core.base.util.model.NativeAd2;
import Listener.sdk.ad.core.base.util.network.NetworkUtils;

public class ALiYunUploader implements EmptyMarker {

    public static ALiYunUploader instance;
    public AdLoader adLoader = new AdLoader();

    /**
     * 单例
     */
    public static EmptyMarker getInstance() {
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
            if (!NetworkUtils.isConnected(context)) {
                // 没有网络
                AdLogger.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 196), Base64DecryptUtils.decrypt(new byte[]{}, 82));
                NativeAd2 nativeAd2 = new NativeAd2();
                nativeAd2.setSlotId(Base64DecryptUtils.decrypt(new byte[]{}, 160));
                paramFeedAdView.uploader.upload(nativeAd2);
                return;
            }
            // 不是wifi或4g的情况
            hasNetwork = NetworkUtils.isNetworkType(context, AdNetType.NETWORK_WIFI.value()) || NetworkUtils.isNetworkType(context, AdNetType.NETWORK_4G.value());
            if (!hasNetwork) {
                AdLogger.logWarn(HexDecryptUtils.decrypt(new byte[]{}, 232), Base64DecryptUtils.decrypt(new byte[]{}, 198));
            }
            AdLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 78), Base64DecryptUtils.decrypt(new byte[]{}, 137));
            adLoader.finish(paramFeedAdView);
        } catch (Exception e) {
            AdLogger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 191), Base64DecryptUtils.decrypt(new byte[]{}, 226), e);
        }
    }
}
