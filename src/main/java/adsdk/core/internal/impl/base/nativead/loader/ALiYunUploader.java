/*
 * Loads a single native ad for a tag id and hands it to a caller's NativeAd listener. loadAd
 * stores the listener, builds a one-ad AdRequest and sends it through AdManager. Results come back
 * on the main thread: success goes through onAdsLoaded, errors through notifyLoadFailed. The
 * shared activityHolder takes the bound view and the loaded ad info until release finishes it.
 */
package adsdk.core.internal.impl.base.nativead.loader;

import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;

import u8975u8070u6b1au77d8u6b1au7e92u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u6b1au8975u8975u7e92u77d8u6b1au6b1au8070u6b1au6b1a.AdLogger;
import adsdk.core.internal.impl.base.common.MainThreadRunner;
import Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.common.error.EmptyMarker;
import adsdk.core.internal.impl.base.request.AdLoadListener;
import adsdk.core.internal.impl.base.request.manager.AdManager;
import adsdk.core.internal.impl.base.request.model.AdRequest;

/** 原生广告加载 **/
public class ALiYunUploader {

    /**
     * Shared holder that receives the view from bindAdView and the ad info from onAdsLoaded;
     * release finishes it.
     */
    public ActivityHolder activityHolder = new ActivityHolder();
    /**
     * Set by loadAd and read by every callback path, so a later loadAd call redirects results of
     * earlier requests too.
     */
    public NativeAd.NativeAdLoadListener loadListener;

    /**
     * 绑定广告视图和交互监听
     */
    public void bindAdView(View view,final NativeAd.NativeAdInteractionListener interactionListener){
        activityHolder.bindView(view, interactionListener);
    }

    public final void reportDspWeight(BaseAdInfo info) {
        // Without a weight, the method logs and returns without touching the listener.
        if (info.getDspWeight() == null) {
            AdLogger.log(HexDecryptUtils.decrypt(new byte[]{}, 78), Base64DecryptUtils.decrypt(new byte[]{}, 18));
            return;
        }
        // 监听器类名匹配时，通过反射把 DSP 权重传给它
        try {
            // Class.toString() yields "class " or "interface " plus the full name, so this is a
            // substring match against that text. A null listener throws here and is caught and
            // logged below.
            String listenerName = loadListener.getClass().toString();
            if (listenerName.contains(Base64DecryptUtils.decrypt(new byte[]{}, 175))) {
                Class<?> cls = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 218));
                Method dspMethod = cls.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 149), JSONArray.class);
                dspMethod.setAccessible(true);
                dspMethod.invoke(loadListener, info.getDspWeight());
            }
        } catch (Exception e) {
            AdLogger.error(HexDecryptUtils.decrypt(new byte[]{}, 81), HexDecryptUtils.decrypt(new byte[]{}, 232), e);
        }
    }


    /**
     * The listener is stored before the request is sent so that callbacks arriving later can reach
     * it.
     */
    public void loadAd(String tagId, NativeAd.NativeAdLoadListener listener) {
        loadListener = listener;
        AdRequest adRequest = new AdRequest();
        adRequest.adCount = 1;
        adRequest.tagId = tagId;
        adRequest.adType = String.valueOf(1);
        adRequest.listener = new AdLoadListener() {
            @Override
            public void onLoaded(final List<BaseAdInfo> ads) {
                // Both callbacks are moved to the main thread, so the listener methods run there.
                MainThreadRunner.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        onAdsLoaded(ads);
                    }
                });
            }

            @Override
            public void onError(final EmptyMarker marker) {
                MainThreadRunner.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        notifyLoadFailed(marker);
                    }
                });
            }
        };
        AdManager.get().request(adRequest);
    }

    /**
     * Only the first entry is used. For example, [null, ad] fails with ERROR_2001 even though a
     * second ad exists.
     */
    public final void onAdsLoaded(List<BaseAdInfo> ads) {
        if (ads != null && ads.size() > 0) {
            BaseAdInfo adInfo = ads.get(0);
            if (adInfo != null) {
                // The weight is reported and the info is bound before onAdLoadSuccess, so the
                // listener sees a prepared holder.
                reportDspWeight(adInfo);
                activityHolder.bindInfo(adInfo);
                NativeAd2 nativeAd = new NativeAd2();
                nativeAd.setInfo(adInfo);
                // With no listener, the ad is built but not delivered.
                if (loadListener != null) {
                    loadListener.onAdLoadSuccess(nativeAd);
                }
            } else {
                notifyLoadFailed(new EmptyMarker(MimoAdError.ERROR_2001));
            }
        } else {
            notifyLoadFailed(new EmptyMarker(MimoAdError.ERROR_2001));
        }
    }

    public final void notifyLoadFailed(EmptyMarker marker) {
        if (loadListener != null) {
            loadListener.onAdLoadFailed(marker.getCode(), marker.getMessage());
        }
    }

    /**
     * The holder is finished, but loadListener is kept, so pending callbacks can still reach it.
     */
    public void release() {
        if (activityHolder != null) {
            activityHolder.finish();
        }
    }

}
