/*
 * Loads banner ads through the MMAdBanner SDK into a bottom-centred FrameLayout added to the host,
 * and keeps each SDK banner and its container keyed by the BannerInfo id. postLoad schedules
 * loadBanner after `delay`; loadBanner builds the config and container and registers a listener
 * whose success path passes the first returned ad to showAd. showAd forwards clicks, dismissals,
 * render failures and shows to the BannerInfo, and on show re-queues pending entries with the same
 * id. init should run before loading, since it sets the banner width that sizes the view.
 */
package ad.mediation.banner;

import android.app.Activity;
import android.util.SparseArray;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.List;

import ad.core.common.platform.context.AppHelper;
import ad.core.common.util.support.AnalyticsService;
import ad.core.common.util.support.AnalyticsServiceFactory;
import ad.core.common.util.support.AssetConfigLoader;
import app.core.base.util.log.Logger2;
import ad.core.common.util.view.AdSizeHelper;
import ad.core.common.util.view.ViewHelper;
import ad.core.model.slot.BannerInfo;
import ad.core.model.slot.FeedAdHost;
import app.core.ad.report.event.Tracker;

public class ALiYunUploader {
    /**
     * SDK banner objects created by loadBanner, keyed by BannerInfo id.
     */
    public SparseArray<MMAdBanner> banners;
    /**
     * Containers added to the host by loadBanner, keyed like banners; dropping an entry also
     * detaches the view through ViewHelper.
     */
    public SparseArray<FrameLayout> containers;
    /**
     * BannerInfos recorded by queueBanner and drained each time a banner reports onAdShow.
     */
    public SparseArray<BannerInfo> pending;
    /**
     * Banner width in dp, set by init and capped there; loadBanner converts it with
     * AdSizeHelper.getWidth.
     */
    public int bannerWidthDp;
    /**
     * Wait passed to AssetConfigLoader.postDelayed by postLoad; the constructor starts it at 0.
     */
    public int delay;

    public ALiYunUploader() {
        banners = new SparseArray<>();
        containers = new SparseArray<>();
        pending = new SparseArray<>();
        delay = 0;
    }

    /**
     * Static bridge the load listener uses to reach showAd on the outer instance.
     */
    public static void handleLoaded(ALiYunUploader uploader, final BannerInfo info, MMBannerAd bannerAd) {
        uploader.showAd(info, bannerAd);
    }

    /**
     * Returns the live array, not a copy, so onAdShow can clear it through this call.
     */
    public static SparseArray getPending(ALiYunUploader uploader) {
        return uploader.pending;
    }

    /**
     * Containers are removed only for keys that still have a banner entry; pending entries are
     * left untouched.
     */
    public void clearBanners() {
        // Walk backwards so removing entries does not shift the ones still to visit
        for (int i = banners.size() - 1; i >= 0; i--) {
            int key = banners.keyAt(i);
            banners.remove(key);
            FrameLayout frameLayout = containers.get(key);
            if (frameLayout != null) {
                ViewHelper.removeView(frameLayout);
                containers.remove(key);
            }
        }
    }

    /**
     * Needs the host to supply an Activity; without one it logs, reports and returns before any
     * container is added. The container is attached to the host before load so the SDK has
     * somewhere to render.
     */
    public void loadBanner(final BannerInfo info, FeedAdHost host) {
        Activity activity = host.getActivity();
        if (activity == null) {
            Logger2.e(
                    Base64DecryptUtils.decrypt(new byte[]{}, 128),
                    Base64DecryptUtils.decrypt(new byte[]{}, 148));
            info.report(HexDecryptUtils.decrypt(new byte[]{}, 28), Base64DecryptUtils.decrypt(new byte[]{}, 246), "", "");
            return;
        }

        Logger2.i(
                HexDecryptUtils.decrypt(new byte[]{}, 29),
                Base64DecryptUtils.decrypt(new byte[]{}, 191));
        MMAdConfig mMAdConfig = new MMAdConfig();

        FrameLayout frameLayout = new FrameLayout(activity);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // bottom | center_horizontal
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        frameLayout.setLayoutParams(layoutParams);
        host.addView(frameLayout, Base64DecryptUtils.decrypt(new byte[]{}, 10));
        mMAdConfig.supportDeeplink = true;
        // Requested creative size is fixed at 640 by 100, independent of the view size below.
        mMAdConfig.imageWidth = 640;
        mMAdConfig.imageHeight = 100;
        mMAdConfig.viewWidth = AdSizeHelper.getWidth(activity, this.bannerWidthDp);
        // Height keeps a 360:54 ratio with integer division, e.g. a width of 720 gives 720 * 54 /
        // 360 = 108, and 1000 gives 54000 / 360 = 150.
        mMAdConfig.viewHeight = mMAdConfig.viewWidth * 54 / 360;
        mMAdConfig.setBannerContainer(frameLayout);
        mMAdConfig.setBannerActivity(activity);
        MMAdBanner mMAdBanner = new MMAdBanner(activity, info.getSlotId());
        mMAdBanner.onCreate();
        mMAdBanner.load(
                mMAdConfig,
                new MMAdBanner.BannerAdListener() {

                    @Override
                    public void onBannerAdLoadError(MMAdError mMAdError) {
                        // Joins errorCode, externalErrorCode and errorMessage with separators for
                        // the log line.
                        String msg =
                                Base64DecryptUtils.decrypt(new byte[]{}, 243)
                                        + mMAdError.errorCode
                                        + HexDecryptUtils.decrypt(new byte[]{}, 36)
                                        + mMAdError.externalErrorCode
                                        + Base64DecryptUtils.decrypt(new byte[]{}, 129)
                                        + mMAdError.errorMessage;
                        Logger2.e(
                                Base64DecryptUtils.decrypt(new byte[]{}, 236),
                                msg);
                        // The SDK error code goes in its own field, while the external code and
                        // message are combined into the detail field.
                        info.report(
                                Base64DecryptUtils.decrypt(new byte[]{}, 250),
                                "",
                                "" + mMAdError.errorCode,
                                HexDecryptUtils.decrypt(new byte[]{}, 225)
                                        + mMAdError.externalErrorCode + Base64DecryptUtils.decrypt(new byte[]{}, 231) + mMAdError.errorMessage);
                    }

                    @Override
                    public void onBannerAdLoaded(List<MMBannerAd> list) {
                        // load() is signalled on every success callback, before the slot type is
                        // checked.
                        info.load();
                        // Only TYPE_BANNER slots are shown; any other type, and a null or empty
                        // list, is reported instead. When several ads arrive, only the first is
                        // used.
                        if (info.getType() == BannerInfo.TYPE_BANNER) {
                            if (list != null && list.size() > 0) {
                                Logger2.i(
                                        HexDecryptUtils.decrypt(new byte[]{}, 27),
                                        Base64DecryptUtils.decrypt(new byte[]{}, 41));
                                handleLoaded(ALiYunUploader.this, info, list.get(0));
                            } else {
                                Logger2.e(
                                        HexDecryptUtils.decrypt(new byte[]{}, 197),
                                        Base64DecryptUtils.decrypt(new byte[]{}, 1));
                                info.report(Base64DecryptUtils.decrypt(new byte[]{}, 237), HexDecryptUtils.decrypt(new byte[]{}, 149), "", "");
                            }
                        } else {
                            info.report(Base64DecryptUtils.decrypt(new byte[]{}, 77), Base64DecryptUtils.decrypt(new byte[]{}, 56), "", "");
                        }
                    }
                });

        // Stored right after load is requested, so entries exist even if the load later fails; a
        // repeated id replaces the earlier mappings.
        banners.put(info.getId(), mMAdBanner);
        containers.put(info.getId(), frameLayout);
    }

    /**
     * Defers loadBanner by `delay` through AssetConfigLoader, capturing info and host for the
     * later call.
     */
    public void postLoad(final BannerInfo info, final FeedAdHost host) {
        Logger2.i(
                HexDecryptUtils.decrypt(new byte[]{}, 44),
                Base64DecryptUtils.decrypt(new byte[]{}, 124));
        AssetConfigLoader.postDelayed(new Runnable() {

            @Override
            public void run() {
                ALiYunUploader.this.loadBanner(info, host);
            }
        }, delay);
    }

    /**
     * Wires the SDK's action callbacks to the BannerInfo; onAdDismissed and onAdRenderFail both
     * lead to loadNext.
     */
    public final void showAd(final BannerInfo info, MMBannerAd bannerAd) {
        bannerAd.show(
                new MMBannerAd.AdBannerActionListener() {

                    @Override
                    public void onAdClicked() {
                        Logger2.i(
                                Base64DecryptUtils.decrypt(new byte[]{}, 62),
                                HexDecryptUtils.decrypt(new byte[]{}, 109));
                        info.onClick();
                    }

                    @Override
                    public void onAdDismissed() {
                        Logger2.i(
                                Base64DecryptUtils.decrypt(new byte[]{}, 207),
                                Base64DecryptUtils.decrypt(new byte[]{}, 30));
                        info.loadNext();
                    }

                    @Override
                    public void onAdRenderFail(int code, String msg) {
                        Logger2.e(
                                HexDecryptUtils.decrypt(new byte[]{}, 33),
                                Base64DecryptUtils.decrypt(new byte[]{}, 17));
                        // The render failure is reported with the SDK code and message before the
                        // next load is requested.
                        info.report(Base64DecryptUtils.decrypt(new byte[]{}, 16), "", "" + code, msg);
                        info.loadNext();
                    }

                    @Override
                    public void onAdShow() {
                        info.onShow();
                        Tracker.trackShow(info);
                        // the waiting banners are taken out before being queued again
                        SparseArray waiting = getPending(ALiYunUploader.this).clone();
                        getPending(ALiYunUploader.this).clear();
                        // Example: with pending {3: id 3, 5: id 5} and id 3 shown, id 3 goes back
                        // through queueBanner while id 5 is dropped, since the live array was
                        // already cleared.
                        for (int i = 0; i < waiting.size(); i++) {
                            int key = waiting.keyAt(i);
                            BannerInfo pending = (BannerInfo) waiting.get(key);
                            if (pending.getId() == info.getId()) {
                                String msg = HexDecryptUtils.decrypt(new byte[]{}, 53) + key;
                                Logger2.i(
                                        Base64DecryptUtils.decrypt(new byte[]{}, 221),
                                        msg);
                                ALiYunUploader.this.queueBanner(pending);
                            }
                        }
                        // finishShow runs after the re-queue loop, so any loadNext triggered by
                        // queueBanner happens first.
                        info.finishShow();
                    }
                });
    }

    /**
     * appInfo is not read; the width comes from the analytics config and is capped at its max,
     * e.g. 400 with a max of 360 becomes 360. Always returns true.
     */
    public boolean init(String... appInfo) {
        AnalyticsService configService =
                AnalyticsServiceFactory.create(AppHelper.getContext().getApplication());
        bannerWidthDp = configService.getConfigValue();
        int max = configService.getMaxValue();
        if (bannerWidthDp > max) bannerWidthDp = max;
        return true;
    }

    /**
     * Clears every trace of the id: SDK banner, attached container and pending entry; exceptions
     * are caught and ignored.
     */
    public void removeBanner(BannerInfo info) {
        try {
            int id = info.getId();
            banners.remove(id);
            FrameLayout frameLayout = containers.get(id);
            if (frameLayout != null) {
                ViewHelper.removeView(frameLayout);
                containers.remove(id);
            }
            pending.remove(id);
        } catch (Exception e) {
        }
    }

    /**
     * Clears all stored banners and containers first, then records info as pending and asks it to
     * load the next ad; a null info only clears.
     */
    public void queueBanner(BannerInfo info) {
        clearBanners();
        if (info != null) {
            MMAdBanner banner = banners.get(info.getId());
            if (null != banner) banners.remove(info.getId());
            pending.put(info.getId(), info);
            info.loadNext();
        }
    }

    /**
     * Only recycles the BannerInfo; the id's entries in banners, containers and pending stay in
     * place.
     */
    public void destroy(BannerInfo bannerInfo) {
        bannerInfo.recycle();
    }
}
