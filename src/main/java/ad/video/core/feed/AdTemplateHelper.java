/*
 * Routes ad requests to per-format agents held in public fields. openAD, loadAD, closeAD and
 * clearTimeOutAd each read the type string from AdInfo and walk an if/else chain of equals checks
 * against constant type strings, then call one method on the matching agent. A null agent turns
 * the call into a no-op, and a type that matches nothing records an error on the AdInfo instead.
 * loadAD also waits on baseInitAgent's initialized flag and on delayLoadTime, re-posting itself
 * through Scheduler before handing off to dispatchAd. Subclasses supply checkAD and getName and
 * may override the lifecycle hooks, which do nothing here.
 */
package ad.video.core.feed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import ad.video.common.util.tools.Logger2;
import ad.video.common.util.tools.Scheduler;
import ad.video.core.base.BaseAgent;
import ad.video.core.base.BaseBannerAgent;
import ad.video.core.base.BaseInitAgent;
import ad.video.core.base.BaseInterstitialAgent;
import ad.video.core.base.BaseMsgAgent;
import ad.video.core.base.BaseRewardVideoAgent;
import ad.video.core.base.BaseSplashAgent;
import ad.video.core.view.NativeAd;

public abstract class AdTemplateHelper {
    /**
     * Set during field initialization, before any subclass constructor body runs, so an overriding
     * getLogTag must not read subclass fields assigned in that constructor: they still hold
     * default values at this point.
     */
    public String TAG = getLogTag();

    /**
     * Any of these may be left null; every dispatch below checks for null and then silently skips
     * the call.
     */
    public BaseInterstitialAgent baseInterstitialAgent;
    public BaseBannerAgent baseBannerAgent;
    public BaseRewardVideoAgent baseRewardVideoAgent;
    public BaseMsgAgent baseMsgAgent;
    public BaseSplashAgent baseSplashAgent;
    public BaseInitAgent baseInitAgent;
    // 延迟加载时间
    private int delayLoadTime = 0;

    /**
     * Base version has no native ad to offer; callers must handle a null result unless a subclass
     * overrides this.
     */
    public NativeAd getNativeAd(AdInfo adInfo) {
        return null;
    }

    public String getLogTag() {
        return AdTemplateHelper.class.getSimpleName();
    }

    /**
     * Base version reports success without doing any setup.
     */
    public boolean init(Activity activity) {
        return true;
    }

    /**
     * The first matching branch wins. adType.equals throws NullPointerException if AdInfo returns
     * a null type.
     */
    public void openAD(final AdInfo adInfo, FeedAdView feedAdView) {
        Logger2.logDebug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 55) + adInfo.getAdType());

        String adType = adInfo.getAdType();
        if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 146))) {
            // 该类型无需打开操作
        } else if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 51))) {
            if (baseBannerAgent != null)
                baseBannerAgent.handleOpen(adInfo, feedAdView);
        } else if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 55))) {
            if (baseInterstitialAgent != null)
                baseInterstitialAgent.handlePrepare(adInfo);
        } else if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 245))) {
            if (baseSplashAgent != null)
                baseSplashAgent.handleOpen(adInfo, feedAdView);
        } else if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 120))) {
            if (baseRewardVideoAgent != null)
                baseRewardVideoAgent.handleOpen(adInfo);
        } else if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 250))) {
            if (baseInterstitialAgent != null)
                baseInterstitialAgent.handleRequest(adInfo);
        } else {
            // Unknown type: nothing is opened, and the failure is recorded on adInfo instead.
            adInfo.setError("", Base64DecryptUtils.decrypt(new byte[]{}, 82));
        }
    }

    public void loadAndShowAD(final AdInfo adInfo) {
    }

    public void loadAD(final AdInfo adInfo) {
        Logger2.logDebug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 14) + adInfo.getAdType());

        // Captured once here, so the delayed runnable dispatches on this value even if adInfo's
        // type changes before it fires.
        final String adType = adInfo.getAdType();
        //未初始化完成或设置了延迟加载时，延后重新加载
        if ((baseInitAgent != null && !baseInitAgent.initialized)
                || delayLoadTime != 0) {
            Logger2.logDebug(TAG, adInfo.getPrefix()
                    + Base64DecryptUtils.decrypt(new byte[]{}, 179)
                    + adInfo.getAdType());
            // Delay is 2000 ms while uninitialized, otherwise delayLoadTime seconds converted to
            // milliseconds.
            Scheduler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    // 延迟之后：未初始化完成时递归调用，否则加载（延迟只等一次）
                    if (baseInitAgent != null && !baseInitAgent.initialized) loadAD(adInfo);
                    else dispatchAd(adType, adInfo);
                }

            }, ((baseInitAgent != null && !baseInitAgent.initialized) ? 2000 : delayLoadTime * 1000));
        } else {
            // No init agent, or already initialized, and no delay set: dispatch synchronously on
            // the caller's thread.
            dispatchAd(adType, adInfo);
        }
    }

    public void closeAD(AdInfo adInfo) {
        // Mirrors openAD's structure. The agent method picked for each type here is what the
        // branches call, whatever the method name suggests.
        Logger2.logDebug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 240) + adInfo.getAdType());

        String adType = adInfo.getAdType();
        if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 120))) {
            if (baseBannerAgent != null)
                baseBannerAgent.handleDestroy(adInfo);
        } else if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 221))) {
            if (baseInterstitialAgent != null)
                baseInterstitialAgent.handleDestroy(adInfo);
        } else if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 90))) {
            if (baseSplashAgent != null)
                baseSplashAgent.handleDestroy();
        } else if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 83))) {
            if (baseRewardVideoAgent != null)
                baseRewardVideoAgent.handleDestroy(adInfo);
        } else if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 42))) {
            if (baseInterstitialAgent != null)
                baseInterstitialAgent.handleShow(adInfo);
        } else {
            adInfo.setError("", Base64DecryptUtils.decrypt(new byte[]{}, 222));
        }
    }

    public boolean onBackPressed() {
        return false;
    }

    public void onPause() {
    }


    public void onResume() {
    }

    public void onDestroy() {
    }

    public abstract void checkAD(AdInfo adInfo);

    /**
     * Resolves one agent from the type, then passes only the source name to its handleTimeout.
     */
    public void clearTimeOutAd(AdInfo adInfo) {
        Logger2.logDebug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 37) + adInfo.getAdType());

        String adType = adInfo.getAdType();
        BaseAgent agent;
        // Several type strings share the message agent; one more type maps to it further down the
        // chain.
        if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 56))
                || adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 66))
                || adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 174))
                || adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 165))
                || adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 14))
                || adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 206))
                || adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 5))) {
            agent = baseMsgAgent;
        } else if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 73))) {
            agent = baseBannerAgent;
        } else if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 166))
                || adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 236))) {
            agent = baseInterstitialAgent;
        } else if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 23))) {
            agent = baseSplashAgent;
        } else if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 179))) {
            agent = baseRewardVideoAgent;
        } else if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 191))) {
            agent = baseMsgAgent;
        } else {
            // Unknown type: records the error and returns before any agent is touched.
            adInfo.setError("", Base64DecryptUtils.decrypt(new byte[]{}, 17));
            return;
        }
        // A matched type whose agent was never set ends here without timing anything out.
        if (agent == null)
            return;
        agent.handleTimeout(adInfo.getSourceName());
    }

    /**
     * Only loadAD calls this, either directly or from the scheduled runnable. Because of the
     * runnable path, it can run well after loadAD returned.
     */
    private void dispatchAd(String adType, final AdInfo adInfo) {
        if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 65))) {
            if (baseMsgAgent != null)
                baseMsgAgent.handleLoad(adInfo);
        } else if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 30))) {
            if (baseBannerAgent != null)
                baseBannerAgent.handleShow(adInfo);
        } else if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 123))) {
            if (baseInterstitialAgent != null)
                baseInterstitialAgent.handleLoad(adInfo);
        } else if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 74))) {
            if (baseSplashAgent != null)
                baseSplashAgent.handleClose(adInfo);
        } else if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 100))) {
            if (baseMsgAgent != null)
                baseMsgAgent.handleOpen(adInfo);
        } else if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 245))) {
            if (baseMsgAgent != null)
                baseMsgAgent.handleDestroy(adInfo);
        } else if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 64))
                || adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 206))) {
            if (baseMsgAgent != null)
                baseMsgAgent.handleShow(adInfo);
        } else if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 22))) {
            if (baseRewardVideoAgent != null)
                baseRewardVideoAgent.handleShow(adInfo);
        } else if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 171))) {
            if (baseMsgAgent != null)
                baseMsgAgent.handlePrepare(adInfo);
        } else if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 125))) {
            if (baseInterstitialAgent != null)
                baseInterstitialAgent.handleLoadVideo(adInfo);
        } else {
            adInfo.setError("", HexDecryptUtils.decrypt(new byte[]{}, 118));
        }
    }

    /**
     * 初始化SDK
     */
    public void loadAdSource(final AdLoadParams adLoadParams) {
        // Runs only when an init agent exists and is not yet initialized. The callback is an empty
        // anonymous InitCallback, so this class learns of completion only when loadAD's 2000 ms
        // retry reads the initialized flag.
        if (baseInitAgent != null && !baseInitAgent.initialized) {
            baseInitAgent.loadSource(adLoadParams,
                    new BaseInitAgent.InitCallback() {
                    });
        }
    }

    public void applicationOnCreate(Application application) {
    }

    public void applicationAttachBaseContext(Application base, Context ctx) {
    }


    public abstract String getName();


    /**
     * @Description: 延迟广告加载时间（秒）
     */
    public void setDelayLoadAdTime(int delayLoadTime) {
        // Stored without validation. Any nonzero value makes every later loadAD go through
        // Scheduler; zero restores immediate dispatch.
        this.delayLoadTime = delayLoadTime;
    }

    /**
     * Returns seconds, not milliseconds.
     */
    public int getDelayLoadAdTime() {
        return this.delayLoadTime;
    }

    /**
     * splash单独把参数传过去
     */
    public void openSplash(final String pid, final String appid, final String splashUrl, final String ip) {
        // The splash agent is given the init agent before showSplash, so it can reach that state
        // while showing. With no splash agent, the request is only logged.
        if (baseSplashAgent != null) {
            baseSplashAgent.initAgent = baseInitAgent;
            baseSplashAgent.showSplash(pid, appid, splashUrl, ip);
        } else {
            Logger2.logInfo(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 125));

        }
    }



}
