/*
 * Runs load and show calls of mediation ad objects on the Android main thread. Each static method
 * wraps one call in a Runnable and posts it at the front of the main looper's queue through one
 * shared Handler. The call therefore runs ahead of messages already queued, but never
 * synchronously, even when the caller is already on the main thread. The methods return at once,
 * and any failure inside an ad call happens later on the main thread. Two posts made back to back
 * run in reverse order, so a load followed at once by a show would run the show first.
 */
package ui.dispatch;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.mediation.interfaces.BaseBannerAd;
import com.qq.e.mediation.interfaces.BaseInterstitialAd;
import com.qq.e.mediation.interfaces.BaseNativeUnifiedAd;
import com.qq.e.mediation.interfaces.BaseRewardAd;
import com.qq.e.mediation.interfaces.BaseSplashAd;

/**
 * 把广告调用放到主线程消息队列的最前面执行。
 */
public class AdUiDispatcher {

    /**
     * Built once in the static initializer from the main looper, so it targets the main thread
     * whichever thread first loads the class.
     */
    public static final Handler mainHandler;

    static {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Calls loadFullScreenAD, which differs from loadInterstitial below: both take the same ad
     * type but call different load methods.
     */
    public static void loadFullScreenAd(final BaseInterstitialAd ad) {
        mainHandler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                ad.loadFullScreenAD();
            }
        });
    }

    public static void loadInterstitial(final BaseInterstitialAd ad) {
        mainHandler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                ad.loadAd();
            }
        });
    }

    public static void showFullScreenAd(final BaseInterstitialAd ad, final Activity activity) {
        mainHandler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                ad.showFullScreenAD(activity);
            }
        });
    }

    public static void loadRewardAd(final BaseRewardAd ad) {
        mainHandler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                ad.loadAD();
            }
        });
    }

    /**
     * A null activity selects the no-argument showAD overload; the check happens when the task
     * runs on the main thread, not when it is posted.
     */
    public static void showRewardAd(final BaseRewardAd ad, final Activity targetActivity) {
        mainHandler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                if (targetActivity != null) {
                    ad.showAD(targetActivity);
                } else {
                    ad.showAD();
                }
            }
        });
    }

    /**
     * Calls fetchAdOnly without displaying anything; showSplashAd is the separate method that
     * shows a splash in a container.
     */
    public static void fetchSplashAd(final BaseSplashAd ad) {
        mainHandler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                ad.fetchAdOnly();
            }
        });
    }

    /**
     * As with the other show methods, a null activity falls back to the overload without an
     * activity.
     */
    public static void showInterstitialPopup(final BaseInterstitialAd ad, final Activity targetActivity) {
        mainHandler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                if (targetActivity != null) {
                    ad.showAsPopupWindow(targetActivity);
                } else {
                    ad.showAsPopupWindow();
                }
            }
        });
    }

    public static void loadBannerAd(final BaseBannerAd ad) {
        mainHandler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                ad.loadAD();
            }
        });
    }

    /**
     * The count is captured when the task is posted and is passed unchanged to loadData.
     */
    public static void loadNativeAd(final BaseNativeUnifiedAd ad, final int count) {
        mainHandler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                ad.loadData(count);
            }
        });
    }

    public static void showSplashAd(final BaseSplashAd ad, final ViewGroup container) {
        mainHandler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                ad.showAd(container);
            }
        });
    }

    /**
     * Calls show rather than showAsPopupWindow or showFullScreenAD, and uses the same
     * null-activity fallback.
     */
    public static void showInterstitial(final BaseInterstitialAd ad, final Activity targetActivity) {
        mainHandler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                if (targetActivity != null) {
                    ad.show(targetActivity);
                } else {
                    ad.show();
                }
            }
        });
    }

}
