/*
 * Loads ad-related images into ImageViews, taking image locations from the request client's online
 * configuration. buildAdKey picks a config key and a second string by ad type and the
 * alternative-position flag, then looks both up through the request client. loadPlacementImage and
 * loadNativeLogo hand that result to ImageManager, while loadImageByType uses a built-in bitmap or
 * fixed image ids and reads no config. isAdReportable reads a per-placement integer switch, and
 * the two size helpers convert fixed dp values to pixels with the SDK context.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.core.request.AdRequestClient;
import com.qq.e.comm.plugin.image.ImageManager;
import com.qq.e.comm.plugin.model.AdItem;
import com.qq.e.comm.plugin.ad.AdType;

/**
 * AdImageLoader - 广告图片加载器工具类
 * 
 * 功能描述：
 * 提供广告相关图片（Logo等）的加载和显示功能
 * 图片地址从在线配置中获取
 */
public class AdImageLoader
{
    /**
     * 获取15dp换算后的像素值
     */
    public static int getSmallSize() {
        return SdkConfigUtil.dpToPx(SdkContext.getInstance().getContext(), 15);
    }

    /**
     * 根据广告类型和位置从在线配置获取图片地址
     */
    public static String buildAdKey(AdType adType, boolean isAlternativePosition) {
        String baseKey;
        String processedPosition;
        
        // The four full-screen and reward-video types share one base key; every other type,
        // including NATIVEUNIFIEDAD from loadNativeLogo, takes the default branch.
        switch (adType) {
            case INTERSTITIAL3_FULL:
            case REWARDVIDEOAD2:
            case UNIFIED_INTERSTITIAL_FULLSCREEN:
            case REWARDVIDEOAD:
                baseKey = HexDecryptUtils.decrypt(new byte[]{}, 85);
                // When isAlternativePosition is true, both branches pass the same second string,
                // so the flag, not the type, decides that argument.
                processedPosition = isAlternativePosition ? Base64DecryptUtils.decrypt(new byte[]{}, 207) : HexDecryptUtils.decrypt(new byte[]{}, 145);
                break;
            default:
                baseKey = HexDecryptUtils.decrypt(new byte[]{}, 227);
                processedPosition = isAlternativePosition ? Base64DecryptUtils.decrypt(new byte[]{}, 207) : Base64DecryptUtils.decrypt(new byte[]{}, 99);
                break;
        }
        
        // Every key gets a common suffix, and alternative positions add another, so one type maps
        // to two separate config entries depending on the flag.
        String adKey = baseKey + Base64DecryptUtils.decrypt(new byte[]{}, 121);
        if (isAlternativePosition) {
            adKey = adKey + Base64DecryptUtils.decrypt(new byte[]{}, 173);
        }
        
        AdRequestClient requestClient = SdkContext.getInstance().getRequestClient();
        // The looked-up string is returned as is; callers decide how to treat an empty result.
        return requestClient.getString(adKey, processedPosition);
    }

    /**
     * 加载原生广告Logo图片
     * 
     * @param logoImageView 用于显示Logo的ImageView
     */
    public static void loadLogo(ImageView logoImageView)
    {
        // Uses the default, non-alternative position.
        loadNativeLogo(logoImageView, false);
    }

    /**
     * 根据类型显示Logo图片，类型2使用内置位图
     * 
     * @param imageView 显示logo的ImageView
     * @param logoType Logo类型标识
     * @param isLargeSize 类型为1时选择的图片
     */
    public static void loadImageByType(ImageView imageView, int logoType, boolean isLargeSize)
    {
        if (imageView != null)
        {
            // Type 2 decodes a bitmap and sets it directly without going through ImageManager.
            if (2 == logoType)
            {
                imageView.setImageBitmap(BitmapUtils.decodeBitmap(HexDecryptUtils.decrypt(new byte[]{}, 65)));
            }
            else
            {
                String embeddedImageId;
                
                // Only type 1 looks at isLargeSize; any other value, such as 0 or a negative
                // number, falls to one fixed id.
                if (1 == logoType)
                {
                    embeddedImageId = isLargeSize ? HexDecryptUtils.decrypt(new byte[]{}, 33) : HexDecryptUtils.decrypt(new byte[]{}, 25);
                }
                else
                {
                    embeddedImageId = Base64DecryptUtils.decrypt(new byte[]{}, 225);
                }
                
                ImageManager.getInstance().load(embeddedImageId, imageView);
            }
        }
    }

    /**
     * 根据广告类型加载对应图片
     * 
     * @param imageView 用于显示图片的ImageView
     * @param adType 广告类型
     */
    public static void loadPlacementImage(ImageView imageView, AdType adType)
    {
        // Uses the default, non-alternative position.
        loadPlacementImage(imageView, adType, false);
    }

    /**
     * 根据广告类型加载对应图片
     * 
     * @param imageView 用于显示图片的ImageView
     * @param adType 广告类型
     * @param isAlternativePosition 是否使用备用位置配置
     */
    public static void loadPlacementImage(ImageView imageView, AdType adType, boolean isAlternativePosition)
    {
        String imageKey = buildAdKey(adType, isAlternativePosition);
        
        // A null view or an empty config result skips the load, leaving the view's current image
        // unchanged.
        if (imageView != null && !TextUtils.isEmpty(imageKey))
        {
            ImageManager.getInstance().load(imageKey, imageView);
        }
    }

    /**
     * 加载原生广告Logo图片
     * 
     * @param logoImageView 用于显示Logo的ImageView
     * @param isAlternativePosition 是否使用备用位置配置
     */
    public static void loadNativeLogo(ImageView logoImageView, boolean isAlternativePosition)
    {
        String imageKey = buildAdKey(AdType.NATIVEUNIFIEDAD, isAlternativePosition);
        // Unlike loadPlacementImage, the key and view go to ImageManager with no null or empty
        // check here.
        ImageManager.getInstance().load(imageKey, logoImageView);
    }

    /**
     * 检查在线配置中该广告对应的开关是否为1
     * 
     * @return 配置值为1时返回true，否则返回false
     */
    public static boolean isAdReportable(AdItem adItem)
    {
        boolean isAllowed = false;
        
        // A null item or an empty ad id gives false without reading config, though the lookup
        // itself is keyed by placement id.
        if (adItem != null && !TextUtils.isEmpty(adItem.getAdId()))
        {
            AdRequestClient requestClient = SdkContext.getInstance().getRequestClient();
            String configKey = adItem.getPlacementId();
            int result = requestClient.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 191), configKey, 0);
            // Only exactly 1 enables the switch; any other value, including the 0 passed as the
            // third argument, gives false.
            isAllowed = (result == 1);
        }
        
        return isAllowed;
    }

    /**
     * 获取44dp换算后的像素值
     */
    public static int getLargeSize() {
        return SdkConfigUtil.dpToPx(SdkContext.getInstance().getContext(), 44);
    }
}
