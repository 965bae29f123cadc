/*
 * Requests one template ad, hands the result to the caller's load listener, and later shows or
 * releases it through the holder. loadAd stores the listener and builds a one-ad request. The
 * request callback goes through the static dispatch helpers to the instance notify methods. On
 * success, passDspWeight runs before notifyAdLoaded, so the listener receives any weight data
 * before onAdLoaded. The info kept in adInfo is what showAd hands to the holder.
 */
package adsdk.core.base.impl.module.template.model;

import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.TemplateAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;

import u8975u8070u6b1au77d8u6b1au7e92u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u6b1au8975u8975u7e92u77d8u6b1au6b1au8070u6b1au6b1a.AdLogger;
import ads.NativeAd2.core.internal.impl.template.controller.ActivityHolder;

/**
 * 模板广告数据模型，管理广告生命周期和数据加载
 */
public class TemplateAdModel {
    // 广告信息
    public BaseAdInfo adInfo;
    // 负责广告展示与销毁的持有者
    public ActivityHolder holder = new ActivityHolder();
    // 模板广告加载监听器
    public TemplateAd.TemplateAdLoadListener  listener;

    /**
     * 供请求回调使用：广告加载失败
     */
    public static void dispatchLoadFailed(TemplateAdModel model,
            adsdk.core.base.impl.module.util.error.AdError error) {
        // Static forwarders let the anonymous request callback reach the instance methods; model
        // must be non-null or the call throws.
        model.notifyAdLoadFailed(error);
    }

    /**
     * 供请求回调使用：透传DSP权重
     */
    public static void dispatchDspWeight(TemplateAdModel model, BaseAdInfo info) {
        model.passDspWeight(info);
    }

    /**
     * 供请求回调使用：广告加载成功
     */
    public static void dispatchLoaded(TemplateAdModel model, BaseAdInfo info) {
        model.notifyAdLoaded(info);
    }

    /**
     * 开始加载广告数据
     */
    public void loadAd(String tagId, TemplateAd.TemplateAdLoadListener listener) {
        AdLogger.logD(Base64DecryptUtils.decrypt(new byte[]{}, 230), HexDecryptUtils.decrypt(new byte[]{}, 117));
        // Callbacks read this field when they fire, so a later loadAd call replaces the listener
        // that an earlier, still pending request will notify.
        this.listener = listener;
        adsdk.core.base.impl.module.request.config.AdRequest adRequest = new adsdk.core.base.impl.module.request.config.AdRequest();
        // Only one ad is requested, and only the first list entry is used anyway.
        adRequest.adCount = 1;
        adRequest.tagId = tagId;
        adRequest.adType = String.valueOf(0);
        adRequest.listener = new adsdk.core.base.impl.module.request.AdRequestListener() {
            @Override
            public void onLoad(List<BaseAdInfo> respList) {
                // A null or empty response is reported as ERROR_2001 instead of success.
                if (respList != null && respList.size() > 0) {
                    // 只使用第一条广告数据
                    BaseAdInfo info = respList.get(0);
                    if (info != null) {
                        AdLogger.logD(Base64DecryptUtils.decrypt(new byte[]{}, 191), Base64DecryptUtils.decrypt(new byte[]{}, 127));

                        // Weight is passed first so the listener has it before onAdLoaded fires;
                        // both calls receive the same info object.
                        TemplateAdModel.dispatchDspWeight(TemplateAdModel.this, info);
                        TemplateAdModel.dispatchLoaded(TemplateAdModel.this, info);
                    } else {
                        // 广告数据为空，通知加载失败
                        TemplateAdModel.dispatchLoadFailed(TemplateAdModel.this, new adsdk.core.base.impl.module.util.error.AdError(MimoAdError.ERROR_2001));
                    }
                } else {
                    // 广告数据为空，通知加载失败
                    TemplateAdModel.dispatchLoadFailed(TemplateAdModel.this, new adsdk.core.base.impl.module.util.error.AdError(MimoAdError.ERROR_2001));
                }
            }

            @Override
            public void onError(adsdk.core.base.impl.module.util.error.AdError error) {
                // 广告加载请求出错，通知加载失败
                AdLogger.logE(HexDecryptUtils.decrypt(new byte[]{}, 52), HexDecryptUtils.decrypt(new byte[]{}, 138) + error.getErrorCode());
                // The request error is forwarded unchanged; error must be non-null because its
                // code is read in the log line above.
                TemplateAdModel.dispatchLoadFailed(TemplateAdModel.this, error);
            }
        };
        // Results come back only through the listener assigned above; nothing is returned here.
        adsdk.core.base.impl.module.request.manager.AdRequestManager.getInstance().execute(adRequest);

    }

    /**
     * 通过反射将DSP权重透传给加载监听器
     */
    public final void passDspWeight(BaseAdInfo info) {
        // Without weight data this step is skipped, but the caller still reports the load as
        // successful afterwards.
        if (info.getDspWeight() == null) {
            AdLogger.logD(Base64DecryptUtils.decrypt(new byte[]{}, 11), Base64DecryptUtils.decrypt(new byte[]{}, 93));
            return;
        }
        try {
            // Only listeners whose class string contains the expected text get the weight; a null
            // listener throws here and is caught below.
            if (!listener.getClass().toString().contains(Base64DecryptUtils.decrypt(new byte[]{}, 144))) {
                return;
            }
            Class<?> implClass = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 102));
            // The method is looked up by name with a single JSONArray parameter, matching the
            // value from getDspWeight.
            Method implMethod = implClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 139), JSONArray.class);
            implMethod.setAccessible(true);
            // If the listener is not an instance of the looked-up class, invoke throws and the
            // catch below handles it.
            implMethod.invoke(listener, info.getDspWeight());
        } catch (Exception e) {
            // Reflection failures are only logged, so they never stop the load from being reported
            // as successful.
            AdLogger.logException(HexDecryptUtils.decrypt(new byte[]{}, 203), Base64DecryptUtils.decrypt(new byte[]{}, 189), e);
        }
    }

    /**
     * 广告数据加载成功
     * 将数据保存到模型中并通知广告加载监听器
     */
    public final void notifyAdLoaded(BaseAdInfo info) {
        AdLogger.logD(Base64DecryptUtils.decrypt(new byte[]{}, 203), HexDecryptUtils.decrypt(new byte[]{}, 19));
        // adInfo is stored even when no listener is set, so showAd can still use it.
        this.adInfo = info;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    /**
     * 广告数据加载失败
     * 通知广告加载监听器
     */
    public final void notifyAdLoadFailed(adsdk.core.base.impl.module.util.error.AdError error) {
        StringBuilder errorInfo = new StringBuilder();
        // Log text is prefix + error code + separator + error message.
        errorInfo.append(Base64DecryptUtils.decrypt(new byte[]{}, 67)).append(error.getErrorCode()).append(Base64DecryptUtils.decrypt(new byte[]{}, 30)).append(error.getErrorMessage());
        AdLogger.logE(HexDecryptUtils.decrypt(new byte[]{}, 239), errorInfo.toString());

        if (listener != null) {
            // The listener receives the code and message separately, not the AdError object.
            listener.onAdLoadFailed(error.getErrorCode(), error.getErrorMessage());
        }
    }

    /**
     * 释放广告资源
     */
    public void destroy() {
        AdLogger.logD(HexDecryptUtils.decrypt(new byte[]{}, 68), HexDecryptUtils.decrypt(new byte[]{}, 184));
        // holder is a public field set at construction, so this check only matters if it is
        // reassigned to null.
        if (holder != null) {
            holder.destroy();
        }

    }

    /**
     * 展现广告
     */
    public void showAd(ViewGroup parent, TemplateAd.TemplateAdInteractionListener listener) {
        AdLogger.logD(Base64DecryptUtils.decrypt(new byte[]{}, 230), Base64DecryptUtils.decrypt(new byte[]{}, 79));
        // Passes whatever adInfo holds, which stays null until a load succeeds; this interaction
        // listener is separate from the load listener.
        holder.show(adInfo, parent, listener);
    }
}
