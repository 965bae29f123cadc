/*
 * Loads, shows and finishes rewarded video ads from the mediation SDK for an AdTask, keeping one
 * loaded ad per task id. loadAd builds a config that depends on orientation. When the SDK reports
 * success, it stores the ad in ads and tells the task it has loaded. showAd must come after that,
 * since it only plays an ad already in the map. During playback the callbacks set the shared
 * rewarded flag, and closing the ad passes that flag to closeAd, which reports the outcome,
 * releases the task and drops its cached ad; destroyAd also destroys the SDK ad object.
 */
package ad.banner;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import adsdk.core.impl.base.common.lifecycle.AppLifecycleMonitor;
import app.core.ad.report.event.Tracker;
import app.core.ad.task.AdContainer;
import app.core.ad.task.AdTask;
import app.core.base.manager.device.DeviceConfig;
import app.core.base.util.log.Logger2;

public class RewardVideoHelper {

    /**
     * One flag for the whole helper, not one per task: showAd resets it to false before each play
     * and a completion or reward callback sets it, so closeAd reads the result of the most recent
     * show.
     */
    public boolean rewarded;
    /**
     * Maps task id to loaded ad; filled only by the load-success callback and emptied by closeAd
     * or destroyAd.
     */
    public HashMap<Integer, MMRewardVideoAd> ads = new HashMap<>();

    /**
     * Prefix put before every log message of this helper.
     */
    public String logPrefix = Base64DecryptUtils.decrypt(new byte[]{}, 31);

    /**
     * Returns at once; the result comes later through the listener, which either reports an error
     * or caches the ad and marks the task loaded.
     */
    public void loadAd(AdTask adTask) {
        Activity activity = AppLifecycleMonitor.getInstance().getActivity();
        // With no current activity nothing is requested from the SDK; the task only gets an event.
        if (activity == null) {
            String msg = logPrefix + HexDecryptUtils.decrypt(new byte[]{}, 114);
            Logger2.e(Base64DecryptUtils.decrypt(new byte[]{}, 237), msg);
            adTask.reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 10), HexDecryptUtils.decrypt(new byte[]{}, 21), "", "");
            return;
        }
        // The SDK object is built from the application context and the task's position id; the
        // activity reaches the SDK separately through the config.
        MMAdRewardVideo rewardVideoAd = new MMAdRewardVideo(activity.getApplication(), adTask.getPosId());
        String msg = logPrefix + Base64DecryptUtils.decrypt(new byte[]{}, 226);
        Logger2.d(Base64DecryptUtils.decrypt(new byte[]{}, 48), msg);
        MMAdConfig mAdConfig = new MMAdConfig();
        // Both orientation branches below overwrite these sizes, so the sizes actually used come
        // only from the device orientation.
        mAdConfig.imageWidth = 1080;
        mAdConfig.imageHeight = 1920;
        mAdConfig.rewardCount = 5;
        mAdConfig.rewardName = HexDecryptUtils.decrypt(new byte[]{}, 108);
        mAdConfig.userId = HexDecryptUtils.decrypt(new byte[]{}, 29);
        // Only the exact landscape constant counts as horizontal and any other value takes the
        // vertical branch; landscape gives 1920 by 1080 for image and view, anything else 1080 by
        // 1920.
        boolean horizontal = DeviceConfig.getInstance().getOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        if (horizontal) {
            mAdConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
            mAdConfig.imageHeight = 1080;
            mAdConfig.imageWidth = 1920;
            mAdConfig.viewWidth = 1920;
            mAdConfig.viewHeight = 1080;
        } else {
            mAdConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
            mAdConfig.imageHeight = 1920;
            mAdConfig.imageWidth = 1080;
            mAdConfig.viewWidth = 1080;
            mAdConfig.viewHeight = 1920;
        }

        // Activity the SDK uses to present the video.
        mAdConfig.setRewardVideoActivity(activity);
        MMAdRewardVideo.RewardVideoAdListener mRewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                // Logs the SDK code, external code and message, then reports them on the task as
                // an error with the code in its own field.
                String msg = logPrefix + HexDecryptUtils.decrypt(new byte[]{}, 152) + mmAdError.errorCode +
                        Base64DecryptUtils.decrypt(new byte[]{}, 61) + mmAdError.externalErrorCode +
                        HexDecryptUtils.decrypt(new byte[]{}, 197) + mmAdError.errorMessage;
                Logger2.e(HexDecryptUtils.decrypt(new byte[]{}, 154), msg);
                adTask.reportError(HexDecryptUtils.decrypt(new byte[]{}, 50), "", "" + mmAdError.errorCode,
                        Base64DecryptUtils.decrypt(new byte[]{}, 238) + mmAdError.externalErrorCode +
                                HexDecryptUtils.decrypt(new byte[]{}, 224) + mmAdError.errorMessage);
            }

            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd mmAdRewardVideo) {
                String msg = logPrefix + HexDecryptUtils.decrypt(new byte[]{}, 208);
                Logger2.d(HexDecryptUtils.decrypt(new byte[]{}, 223), msg);
                // The ad is cached under the task id before the task is notified, so a later
                // showAd for that task finds it.
                ads.put(adTask.getId(), mmAdRewardVideo);
                adTask.onLoaded();
                adTask.onLoadFinished();
            }
        };
        rewardVideoAd.load(mAdConfig, mRewardVideoAdListener);
    }

    /**
     * Returns true for any arguments; whether an ad is really loaded is checked only in showAd
     * through the cache.
     */
    public boolean isAvailable(String... params) {
        return true;
    }

    /**
     * The container argument is not used here; the SDK presents the ad on the current activity.
     */
    public void showAd(AdTask adTask, AdContainer container) {
        MMRewardVideoAd rewardVideoAd = ads.get(adTask.getId());
        Activity activity = AppLifecycleMonitor.getInstance().getActivity();
        if (activity == null) {
            String msg = logPrefix + HexDecryptUtils.decrypt(new byte[]{}, 75);
            Logger2.e(Base64DecryptUtils.decrypt(new byte[]{}, 117), msg);
            adTask.reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 158),
                    HexDecryptUtils.decrypt(new byte[]{}, 120),
                    "", "");
            return;
        }
        // A null here means loading never succeeded for this task id, or closeAd or destroyAd
        // already removed the ad.
        if (rewardVideoAd != null) {
            // Reset before each play so that a reward from an earlier show cannot carry over into
            // this one.
            rewarded = false;
            rewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                @Override
                public void onAdClicked(MMRewardVideoAd ad) {
                    String msg = logPrefix + Base64DecryptUtils.decrypt(new byte[]{}, 170);
                    Logger2.d(Base64DecryptUtils.decrypt(new byte[]{}, 217), msg);
                    adTask.onClicked();
                }

                @Override
                public void onAdVideoComplete(MMRewardVideoAd ad) {
                    String msg = logPrefix + HexDecryptUtils.decrypt(new byte[]{}, 36);
                    Logger2.d(Base64DecryptUtils.decrypt(new byte[]{}, 101), msg);
                    // Finishing the video counts as earning the reward, as does onAdReward, so
                    // either callback alone is enough for closeAd to report success.
                    rewarded = true;
                }

                @Override
                public void onAdVideoSkipped(MMRewardVideoAd ad) {
                    // A skip only logs; rewarded keeps its value, so a skip with no reward
                    // callback ends as unrewarded on close.
                    String msg = logPrefix + Base64DecryptUtils.decrypt(new byte[]{}, 198);
                    Logger2.d(Base64DecryptUtils.decrypt(new byte[]{}, 216), msg);
                }

                @Override
                public void onAdReward(MMRewardVideoAd ad, MMAdReward mmAdReward) {
                    String msg = logPrefix + HexDecryptUtils.decrypt(new byte[]{}, 77);
                    Logger2.d(Base64DecryptUtils.decrypt(new byte[]{}, 65), msg);
                    rewarded = true;
                }

                @Override
                public void onAdClosed(MMRewardVideoAd ad) {
                    String msg = logPrefix + HexDecryptUtils.decrypt(new byte[]{}, 18);
                    Logger2.d(Base64DecryptUtils.decrypt(new byte[]{}, 144), msg);
                    // Closing is the only point where the reward outcome reaches the task.
                    closeAd(adTask);
                }

                @Override
                public void onAdShown(MMRewardVideoAd ad) {
                    String msg = logPrefix + Base64DecryptUtils.decrypt(new byte[]{}, 17);
                    Logger2.d(HexDecryptUtils.decrypt(new byte[]{}, 202), msg);
                    // The task is notified first, then the show is tracked.
                    adTask.onShown();
                    Tracker.trackShow(adTask);
                }

                @Override
                public void onAdError(MMRewardVideoAd ad, MMAdError mmAdError) {
                    String msg = logPrefix + HexDecryptUtils.decrypt(new byte[]{}, 80) + mmAdError.errorCode +
                            HexDecryptUtils.decrypt(new byte[]{}, 137) + mmAdError.externalErrorCode +
                            HexDecryptUtils.decrypt(new byte[]{}, 254) + mmAdError.errorMessage;
                    Logger2.e(HexDecryptUtils.decrypt(new byte[]{}, 235), msg);
                    // Playback errors are sent as events, not through reportError as on the load
                    // path; the ad stays cached until close or destroy.
                    adTask.reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 228), "", "" + mmAdError.errorCode,
                            HexDecryptUtils.decrypt(new byte[]{}, 128) + mmAdError.externalErrorCode +
                                    Base64DecryptUtils.decrypt(new byte[]{}, 175) + mmAdError.errorMessage);
                }
            });
            rewardVideoAd.showAd(activity);
        } else {
            String msg = logPrefix + HexDecryptUtils.decrypt(new byte[]{}, 244);
            Logger2.e(HexDecryptUtils.decrypt(new byte[]{}, 140), msg);
            adTask.reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 143),
                    Base64DecryptUtils.decrypt(new byte[]{}, 16), "", "");
        }
    }

    public void closeAd(AdTask adTask) {
        // Does nothing at all for a null task.
        if (null != adTask) {

            // Each close reports exactly one of reward success or the unrewarded event.
            if (rewarded) {
                adTask.onRewardSuccess();
            } else {
                adTask.reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 247), HexDecryptUtils.decrypt(new byte[]{}, 199), "", "");
            }

            String msg = logPrefix + Base64DecryptUtils.decrypt(new byte[]{}, 189) + rewarded;
            Logger2.d(Base64DecryptUtils.decrypt(new byte[]{}, 157), msg);
            // The task is released before its cache entry is removed; the SDK ad is dropped from
            // the map here but not destroyed.
            adTask.release();

            if (ads != null && ads.size() > 0) {
                // An explicit iterator lets matching entries be removed while walking the map
                // without a ConcurrentModificationException.
                Iterator<Map.Entry<Integer, MMRewardVideoAd>> iterator = ads.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<Integer, MMRewardVideoAd> entry = iterator.next();
                    if (entry.getKey() == adTask.getId()) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * Unlike closeAd, this calls destroy on the SDK ad; a task with no cached ad is left as it is.
     */
    public void destroyAd(AdTask adTask) {
        // Any exception, including one from a null task or from destroy, is caught and dropped, so
        // the caller never sees a failure.
        try {
            int adId = adTask.getId();
            MMRewardVideoAd rewardVideo = ads.get(adId);
            if (rewardVideo != null) {
                ads.remove(adId);
                rewardVideo.destroy();
            }
        } catch (Exception e) {

        }
    }
}
