/*
 * Base for an ad or pay plug-in unit. A subclass gives its type, unit id and priority and
 * implements canShow and showAd, while this class loads the unit and routes its results. start2
 * marks the unit started and ready and registers it with the shared ActivityInitializer. loadAd
 * hooks loaderCallback into ActivityHolder, then builds, initialises and loads a fresh
 * AdUnitLoader. Each result goes through dispatchResult, which passes it on in a fixed order to
 * the listener, the log, the status reports, ActivityInitializer and the callback.
 */
package com.fenvaria.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.core.app.bridge.DownloadConfig;
import app.core.store.util.tools.AssetConfigLoader;
import app.core.store.util.tools.Logger2;
import sdk.core.ad.manager.AdLoadParams;
import sdk.core.ad.manager.ActivityHolder;
import sdk.core.ad.manager.ActivityInitializer;
import sdk.core.ad.manager.DownloadWorker;
import sdk.core.ad.manager.BridgeManager;
import sdk.core.ad.manager.AdUnitLoader;
import sdk.core.ad.model.ALiYunUploader;
import sdk.core.ad.model.AdUnitInfo;
import sdk.core.ad.callback.ConfigCallback;

public abstract class AdActivityBase {

    /**
     * When set, it is the first to hear of each result in dispatchResult; null skips it.
     */
    public DownloadWorker listener;
    /**
     * Replaced on each loadAd and null before the first one, so getAdUnitId only works after a
     * load.
     */
    public AdUnitLoader loader;
    public Callback callback;

    /**
     * Both flags are set together by start2 and are not cleared anywhere in this class.
     */
    public boolean started = false;
    public boolean ready = false;

    public boolean getReady() {
        return ready;
    }

    // The pay facade's name for getReady.
    public boolean isReady() {
        return ready;
    }

    // The plug-in's fee list, as its unit loaded it.
    public DownloadConfig getAdUnitInfo() {
        // Looks up by the subclass's getUnitId, not by the loader's id; gives null when
        // ActivityInitializer holds no info for that unit.
        AdUnitInfo info = ActivityInitializer.getInstance().getUnitInfo(getUnitId());
        return info == null ? null : info.getFeeInfo();
    }

    public String getAdUnitId() {
        return loader.getUnitId();
    }

    public AdUnitLoader getLoader() {
        return loader;
    }

    public abstract int getAdType();

    public abstract String getUnitId();

    public abstract int getPriority();

    public void onCreate(Activity activity) {}

    public void onNewIntent(Intent i) {}

    public void onResume(Activity activity) {}

    public void onPause(Activity activity) {}

    public void onFinish(Activity activity) {}

    public void onActivityResult(
            Activity activity, int requestCode, int resultCode, Intent data) {}

    public void configure(String id, String name, int type, String tag, String extra,
            String data, int width, int height, String scene) {}

    /**
     * Handed to ActivityHolder on each loadAd; it passes each loaded unit and its uploader on to
     * ActivityInitializer.onAdLoaded.
     */
    public volatile ActivityHolder.Callback loaderCallback =
            new ActivityHolder.Callback() {
                @Override
                public void onLoaded(AdUnitInfo ad, ALiYunUploader l) {
                    ActivityInitializer.getInstance()
                            .onAdLoaded(ad, l);
                }
            };

    /**
     * Replaces any earlier callback; null removes the last step of dispatchResult.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Sets ready at once, before any ad has loaded, and registers this unit so that
     * ActivityInitializer can find it.
     */
    public void start2() {
        started = true;
        ready = true;
        ActivityInitializer.getInstance()
                .register(this);
    }

    public boolean isStarted() {
        return started;
    }

    // The plug-ins' name for isStarted.
    public boolean getStarted() {
        return started;
    }

    /**
     * Loads the unit under the subclass's own unit id.
     */
    public boolean tryLoad(Context context) {
        return loadAd(context, getUnitId());
    }

    public boolean loadAd(Context context, String adUnitId) {
        // A null context returns false before anything is registered or created.
        if (context == null) return false;
        // addCallback runs on every load, so whether a repeated add is ignored depends on
        // ActivityHolder.
        ActivityHolder.getInstance()
                .addCallback(loaderCallback);

        // Each call builds a new loader and drives it with init, then load; true means a load was
        // started, not that it succeeded.
        loader = new AdUnitLoader();
        loader.init(context, adUnitId);
        loader.load();
        return true;
    }

    public abstract boolean canShow(Context context);

    public abstract void showAd(Activity activity, BridgeManager result);

    /**
     * Reads result fields unconditionally, so result must not be null.
     */
    public void dispatchResult(final BridgeManager result) {
        if (listener != null) {
            listener.onAdResult(result);
        }

        final String adId = result.getAdId();
        final int code = result.getCode();
        String text = HexDecryptUtils.decrypt(new byte[] {}, 111) + code;
        Logger2.log(HexDecryptUtils.decrypt(new byte[] {}, 96), text);

        // Only results of type 0 reach reportStatus; all results still go to ActivityInitializer
        // and the callback.
        if (result.getType() == 0) {
            reportStatus(adId, code);
        }
        ActivityInitializer.getInstance()
                .dispatch(result);
        if (callback != null) {
            callback.onResult(result);
        }
    }

    /**
     * Does nothing when ActivityHolder is disabled. Codes 10 and 11 share one report, and 104, 106
     * and 107 share another. Any other code sends no report but still goes on to the record step.
     */
    public final void reportStatus(final String adId, int code) {
        if (ActivityHolder.getInstance().isDisabled()) return;
        // 按结果码上报状态
        switch (code) {
            case 10:
            case 11:
                ActivityHolder.getInstance()
                        .report(HexDecryptUtils.decrypt(new byte[] {}, 145), adId);
                break;
            case 104:
            case 106:
            case 107:
                ActivityHolder.getInstance()
                        .report(HexDecryptUtils.decrypt(new byte[] {}, 103), adId);
                break;
        }

        // If ActivityHolder already holds this ad id under the decoded key, the id is recorded at
        // once. Otherwise a config request is scheduled, but only when AdLoadParams is enabled.
        if (ActivityHolder.getInstance().contains(Base64DecryptUtils.decrypt(new byte[] {}, 218), adId)) {
            ActivityHolder.getInstance()
                    .record(HexDecryptUtils.decrypt(new byte[] {}, 67), adId);
        } else {
            if (AdLoadParams.isEnabled()) {
                // 延迟 2 秒后请求配置，可用时记录并更新
                AssetConfigLoader.runDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                ActivityHolder.getInstance()
                                        .requestConfig(
                                                adId,
                                                new ConfigCallback() {
                                                    @Override
                                                    public void onConfigLoaded(
                                                            AdUnitInfo ad,
                                                            ALiYunUploader l) {
                                                        // A null or unavailable unit records nothing, and no
                                                        // further request is scheduled. For example, code
                                                        // 106 with an id not yet held sends one report, then
                                                        // 2000 ms later a config request that records the id
                                                        // and updates its value only if the unit is
                                                        // available.
                                                        if (ad != null && ad.isAvailable()) {
                                                            ActivityHolder.getInstance()
                                                                    .record(
                                                                            Base64DecryptUtils.decrypt(new byte[] {}, 126),
                                                                            adId);
                                                            ActivityHolder.getInstance()
                                                                    .updateValue(ad.getValue(), adId);
                                                        }
                                                    }
                                                });
                            }
                        },
                        2000L);
            }
        }
    }

    /**
     * Last receiver of each result, after ActivityInitializer has dispatched it.
     */
    public interface Callback {
        void onResult(BridgeManager result);
    }
}
