/*
 * Loads, shows and tears down full-screen interstitial ads from the mediation SDK for ad slots.
 * loadAd builds a size and orientation config for the foreground activity, loads an ad and, once
 * it is loaded, stores it in the ads map under the slot's ad id and signals the slot. showAd looks
 * up that entry, attaches interaction callbacks and shows the ad after a delay. Closing, render
 * failure, releaseAd and destroyAd each remove the entry and destroy the ad. The shown flag
 * belongs to the manager, not to a slot, and links the show callback to the close callback.
 */
package ad.banner;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.util.SparseArray;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import app.core.ad.slot.AdHost;
import app.core.ad.slot.AdRegistry;
import app.core.ad.slot.AdSlot;
import app.core.ad.report.event.Tracker;
import adsdk.core.impl.base.common.lifecycle.AppLifecycleMonitor;
import app.core.base.manager.device.DeviceConfig;
import app.core.common.util.misc.AssetConfigLoader;
import app.core.base.util.log.Logger2;

public class FullScreenAdManager {

    /**
     * Maps the int from AdSlot.getAdId() to the loaded ad. Entries are added only in the load
     * callback and removed on close, render failure, release or destroy.
     */
    public SparseArray<MMFullScreenInterstitialAd> ads = new SparseArray<>();

    public boolean validate(String... methodNames) {
        return true;
    }

    /**
     * 释放全屏插屏广告
     */
    public void releaseAd(AdSlot slot) {
        // A null slot makes the call a no-op. Otherwise the slot state is cleared even if no ad
        // was ever loaded. The registry entry is removed by the slot key, which is separate from
        // the int ad id used for the map.
        if (slot != null) {
            slot.clearState();
            MMFullScreenInterstitialAd ad = ads.get(slot.getAdId());
            if (ad != null) {
                ad.onDestroy();
                ads.remove(slot.getAdId());
            }
            AdRegistry.getInstance().removeAd(slot.getKey());
        }
    }

    /**
     * 加载全屏广告
     */
    public void loadAd(AdSlot slot) {
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 30), Base64DecryptUtils.decrypt(new byte[]{}, 119) + slot.getAdId());

        // Loading needs a foreground activity because the config binds the interstitial to it. If
        // there is none, the slot gets an error report and nothing is created.
        Activity currentActivity = AppLifecycleMonitor.getInstance().getActivity();
        if (currentActivity == null) {
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 150), Base64DecryptUtils.decrypt(new byte[]{}, 103));
            slot.reportError(Base64DecryptUtils.decrypt(new byte[]{}, 219), HexDecryptUtils.decrypt(new byte[]{}, 5), "", "");
            return;
        }

        MMAdConfig config = new MMAdConfig();
        config.supportDeeplink = true;
        config.setInsertActivity(currentActivity);
        // 设置是否横版
        if (DeviceConfig.getInstance().getOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // Landscape uses a 1920-wide by 1080-high image and view. Any other orientation value
            // falls to the portrait branch, which uses 1080 by 1920.
            config.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
            config.imageHeight = 1080;
            config.imageWidth = 1920;
            config.viewWidth = 1920;
            config.viewHeight = 1080;
        } else {
            config.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
            config.imageHeight = 1920;
            config.imageWidth = 1080;
            config.viewWidth = 1080;
            config.viewHeight = 1920;
        }

        // 创建全屏插屏广告实例
        MMAdFullScreenInterstitial interstitial;
        // The interstitial is built from the application context and the slot's placement id. The
        // activity reaches the SDK only through the config.
        interstitial = new MMAdFullScreenInterstitial(AppLifecycleMonitor.getInstance().getApplication(), slot.getSlotId());

        // 全屏插屏广告生命周期回调
        interstitial.onCreate();


        // A load error reports the SDK's error code, external code and message to the slot and
        // stores nothing. A later showAd for this slot therefore takes the missing-ad branch.
        interstitial.load(config, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 60), Base64DecryptUtils.decrypt(new byte[]{}, 113) + mmAdError.errorCode + HexDecryptUtils.decrypt(new byte[]{}, 216) + mmAdError.toString() + HexDecryptUtils.decrypt(new byte[]{}, 70) + mmAdError.errorMessage);
                slot.reportLoadError(HexDecryptUtils.decrypt(new byte[]{}, 198), "", "" + mmAdError.errorCode, Base64DecryptUtils.decrypt(new byte[]{}, 16) + mmAdError.externalErrorCode + HexDecryptUtils.decrypt(new byte[]{}, 78) + mmAdError.errorMessage);
            }

            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 7), HexDecryptUtils.decrypt(new byte[]{}, 162) + slot.getAdId());
                // The ad is stored before markLoaded and notifyLoaded, so anything reacting to the
                // notification can already find it in the map. A second load for the same id
                // replaces the earlier entry.
                ads.put(slot.getAdId(), mmFullScreenInterstitialAd);
                slot.markLoaded();
                slot.notifyLoaded();
            }

        });
    }

    /**
     * Set to false at the start of each show and to true by onAdShown. onAdClosed reads it to
     * decide whether the slot is marked closed.
     */
    public boolean shown;

    public void showAd(final AdSlot slot, final AdHost host) {
        String msg = Base64DecryptUtils.decrypt(new byte[]{}, 170) + slot.getAdId();
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 245), msg);

        final MMFullScreenInterstitialAd ad = ads.get(slot.getAdId());
        // Both early exits report an error on the slot and attach no listener, so the shown flag
        // keeps its previous value.
        if (null == host.getActivity()) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 254), Base64DecryptUtils.decrypt(new byte[]{}, 198));
            slot.reportError(Base64DecryptUtils.decrypt(new byte[]{}, 9), Base64DecryptUtils.decrypt(new byte[]{}, 214), "", "");
            return;
        }
        if (null == ad || null == host.getActivity()) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 196), Base64DecryptUtils.decrypt(new byte[]{}, 183));
            slot.reportError(HexDecryptUtils.decrypt(new byte[]{}, 36), Base64DecryptUtils.decrypt(new byte[]{}, 253), "", "");
            return;
        }
        // Reset here so that a close arriving without a prior onAdShown does not mark the slot
        // closed.
        shown = false;

        // 设置交互回调
        ad.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
            @Override
            public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 245), Base64DecryptUtils.decrypt(new byte[]{}, 246));
                slot.recordClick();
            }

            @Override
            public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                // 关闭广告
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 177), HexDecryptUtils.decrypt(new byte[]{}, 58));

                // markClosed runs only after an exposure. Clearing the state, removing the map
                // entry and destroying the ad happen either way, so a closed ad cannot be shown
                // again.
                if (FullScreenAdManager.isShown(FullScreenAdManager.this)) {
                    slot.markClosed();
                }
                slot.clearState();
                FullScreenAdManager.getAds(FullScreenAdManager.this).remove(slot.getAdId());
                mmFullScreenInterstitialAd.onDestroy();
            }

            @Override
            public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int i, String s) {
                String msg = Base64DecryptUtils.decrypt(new byte[]{}, 81) + i + HexDecryptUtils.decrypt(new byte[]{}, 63) + s;
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 99), msg);
                // Reports the SDK's numeric code and message, then drops and destroys the ad as a
                // close does. Slot state and the shown flag are left untouched.
                slot.reportError(HexDecryptUtils.decrypt(new byte[]{}, 183), "", "" + i, s);

                FullScreenAdManager.getAds(FullScreenAdManager.this).remove(slot.getAdId());
                mmFullScreenInterstitialAd.onDestroy();
            }

            @Override
            public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                // 广告曝光
                String msg = HexDecryptUtils.decrypt(new byte[]{}, 78) + slot.getAdId();
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 100), msg);

                FullScreenAdManager.setShown(FullScreenAdManager.this, true);
                slot.recordShow();
                Tracker.trackShow(slot);
            }

            @Override
            public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 131), Base64DecryptUtils.decrypt(new byte[]{}, 127));
            }

            @Override
            public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 85), Base64DecryptUtils.decrypt(new byte[]{}, 205));
            }
        });

        // 延迟 500 毫秒后展示
        AssetConfigLoader.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The activity is read again when the task runs, so it reflects the host at that
                // moment rather than at the earlier null check.
                ad.showAd(host.getActivity());
            }
        }, 500L);
    }

    /**
     * Unlike releaseAd, this touches only the map and the ad, not slot state or the registry. If
     * the slot is null or no ad is stored, the call throws inside the try, the empty catch
     * swallows the exception, and nothing further happens.
     */
    public void destroyAd(AdSlot slot) {
        try {
            int key = slot.getAdId();
            MMFullScreenInterstitialAd ad = ads.get(key);
            ads.remove(key);
            ad.onDestroy();
        } catch (Exception ignore) {
        }
    }

    /**
     * Static accessors let the anonymous listeners in showAd reach the map and the shown flag
     * through an explicit manager reference. setShown returns the value it was given.
     */
    public static SparseArray getAds(FullScreenAdManager manager) {
        return manager.ads;
    }

    public static boolean isShown(FullScreenAdManager manager) {
        return manager.shown;
    }

    public static boolean setShown(FullScreenAdManager manager, boolean shown) {
        manager.shown = shown;
        return shown;
    }
}
