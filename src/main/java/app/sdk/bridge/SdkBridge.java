/*
 * Singleton whose public methods carry out the game's calls. initContext must come first: it
 * stores the activity and its application context, which many methods dereference, and it
 * registers the pay, exit and unshipped callbacks. Answers reach the game asynchronously on
 * EventBus: pay and server answers as AccountLevelResult or a raw String, ad events as markers.
 * Setting getters read ConfigUtils synchronously. Ad requests live per game ad id in adRequests
 * and adViews until closeAd. Server calls run one at a time on SERVER_EXECUTOR. When registered as
 * a lifecycle observer, the class drops the activity and any pending key-enable change once that
 * activity is destroyed.
 */
package app.sdk.bridge;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.bravevo.tracker.EventTracker;
import com.o.social.SocialAgentManager;
import com.xiaomi.onetrack.util.oaid.OaidManager;
import sdk.core.ad.manager.BridgeManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Inet4Address;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import com.miui.zeus.mimo.sdk.SplashAd;

import ad.banner.FullScreenAdManager;
import ad.banner.RewardVideoHelper;
import ad.core.common.util.view.AdSizeHelper;
import ad.core.common.util.view.ViewHelper;
import ad.core.model.slot.BannerInfo;
import ad.core.model.slot.FeedAdHost;
import ad.video.banner.core.AdLoadCallback;
import adsdk.core.impl.base.common.lifecycle.AppLifecycleMonitor;
import app.bridge.api.ALiYunUploader;
import app.core.ad.slot.AdHost;
import app.core.ad.slot.AdRegistry;
import app.core.ad.slot.AdSlot;
import app.core.ad.task.AdTask;
import app.device.ProcessKiller;
import app.core.helper.ad.AdDialog;
import app.core.helper.ad.AdInfo;
import app.core.app.bridge.DownloadConfig;
import com.android.lib.string.decrypt.Base64DecryptUtils;
import app.sdk.aliyun.base.ad.Logger2;
import app.sdk.aliyun.core.config.ConfigUtils;

/**
 * The game's SDK facade: the main activity hands each call of the game here, and this class hands it on to
 * the part of the app that does the job (analytics: com.bravevo.tracker.EventTracker; login and share:
 * com.o.social.SocialAgentManager; pay, orders, exit and market: the pay facade app.core.app.bridge.SdkBridge;
 * ads: the mediation adapters of ad.banner and ad.mediation.banner, template ads through ad.banner.AdController; web pages: com.garralix.bfdder through
 * app.sdk.core.web.link.ActivityHolder; device and app queries: the Android services). Results go back to the
 * main activity on EventBus as {@link AccountLevelResult} (type codes of eoheck.event) and, for ads, as
 * {@link EmptyMarker}.
 */
public class SdkBridge implements LifecycleEventObserver, AdHost, FeedAdHost {
    private static final String TAG = "SdkBridge";
    /** The request code eoheck.onRequestPermissionsResult answers the game with. */
    public static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Values returned by getNetState: 0 means no connected network, 1 Wi-Fi, 2 mobile, and 3 any
     * other connected type, such as Ethernet.
     */
    public static final int NET_NONE = 0;
    public static final int NET_WIFI = 1;
    public static final int NET_MOBILE = 2;
    public static final int NET_OTHER = 3;
    /** AccountLevelResult type of a pay result (eoheck.PayResultCallUnity). */
    public static final int TYPE_PAY_RESULT = 11;
    /**
     * Vibration length in milliseconds used by shockPhone.
     */
    private static final long SHOCK_MS = 200;
    /**
     * Per-position multipliers for the first 17 characters in identityCardVerification: digit i is
     * multiplied by ID_WEIGHTS[i].
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * The expected last character, indexed by the weighted sum modulo 11. A remainder of 0 expects
     * '1' and a remainder of 2 expects 'X'.
     */
    private static final String ID_CHECKS = "10X98765432";
    /**
     * Tags the delayed key-enable runnable, so setKeyEnable and onStateChanged can cancel it with
     * removeCallbacksAndMessages without touching the notification posts on the same handler.
     */
    private static final Object KEY_TOKEN = new Object();
    /** AccountLevelResult types of the game server's answers (eoheck.event(AccountLevelResult)). */
    public static final int TYPE_GAME_PARAM = 4;
    public static final int TYPE_CASH = 5;
    public static final int TYPE_INTEGRAL = 6;
    /**
     * Shared by every netCash call, so a TYPE_NET_CASH result names no member; only its values
     * tell the calls apart. TYPE_INVITE and TYPE_PVP are shared the same way.
     */
    public static final int TYPE_NET_CASH = 7;
    public static final int TYPE_INVITE = 8;
    public static final int TYPE_HB_GROUP = 12;
    public static final int TYPE_QUESTION = 13;
    public static final int TYPE_CDKEY = 14;
    public static final int TYPE_PVP = 15;
    public static final int TYPE_SURVEY = 16;
    public static final int TYPE_APK_UPDATE = 17;
    public static final int TYPE_REPORT_USER_DATA = 23;
    public static final int TYPE_AUTH_CERTIFY = 24;
    public static final int TYPE_ACCOUNT_LEVEL = 28;
    /** AccountLevelResult type of a splash ad's end: its ad id and error text (the code if none), empty when shown (eoheck.coolSplashCallUnity). */
    public static final int TYPE_SPLASH = 25;
    /** AccountLevelResult type of the unshipped orders (eoheck.unshippedCallUnity). */
    public static final int TYPE_UNSHIPPED = 26;
    /**
     * Passed to server as the type when the answer is to be posted raw, as a String event, instead
     * of being parsed into an AccountLevelResult.
     */
    public static final int NO_ANSWER = -1;
    /**
     * Applied separately to connect and read in post, so one unresponsive server call can hold the
     * worker for about 20 seconds.
     */
    private static final int SERVER_TIMEOUT_MS = 10000;
    /**
     * A single thread runs every server call in submission order. Answers therefore arrive in the
     * order of the calls, and a slow call delays all the calls queued behind it.
     */
    private static final ExecutorService SERVER_EXECUTOR = Executors.newSingleThreadExecutor();

    private static SdkBridge instance;

    /**
     * Main-looper handler used for the delayed key-enable changes and the delayed notifications.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The game's activity from initContext, cleared on its ON_DESTROY. Calls that use it directly,
     * such as addView, requestAd and showPayFailDialog, need a fresh initContext after the
     * activity is recreated.
     */
    private Activity activity;
    /**
     * The application context from initContext. Services, analytics, toasts and settings intents
     * use it. It is null until initContext runs, so those calls must come after it.
     */
    private Context context;
    private ExitCallback exitCallback;
    /**
     * Accumulates launch parameters. putAll merges each set call, so later values replace earlier
     * ones for the same key, and no entry is ever removed.
     */
    private final HashMap<String, String> deeplinkParams = new HashMap<>();
    /**
     * Volatile because the delayed change is written by a runnable on the main thread, while
     * getKeyEnable may be read from the game's thread.
     */
    private volatile boolean keyEnable = true;
    /**
     * Values the game sets and reads back as last set. getAutoNodeInfo reports an unset nodeInfo
     * as an empty string.
     */
    private int hideAdFlag;
    private boolean consumeOrderSwitch;
    private boolean logFlag;
    private boolean forceUpdate;
    private boolean authForceClose;
    private String sceneName;
    private String nodeInfo;
    private String gameName;
    /** The ad formats (mediation adapters) and the game's open ad requests by ad id. */
    private final RewardVideoHelper rewardVideos = new RewardVideoHelper();
    private final FullScreenAdManager interstitials = new FullScreenAdManager();
    private final ad.mediation.banner.ALiYunUploader banners = new ad.mediation.banner.ALiYunUploader();
    private final ad.banner.AdController templates = new ad.banner.AdController();
    /**
     * The open request for each game ad id. requestAd first tears down an earlier request through
     * closeAd, so each id has at most one live task. isAdReady and getNativeData look tasks up
     * here.
     */
    private final HashMap<String, AdTask> adRequests = new HashMap<>();
    /**
     * Frames this class added to the screen, per ad id: feed fallback frames and splash frames.
     * closeAd removes them.
     */
    private final HashMap<String, View> adViews = new HashMap<>();
    /**
     * Incremented before use, so the first request gets id 1. The value is unrelated to the game's
     * string ad id.
     */
    private int nextAdId;
    /** The native views of the loaded feed ads, picked by the settings' slot, type and open type of each ad id. */
    private final app.ad.video.view.app.EmptyMarker nativeViews = new app.ad.video.view.app.EmptyMarker();
    /** The last order the pay part answered unpaid: showPayFailDialog offers it again. */
    private BridgeManager lastFailedOrder;

    /**
     * Game-side callback for social calls: a success flag plus the result's fields as JSON text,
     * which is empty when there are none.
     */
    public interface ResultCallback {
        void onResult(boolean success, String result);
    }

    /**
     * Run by applicationExit before the activity is finished.
     */
    public interface ExitCallback {
        void onExit();
    }

    /**
     * Synchronized so concurrent first calls get one instance, which then lives for the whole
     * process.
     */
    public static synchronized SdkBridge getInstance() {
        if (instance == null) {
            instance = new SdkBridge();
        }
        return instance;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Only the stored activity's destruction counts; another activity's ON_DESTROY is ignored.
        // A pending key-enable change is dropped together with the activity.
        if (event == Lifecycle.Event.ON_DESTROY && source == activity) {
            handler.removeCallbacksAndMessages(KEY_TOKEN);
            activity = null;
        }
    }

    public void setDeeplinkParams(HashMap<String, String> params) {
        // params must not be null, because HashMap.putAll throws on null.
        deeplinkParams.putAll(params);
    }

    /** The pay part's result of an order: to the main activity, which keeps paid orders until the game takes them. */
    public void payResult(String result, int amount, String balance, String tradeId) {
        // args arrive as [result, amount, balance, tradeId], with amount boxed as an Integer; the
        // main activity reads them in that order.
        EventBus.getDefault().post(new AccountLevelResult(TYPE_PAY_RESULT, result, amount, balance, tradeId));
    }

    /** The in-app web page (com.garralix.bfdder). */
    private static app.sdk.core.web.link.ActivityHolder web() {
        return app.sdk.core.web.link.ActivityHolder.getInstance();
    }

    /** The pay part: app.core.app.bridge.SdkBridge (pay plug-ins, orders, exit, market). */
    private static app.core.app.bridge.SdkBridge pay() {
        return app.core.app.bridge.SdkBridge.getInstance();
    }

    /** A pay status as the result eoheck.PayResultCallUnity compares: 0 paid, 2 cancelled, else failed. */
    private static String resultString(int payStatus) {
        // Only the status picks the entry. Every value other than 0 and 2, including -1 from
        // orderPay's missing billing point, gets the failure text.
        return Base64DecryptUtils.decrypt(new byte[]{}, payStatus == 0 ? 187 : payStatus == 2 ? 65 : 235);
    }

    /**
     * One billing point as an object with the keys id, amount, code (the order id) and name.
     */
    private static JSONObject feeJson(DownloadConfig.FeeItem item) {
        HashMap<String, Object> fee = new HashMap<>();
        fee.put("id", item.getId());
        fee.put("amount", item.getAmount());
        fee.put("code", item.getOrderId());
        fee.put("name", item.getProductName());
        return new JSONObject(fee);
    }

    /** A fee list as the game gets it: the JSON array of its billing points (the form of assets/pay_fee.json). */
    private static String feeJson(DownloadConfig feeInfo) {
        // A missing fee list gives an empty string, not "[]", so the game sees no array at all.
        if (feeInfo == null) {
            return "";
        }
        JSONArray items = new JSONArray();
        for (DownloadConfig.FeeItem item : feeInfo.getItems()) {
            items.put(feeJson(item));
        }
        return items.toString();
    }

    /**
     * Looks the billing point up by numeric id in the given list. A missing list or no match gives
     * an empty string.
     */
    private static String feeJson(DownloadConfig feeInfo, int id) {
        DownloadConfig.FeeItem item = feeInfo == null ? null : feeInfo.findFee(id);
        return item == null ? "" : feeJson(item).toString();
    }

    /**
     * Adapts a social result to the game's callback. Success requires a non-null result that
     * reports success. The data is its fields as JSON, or empty when there is no result or no
     * fields.
     */
    private static app.bridge.api.ResultCallback socialResult(final ResultCallback callback) {
        return new app.bridge.api.ResultCallback() {
            @Override
            public void onResult(ALiYunUploader result) {
                boolean success = result != null && result.isSuccess();
                String data = result == null || result.fields == null ? "" : new JSONObject(result.fields).toString();
                callback.onResult(success, data);
            }
        };
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    /** A banner's or feed ad's frame goes on the game's screen. */
    @Override
    public void addView(View view, String tag) {
        // The view's own layout params take priority; without them it goes full width, content
        // height, pinned to the bottom. activity must be set, so this works only between
        // initContext and the activity's destruction.
        activity.addContentView(view, view.getLayoutParams() != null ? view.getLayoutParams()
                : new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /**
     * An ad request of the game to its format's adapter (setting adType.ID: reward, interstitial, banner, feed, template or splash;
     * default reward; slot id from setting adSlot.ID, default the ad id). Each event of the request goes back to
     * the main activity as an EmptyMarker; a loaded ad is shown, a banner's rotation loads the next one.
     */
    private void requestAd(final String adId, final String adType) {
        // Reopening an id tears down its previous request first. A second openAd("reward1")
        // releases the first task and its frame before the new one starts.
        closeAd(adId);
        // The slot id falls back to the ad id itself: with no adSlot.home setting, openAd("home")
        // loads slot "home".
        final String posId = ConfigUtils.getInstance().getConfig("adSlot." + adId, adId);
        // Task ids rise by one per request across all ad formats and never restart.
        final int id = ++nextAdId;
        AdTask.Callback callback = new AdTask.Callback() {
            @Override
            public void onAdEvent(AdTask task, int eventType, int code, String msg) {
                // A loaded ad is shown immediately; there is no separate show call for the game.
                if (eventType == AdTask.EVENT_LOADED) {
                    showAd(adId, task);
                } else if (eventType == BannerInfo.EVENT_NEXT) {
                    banners.postLoad((BannerInfo) task, SdkBridge.this);
                }
                // Every event, including the loads and rotations handled above, also reaches the
                // main activity as a marker. The marker carries the ad id, slot, format, code and
                // event type, with the message as its text.
                EmptyMarker marker = new EmptyMarker(adId, 0, task.getPosId(), "", "", adType, code, 0, eventType, "", false);
                marker.setText(msg);
                EventBus.getDefault().post(marker);
                // Only splash requests send this extra event, on EVENT_RESULT: code 3 with an
                // empty message posts (adId, "3"), and code 0 posts (adId, "").
                if ("splash".equals(adType) && eventType == AdTask.EVENT_RESULT) {
                    EventBus.getDefault().post(new AccountLevelResult(TYPE_SPLASH, adId,
                            code == 0 ? "" : TextUtils.isEmpty(msg) ? String.valueOf(code) : msg));
                }
            }
        };
        // Each format puts its task into adRequests before loading, so closeAd and isAdReady can
        // find it while it loads. Template and interstitial tasks are also registered with
        // AdRegistry.
        if ("template".equals(adType)) {
            AdInfo info = new AdInfo(id, adId, posId, callback);
            adRequests.put(adId, info);
            AdRegistry.getInstance().addAd(info);
            templates.load(info);
        } else if ("interstitial".equals(adType)) {
            AdSlot slot = new AdSlot(id, adId, posId, callback);
            adRequests.put(adId, slot);
            AdRegistry.getInstance().addAd(slot);
            interstitials.loadAd(slot);
        } else if ("banner".equals(adType)) {
            BannerInfo info = new BannerInfo(id, posId, BannerInfo.TYPE_BANNER, callback);
            adRequests.put(adId, info);
            banners.postLoad(info, this);
        } else if ("splash".equals(adType)) {
            AdTask task = new AdTask(id, posId, callback);
            adRequests.put(adId, task);
            showSplash(adId, task);
        } else if ("feed".equals(adType)) {
            AdLoadCallback feed = new AdLoadCallback(id, posId, callback);
            adRequests.put(adId, feed);
            // A new feed loader is built per request around the current activity.
            new ad.banner.banner.EventTracker(activity).load(feed);
        } else {
            AdTask task = new AdTask(id, posId, callback);
            adRequests.put(adId, task);
            rewardVideos.loadAd(task);
        }
    }

    /**
     * Dispatches on the task's class. BannerInfo tasks are not shown here, and every remaining
     * task falls to the reward adapter.
     */
    private void showAd(String adId, AdTask task) {
        if (task instanceof AdInfo) {
            templates.show((AdInfo) task, new AdDialog(activity));
        } else if (task instanceof AdSlot) {
            interstitials.showAd((AdSlot) task, this);
        } else if (task instanceof AdLoadCallback) {
            // The native view dispatcher gets the first choice. Only when it picks no view does
            // the feed ad get a plain frame at the bottom of the screen.
            if (showNativeView(adId, (AdLoadCallback) task)) {
                return;
            }
            FrameLayout group = new FrameLayout(activity);
            addView(group, adId);
            // Stored so closeAd can take the frame down later.
            adViews.put(adId, group);
            ((AdLoadCallback) task).ad.groupListener.bind(group, new java.util.ArrayList<View>(),
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        } else if (!(task instanceof BannerInfo)) {
            rewardVideos.showAd(task, null);
        }
    }

    /**
     * A loaded feed ad goes to the native view dispatcher as an action of its ad id (settings nativeSlot.ID,
     * nativeType.ID, nativeOpenType.ID); false when it picks no view for it.
     */
    private boolean showNativeView(String adId, AdLoadCallback task) {
        // nativeOpenType must be numeric when set. A missing value reads as 0, and a non-number
        // throws NumberFormatException inside the load callback.
        ConfigUtils config = ConfigUtils.getInstance();
        app.ad.video.core.ActivityInitializer info = new app.ad.video.core.ActivityInitializer(task.getId(), adId,
                config.getConfig("nativeSlot." + adId, ""), config.getConfig("nativeType." + adId, ""),
                Integer.parseInt(config.getConfig("nativeOpenType." + adId, "0")), task.ad.getTitle());
        info.setAd(task.ad);
        // The uploader is stored under the task's numeric id before dispatch, so it exists even
        // when the dispatcher then declines the ad.
        nativeViews.putNativeData(info.getId(), app.ad.video.core.ActionRecorder.getInstance().createUploader(info));
        return nativeViews.dispatchNativeAd(info, task.ad);
    }

    /** A splash ad over the game's screen, through the ad library's SplashAd; its events end the task. */
    private void showSplash(String adId, final AdTask task) {
        // The splash frame fills the screen and goes into adViews under the ad id, so closeAd can
        // remove it.
        FrameLayout group = new FrameLayout(activity);
        group.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        addView(group, adId);
        adViews.put(adId, group);
        new SplashAd().show(group, task.getPosId(), new SplashAd.SplashAdListener() {
            // Maps the library's listener onto the task. Dismissal becomes result code 0, so a
            // dismissed splash counts as success. A render failure becomes ERROR_UNKNOWN with a
            // fixed message.
            public void onAdLoaded() { task.onLoaded(); }
            public void onAdLoadFailed(int code, String message) { task.result(code, message); }
            public void onAdShow() { task.onShown(); }
            public void onAdClick() { task.onClicked(); }
            public void onAdDismissed() { task.result(0, ""); }
            public void onAdRenderFailed() { task.result(AdTask.ERROR_UNKNOWN, "render failed"); }
        });
    }

    /**
     * Prefers the activity. When only the application context is left, it adds
     * FLAG_ACTIVITY_NEW_TASK, which a non-activity context needs to start an activity. It returns
     * false only when no activity handles the intent, for example a URI scheme that no app
     * registered.
     */
    private boolean startActivity(Intent intent) {
        Context starter = activity != null ? activity : context;
        if (starter != activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            starter.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Logger2.warn(TAG, "no activity for " + intent);
            return false;
        }
    }

    /**
     * Logs a warning naming the call and the part it waits for; nothing else happens.
     */
    private void waiting(String member, String part) {
        Logger2.warn(TAG, member + ": waits for " + part);
    }

    /**
     * A call to the game's own server (setting serverUrl): POSTs {"args":[...]} to serverUrl/member on a worker
     * thread. The answer is the JSON array of the result's values, posted as AccountLevelResult of the given type;
     * for NO_ANSWER, the answer text is posted as it is (eoheck.event(String) passes on the ones it knows).
     */
    private void server(final int type, final String member, Object... args) {
        // With an empty serverUrl, every server-backed call only logs a warning, and no event is
        // posted for it.
        final String url = ConfigUtils.getInstance().getConfig("serverUrl", "");
        if (TextUtils.isEmpty(url)) {
            Logger2.warn(TAG, member + Arrays.toString(args) + ": no game server set");
            return;
        }
        final JSONObject body = new JSONObject();
        try {
            // Arguments go in call order as the args array, so cashMoney(1, "a", "b", 2.5f, 0)
            // posts {"args":[1,"a","b",2.5,0]}.
            body.put("args", new JSONArray(Arrays.asList(args)));
        } catch (JSONException e) {
            Logger2.warn(TAG, member + ": " + e);
            return;
        }
        SERVER_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String answer = post(url + "/" + member, body.toString());
                    // Raw answers go out as a plain String event, so subscribers receive them
                    // without knowing which call produced each one.
                    if (type == NO_ANSWER) {
                        EventBus.getDefault().post(answer);
                        return;
                    }
                    // The answer must be a JSON array; an object or plain text fails parsing and
                    // ends in a log line. Values keep their JSON types, so [1,"a"] becomes the
                    // args Integer 1 and String "a".
                    JSONArray values = new JSONArray(answer);
                    Object[] result = new Object[values.length()];
                    for (int i = 0; i < result.length; i++) {
                        result[i] = values.get(i);
                    }
                    EventBus.getDefault().post(new AccountLevelResult(type, result));
                } catch (IOException | JSONException e) {
                    // Network failures, non-200 statuses and malformed answers are only logged;
                    // the game gets no event for them.
                    Logger2.warn(TAG, member + ": " + e);
                }
            }
        });
    }

    /**
     * Blocking POST of a UTF-8 JSON body. Any status other than 200 throws IOException, and the
     * finally block disconnects in every case.
     */
    private static String post(String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(SERVER_TIMEOUT_MS);
            connection.setReadTimeout(SERVER_TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // A 201 or 204 also counts as a failure, because only HTTP_OK passes.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                return read(in);
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Drains the whole stream into memory and decodes it as UTF-8. Both server answers and asset
     * files are read through it.
     */
    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    public boolean CDKeyIsSupport() {
        // Switch settings use Boolean.parseBoolean, so only "true", in any case, turns them on,
        // and a missing key reads as false.
        return Boolean.parseBoolean(ConfigUtils.getInstance().getConfig("cDKeyIsSupport", "false"));
    }

    public void OpenWebGLGame(String arg0) {
        web().openWebView(activity, "", arg0, "");
    }

    public void TJChargeResult(String arg0) {
        // Charge results go out as a custom event named chargeResult, with the game's text as its
        // value.
        EventTracker.getInstance().event(context, "chargeResult", arg0);
    }

    public void TJCustomEvent(String arg0) {
        EventTracker.getInstance().event(context, arg0);
    }

    public void TJCustomEvent(String arg0, HashMap<String, String> arg1) {
        EventTracker.getInstance().event(context, arg0, arg1);
    }

    public void TJCustomEvent(String arg0, String arg1) {
        EventTracker.getInstance().event(context, arg0, arg1);
    }

    public void TJEventValue(String arg0, HashMap<String, String> arg1, int arg2) {
        EventTracker.getInstance().eventValue(context, arg0, arg1, arg2);
    }

    public void TJPay(double arg0, double arg1, int arg2) {
        EventTracker.getInstance().pay(arg0, arg1, arg2);
    }

    public void TJPayAndBuy(double arg0, String arg1, int arg2, double arg3, int arg4) {
        EventTracker.getInstance().pay(arg0, arg1, arg2, arg3, arg4);
    }

    /**
     * The game's callback runs first, then the activity finishes and the process is ended. With no
     * activity, only the callback runs.
     */
    public void applicationExit() {
        if (exitCallback != null) {
            exitCallback.onExit();
        }
        if (activity != null) {
            activity.finish();
            ProcessKiller.killApp(activity);
        }
    }

    public int authState() {
        // Integer settings like this one read as 0 when missing and throw NumberFormatException
        // when the value is not numeric.
        return Integer.parseInt(ConfigUtils.getInstance().getConfig("authState", "0"));
    }

    public void bonus(String arg0, int arg1, double arg2, int arg3) {
        EventTracker.getInstance().bonus(arg0, arg1, arg2, arg3);
    }

    public void bonus(double arg0, int arg1) {
        EventTracker.getInstance().bonus(arg0, arg1);
    }

    public void buy(String arg0, int arg1, double arg2) {
        EventTracker.getInstance().buy(arg0, arg1, arg2);
    }

    public void cashMoney(int arg0, String arg1, String arg2, float arg3, int arg4) {
        // Server-backed calls return at once. The answer arrives later as an EventBus event of the
        // given type, here TYPE_CASH.
        server(TYPE_CASH, "cashMoney", arg0, arg1, arg2, arg3, arg4);
    }

    public void certification(String arg0, String arg1) {
        server(TYPE_AUTH_CERTIFY, "certification", arg0, arg1);
    }

    public void checkOrderId(String arg0) {
        // Order calls go straight to the pay facade. Their outcomes come back through the
        // callbacks registered in initContext.
        pay().checkOrderId(arg0);
    }

    public void closeAccount() {
        server(NO_ANSWER, "closeAccount");
    }

    /**
     * Unknown ids do nothing, because both removals return null. Template ads get dismiss, destroy
     * and onDestroy in that order, and banners are detached before they are destroyed. Feed tasks
     * have no adapter step, so removing their frame is all the cleanup they get.
     */
    public void closeAd(String arg0) {
        AdTask task = adRequests.remove(arg0);
        View view = adViews.remove(arg0);
        if (view != null) {
            ViewHelper.removeView(view);
        }
        if (task instanceof AdInfo) {
            templates.dismiss((AdInfo) task);
            templates.destroy((AdInfo) task);
            templates.onDestroy((AdInfo) task);
        } else if (task instanceof AdSlot) {
            interstitials.releaseAd((AdSlot) task);
        } else if (task instanceof BannerInfo) {
            banners.removeBanner((BannerInfo) task);
            banners.destroy((BannerInfo) task);
        } else if (task != null && !(task instanceof AdLoadCallback)) {
            rewardVideos.destroyAd(task);
        }
    }

    public void closeAutoPos(String arg0) {
        closeAd(arg0);
    }

    public void closeMSGAD(String arg0) {
        // The native dispatcher's view is closed first, then the request and any fallback frame.
        nativeViews.closeNativeAD(arg0);
        closeAd(arg0);
    }

    public String consumePayOrder(String arg0) {
        // Returns the pay part's answer for locking and consuming the order, unchanged.
        return pay().consumeOrderLocked(arg0);
    }

    /** The app's APK download with its notification and installer; the file and notification go by the url's file name. */
    public void downloadApp(String arg0) {
        // The name is the URL's last segment without a trailing .apk: .../game_v2.apk gives
        // game_v2, and a URL without a path gives app.
        String name = Uri.parse(arg0).getLastPathSegment();
        new Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.download.DownloadWorker(context)
                .start(arg0, name == null ? "app" : name.replaceFirst("\\.apk$", ""));
    }

    public void exposure(String arg0, String arg1) {
        // Exposure events carry the ad id and the channel as a two-entry parameter map.
        HashMap<String, String> params = new HashMap<>();
        params.put("adId", arg0);
        params.put("channel", arg1);
        EventTracker.getInstance().event(context, "exposure", params);
    }

    public void failLevel(String arg0, String arg1) {
        EventTracker.getInstance().failLevel(arg0, arg1);
    }

    public void finishLevel(String arg0, String arg1) {
        EventTracker.getInstance().finishLevel(arg0, arg1);
    }

    public void gameHolidays() {
        server(NO_ANSWER, "gameHolidays");
    }

    public void gameSystemBind(String arg0, String arg1, String arg2, String arg3, String arg4, int arg5) {
        server(NO_ANSWER, "gameSystemBind", arg0, arg1, arg2, arg3, arg4, arg5);
    }

    public void gameSystemLogin(int arg0, String arg1, String arg2, String arg3, String arg4, int arg5, int arg6, int arg7, int arg8, HashMap<String, String> arg9, String arg10, String arg11, String arg12) {
        server(NO_ANSWER, "gameSystemLogin", arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12);
    }

    public void gameSystemLogin(int arg0, String arg1, String arg2, String arg3, String arg4, int arg5, int arg6, int arg7, int arg8, String arg9, String arg10, String arg11, String arg12) {
        server(NO_ANSWER, "gameSystemLogin", arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12);
    }

    public void gameSystemReport(int arg0, String arg1, int arg2, int arg3, int arg4, HashMap<String, String> arg5, String arg6, String arg7) {
        server(NO_ANSWER, "gameSystemReport", arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7);
    }

    public void gameSystemReport(int arg0, String arg1, int arg2, int arg3, int arg4, String arg5, String arg6, String arg7) {
        server(NO_ANSWER, "gameSystemReport", arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7);
    }

    public void getAccountLevel() {
        server(TYPE_ACCOUNT_LEVEL, "getAccountLevel");
    }

    public String getAdPositionParam(String arg0, String arg1) {
        // Ad position parameters live under adPos.POSITION.NAME: getAdPositionParam("home",
        // "openLevel") reads adPos.home.openLevel and returns empty when it is unset.
        return ConfigUtils.getInstance().getConfig("adPos." + arg0 + "." + arg1, "");
    }

    public String getAndroidId() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null id is returned as an empty string.
        return id == null ? "" : id;
    }

    public String getAppKey() {
        return ConfigUtils.getInstance().getConfig("appKey", "");
    }

    public String getAppName() {
        return String.valueOf(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()));
    }

    public String getAppid() {
        return ConfigUtils.getInstance().getConfig("appid", "");
    }

    public String getAssetsFileData(String arg0) {
        // The path is relative to the assets folder. A missing file or a read error gives an empty
        // string.
        try (InputStream in = context.getAssets().open(arg0)) {
            return read(in);
        } catch (IOException e) {
            return "";
        }
    }

    public boolean getAuditSwitch() {
        return Boolean.parseBoolean(ConfigUtils.getInstance().getConfig("getAuditSwitch", "false"));
    }

    public String getAutoNodeInfo() {
        return nodeInfo == null ? "" : nodeInfo;
    }

    public int getBannerHeight(String arg0) {
        if (activity != null) {
            // Height follows a 360:54 ratio of the adapter's banner width, for example 1080 px *
            // 54 / 360 = 162 px. Integer division truncates, and without an activity the result is
            // 0.
            return AdSizeHelper.getWidth(activity, banners.bannerWidthDp) * 54 / 360;
        }
        return 0;
    }

    public void getBlackConfig(String arg0) {
        server(NO_ANSWER, "getBlackConfig", arg0);
    }

    public int getButtonType(int arg0) {
        // Numbered settings: getButtonType(3) reads buttonType3, and 0 when it is unset.
        // getGiftCtrlFlagUse works the same way.
        return Integer.parseInt(ConfigUtils.getInstance().getConfig("buttonType" + arg0, "0"));
    }

    public String getBuyChannel() {
        return ConfigUtils.getInstance().getConfig("buyChannel", "");
    }

    public String getBuyUserId() {
        return ConfigUtils.getInstance().getConfig("buyUserId", "");
    }

    public void getCashConfig() {
        server(TYPE_CASH, "getCashConfig");
    }

    public String getChannel() {
        return app.channel.ChannelProvider.getInstance().getChannel(context);
    }

    public int getChargeStatus() {
        return Integer.parseInt(ConfigUtils.getInstance().getConfig("getChargeStatus", "0"));
    }

    public void getChatList() {
        server(TYPE_HB_GROUP, "getChatList");
    }

    public String getCity() {
        return app.core.sdk.common.util.DebugSwitch.getInstance().getCity();
    }

    public String getConfigValue(String arg0) {
        // Reads any setting by its raw key and returns empty when it is unset.
        // getConfigVigameValue and getCustomSwitch read the same store the same way.
        return ConfigUtils.getInstance().getConfig(arg0, "");
    }

    public String getConfigVigameValue(String arg0) {
        return ConfigUtils.getInstance().getConfig(arg0, "");
    }

    public boolean getConsumeOrderSwitch() {
        return consumeOrderSwitch;
    }

    public int getCurBatteryLev() {
        BatteryManager bm = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // Battery charge in percent from BatteryManager, or 0 when the service is missing.
        return bm == null ? 0 : bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    public String getCustomSwitch(String arg0) {
        return ConfigUtils.getInstance().getConfig(arg0, "");
    }

    public String getDefaultFeeInfo() {
        // Fee lists come from the pay part, one per pay type. This one uses the default type's
        // list.
        return feeJson(pay().getDefaultFeeInfo());
    }

    public String getDefaultFeeItem(int arg0) {
        return feeJson(pay().getDefaultFeeInfo(), arg0);
    }

    public int getDefaultPayType() {
        return pay().getDefaultPayType();
    }

    public void getDhmInfo(String arg0) {
        server(TYPE_CDKEY, "getDhmInfo", arg0);
    }

    public String getDnid() {
        return ConfigUtils.getInstance().getConfig("dnid", "");
    }

    public long getElapsedRealtime() {
        // Milliseconds since boot, counting deep sleep and unaffected by wall-clock changes.
        return SystemClock.elapsedRealtime();
    }

    public String getFeeInfoByType(int arg0) {
        return feeJson(pay().getFeeInfo(arg0));
    }

    public String getFeeItemByTypeAndId(int arg0, int arg1) {
        return feeJson(pay().getFeeInfo(arg0), arg1);
    }

    public void getGameNoticeConfig() {
        server(NO_ANSWER, "getGameNoticeConfig");
    }

    public int getGiftCtrlFlagUse(int arg0) {
        return Integer.parseInt(ConfigUtils.getInstance().getConfig("giftCtrlFlagUse" + arg0, "0"));
    }

    public void getHbGroupMsg(int arg0, String arg1) {
        server(TYPE_HB_GROUP, "getHbGroupMsg", arg0, arg1);
    }

    public int getHideAdFlag() {
        return hideAdFlag;
    }

    public String getHostUrl(String arg0, String arg1) {
        return ConfigUtils.getInstance().getConfig("hostUrl." + arg0, arg1);
    }

    public String getImei() {
        // Device identifiers require phone-state permission and are refused to ordinary apps on
        // newer Android. Any exception, including SecurityException, becomes an empty string.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getImei();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public String getImsi() {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = tm == null ? null : tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (Exception e) {
            return "";
        }
    }

    public void getIntegralData() {
        server(TYPE_INTEGRAL, "getIntegralData");
    }

    public void getInviteDevoteList(int arg0, int arg1) {
        server(TYPE_INVITE, "getInviteDevoteList", arg0, arg1);
    }

    public void getInviteDrawList(int arg0, int arg1) {
        server(TYPE_INVITE, "getInviteDrawList", arg0, arg1);
    }

    public void getInviteInfo() {
        server(TYPE_INVITE, "getInviteInfo");
    }

    /**
     * Returns the first non-loopback IPv4 address in interface enumeration order, such as a Wi-Fi
     * address 192.168.1.5. A device with only IPv6 addresses gets an empty string.
     */
    public String getIp() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            Logger2.warn(TAG, "getIp: " + e);
        }
        return "";
    }

    /**
     * Answers with an int, 1 or 0, depending on whether the named class can be loaded.
     */
    public int getIsHarmonyOs() {
        try {
            Class.forName("com.huawei.system.BuildEx");
            return 1;
        } catch (ClassNotFoundException e) {
            return 0;
        }
    }

    public boolean getKeyEnable() {
        return keyEnable;
    }

    public String getLaunchOption() {
        // All deep-link parameters as one JSON object, or {} when none were set.
        return new JSONObject(deeplinkParams).toString();
    }

    public void getLoginNoticeConfig() {
        server(NO_ANSWER, "getLoginNoticeConfig");
    }

    /**
     * Both lost-order variants start the same background fetch. Its answer reaches the game as
     * TYPE_UNSHIPPED through the callback set in initContext.
     */
    public void getLostOrderData() {
        pay().getUnshippedOrderListInThread();
    }

    public void getLostOrderDataV3() {
        pay().getUnshippedOrderListInThread();
    }

    public String getLsn() {
        return ConfigUtils.getInstance().getConfig("lsn", "");
    }

    public void getMailConfig(String arg0) {
        server(NO_ANSWER, "getMailConfig", arg0);
    }

    public int getMarketType() {
        return pay().getMarketType();
    }

    public int getMusicVolume() {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The current music stream volume in the device's own steps, not a percentage; the maximum
        // differs between devices.
        return am == null ? 0 : am.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /** The loaded feed ad of the ad id, as the game draws it itself: its title, text, icon, images and button text (none: empty). */
    public String getNativeData(String arg0) {
        // Only a loaded feed request gives data. Other formats, unloaded tasks and unknown ids all
        // give an empty string.
        AdTask task = adRequests.get(arg0);
        if (!(task instanceof AdLoadCallback) || !task.loaded) {
            return "";
        }
        ad.video.view.AdSettings ad = ((AdLoadCallback) task).ad;
        HashMap<String, Object> data = new HashMap<>();
        data.put("title", ad.getTitle());
        data.put("desc", ad.getDesc());
        data.put("iconUrl", ad.iconUrl);
        // The image list is nested as a JSON array, for example
        // {"title":"...","images":["url1","url2"],...}.
        data.put("images", new JSONArray(ad.getImages()));
        data.put("buttonText", ad.getButtonText());
        return new JSONObject(data).toString();
    }

    public int getNetState() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that exists but is not connected counts as none.
        if (info == null || !info.isConnected()) {
            return NET_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NET_WIFI;
        }
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? NET_MOBILE : NET_OTHER;
    }

    public String getOaid() {
        return OaidManager.getInstance().getOaid(context);
    }

    public String getOpenGLVersion() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The GL ES version as text such as "3.2", or empty when the service is missing.
        return am == null ? "" : am.getDeviceConfigurationInfo().getGlEsVersion();
    }

    public void getOrderData(String arg0) {
        server(NO_ANSWER, "getOrderData", arg0);
    }

    public void getOrderDataV3(String arg0) {
        server(NO_ANSWER, "getOrderDataV3", arg0);
    }

    public String getPkgName() {
        return context.getPackageName();
    }

    public String getPrjid() {
        return ConfigUtils.getInstance().getConfig("prjid", "");
    }

    public void getProdouctData() {
        server(NO_ANSWER, "getProdouctData");
    }

    public void getProdouctDataV3() {
        server(NO_ANSWER, "getProdouctDataV3");
    }

    public int getQuestionResState() {
        return Integer.parseInt(ConfigUtils.getInstance().getConfig("getQuestionResState", "0"));
    }

    public void getQuestionWinConfig() {
        server(TYPE_QUESTION, "getQuestionWinConfig");
    }

    public String getRedPacketSwitch() {
        return ConfigUtils.getInstance().getConfig("redPacketSwitch", "");
    }

    public void getReportUserData() {
        server(TYPE_REPORT_USER_DATA, "getReportUserData");
    }

    public String getSignature() {
        try {
            // Only the first signing certificate is hashed, and the MD5 digest prints as 32
            // lowercase hex digits. Any failure gives an empty string.
            Signature[] signatures = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            byte[] digest = MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public int getSurveyResState() {
        return Integer.parseInt(ConfigUtils.getInstance().getConfig("getSurveyResState", "0"));
    }

    public void getSurveyVerForNet() {
        server(TYPE_SURVEY, "getSurveyVerForNet");
    }

    public void getSurveyWinConfig() {
        server(TYPE_SURVEY, "getSurveyWinConfig");
    }

    public String getTasksActvitys() {
        return ConfigUtils.getInstance().getConfig("tasksActvitys", "");
    }

    public String getUnshippedOrderList() {
        return pay().getUnshippedOrderList();
    }

    public void getUnshippedOrderListInThread() {
        pay().getUnshippedOrderListInThread();
    }

    public String getUpdateInfo() {
        return ConfigUtils.getInstance().getConfig("updateInfo", "");
    }

    public void getUserInfo(int arg0, ResultCallback arg1) {
        SocialAgentManager.getInstance().updateUserInfo(arg0, socialResult(arg1));
    }

    public void getUserSysInfo(String arg0) {
        server(TYPE_GAME_PARAM, "getUserSysInfo", arg0);
    }

    public String getUuid() {
        return app.core.base.base.device.EmptyMarker.getInstance().getUuid();
    }

    public void getVerForNet() {
        server(TYPE_APK_UPDATE, "getVerForNet");
    }

    public String getVerName() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public int getVideoLimitOpenNum() {
        return Integer.parseInt(ConfigUtils.getInstance().getConfig("videoLimitOpenNum", "0"));
    }

    public void getWeChatInfo(int arg0) {
        server(NO_ANSWER, "getWeChatInfo", arg0);
    }

    public String getWifiSSID() {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        // SSIDs come wrapped in quotes from WifiInfo, so the quotes are stripped: a quoted
        // "HomeNet" becomes HomeNet.
        return info == null || info.getSSID() == null ? "" : info.getSSID().replace("\"", "");
    }

    public String getXyxConfigString() {
        return ConfigUtils.getInstance().getConfig("xyxConfigString", "");
    }

    public boolean grantedPermission(String arg0) {
        // Checks against this process's pid and uid, so it answers for the app itself. It takes
        // the full permission name, such as android.permission.CAMERA.
        return context.checkPermission(arg0, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    public void hideUpdateWin() {
        waiting("hideUpdateWin", "an update window, which no part of the tree shows (the game's own is in the game)");
    }

    public boolean identityCardVerification(String arg0) {
        // Requires exactly 18 characters: 17 digits, then a digit or X in either case. Anything
        // else, including null, fails before the checksum.
        if (arg0 == null || !arg0.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Weighted sum of the first 17 digits. Seventeen 1s sum to the weights' total of 100.
            sum += (arg0.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // Continuing that example, 100 % 11 = 1 selects '0', so "11111111111111111" followed by 0
        // passes. An x is upper-cased before comparing.
        return Character.toUpperCase(arg0.charAt(17)) == ID_CHECKS.charAt(sum % 11);
    }

    /**
     * Must run before the calls that use activity or context. It also starts ad mediation with the
     * appid setting, initialises banners, and registers the pay, exit and unshipped callbacks. A
     * second call registers all of these anew.
     */
    public void initContext(Activity arg0) {
        activity = arg0;
        context = arg0.getApplicationContext();
        // the activity tracker (the application registers it at its start; if it was not, it is told of this activity)
        AppLifecycleMonitor.register(arg0.getApplication());
        AppLifecycleMonitor.getInstance().onActivityCreated(arg0, null);
        // A failed mediation init only logs its code; a success needs no action.
        ad.banner.ActivityHolder.getInstance().init(getAppid(), new ad.banner.ActivityHolder.InitCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed(int code) {
                Logger2.warn(TAG, "ad mediation init failed: " + code);
            }
        });
        banners.init();
        pay().setPayResultCallback(new sdk.core.ad.manager.ActivityInitializer.PayResultCallback() {
            @Override
            public void onPayResult(BridgeManager result) {
                // Any non-zero status, including a cancel, is kept for showPayFailDialog. A later
                // successful payment leaves the earlier failed order in place.
                if (result.getPayStatus() != 0) {
                    lastFailedOrder = result;
                }
                payResult(resultString(result.getPayStatus()), result.getAmount(), result.getUserInfo(), result.getTradeId());
            }
        });
        // the game center's exit (its dialog confirmed) is the game's exit
        pay().setGameExitCallback(new Runnable() {
            @Override
            public void run() {
                applicationExit();
            }
        });
        pay().setUnshippedCallback(new app.core.app.bridge.SdkBridge.Callback() {
            @Override
            public void onResult(int val, String text) {
                // The numeric code goes first, as a string, followed by the text.
                EventBus.getDefault().post(new AccountLevelResult(TYPE_UNSHIPPED, String.valueOf(val), text));
            }
        });
    }

    public void initGameConfig(int arg0) {
        server(TYPE_GAME_PARAM, "initGameConfig", arg0);
    }

    public void inviteADReport(int arg0) {
        server(TYPE_INVITE, "inviteADReport", arg0);
    }

    public void inviteBindWX(String arg0, String arg1, String arg2, String arg3) {
        server(TYPE_INVITE, "inviteBindWX", arg0, arg1, arg2, arg3);
    }

    public void inviteGetRankInfo() {
        server(TYPE_INVITE, "inviteGetRankInfo");
    }

    public void inviteLogin() {
        server(TYPE_INVITE, "inviteLogin");
    }

    public void invitePassReport(int arg0) {
        server(TYPE_INVITE, "invitePassReport", arg0);
    }

    public void inviteShare() {
        server(TYPE_INVITE, "inviteShare");
    }

    public void inviteVisit() {
        server(TYPE_INVITE, "inviteVisit");
    }

    public void inviteWithDraw(int arg0, float arg1) {
        server(TYPE_INVITE, "inviteWithDraw", arg0, arg1);
    }

    /** Whether the ad position opens at the game's level: from its parameter openLevel on (none: never). */
    public boolean isAdBeOpenInLevel(String arg0, int arg1) {
        String openLevel = getAdPositionParam(arg0, "openLevel");
        // openLevel must be numeric. With openLevel 5, level 4 gives false and levels 5 and up
        // give true.
        return !TextUtils.isEmpty(openLevel) && arg1 >= Integer.parseInt(openLevel);
    }

    public boolean isAdReady(String arg0) {
        AdTask task = adRequests.get(arg0);
        // True only once the adapter has marked the task loaded. Unknown ids give false.
        return task != null && task.loaded;
    }

    /** Whether the game's ad format has its adapter here: each adapter's own check answers for its format. */
    public boolean isAdTypeExist(String arg0) {
        if ("reward".equals(arg0)) {
            return rewardVideos.isAvailable(arg0);
        } else if ("interstitial".equals(arg0)) {
            return interstitials.validate(arg0);
        } else if ("template".equals(arg0)) {
            return templates.isSupported(arg0);
        }
        // Banner and feed always count as present. Any other name, including splash, gives false.
        return "banner".equals(arg0) || "feed".equals(arg0);
    }

    public boolean isBillingPointExist(String arg0) {
        return billingPoint(arg0) != null;
    }

    /** The default pay type's billing point whose id or code is the given one (none: null). */
    private DownloadConfig.FeeItem billingPoint(String idOrCode) {
        DownloadConfig feeInfo = pay().getDefaultFeeInfo();
        if (feeInfo != null) {
            for (DownloadConfig.FeeItem item : feeInfo.getItems()) {
                // Each item is tested on both its id as text and its order code, in list order,
                // and the first match wins.
                if (idOrCode.equals(String.valueOf(item.getId())) || idOrCode.equals(item.getOrderId())) {
                    return item;
                }
            }
        }
        return null;
    }

    /** The pay type the setting names becomes the default one (that of orders without a type), while its plug-in runs. */
    private void setPayFirst(String setting) {
        String payType = ConfigUtils.getInstance().getConfig(setting, "");
        if (TextUtils.isEmpty(payType)) {
            Logger2.warn(TAG, setting + ": not set");
            return;
        }
        // Writes the pay part's preferredPayType directly. A non-numeric setting throws
        // NumberFormatException.
        sdk.core.ad.manager.ActivityInitializer.getInstance().preferredPayType = Integer.parseInt(payType);
    }

    public boolean isExistModule(String arg0) {
        try {
            // Class.forName also initialises the class it finds, which runs its static
            // initialisers.
            Class.forName(arg0);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public boolean isKey() {
        // Defaults to true, unlike the other switches. It reads the setting, not the runtime
        // keyEnable value that setKeyEnable changes.
        return Boolean.parseBoolean(ConfigUtils.getInstance().getConfig("keyEnable", "true"));
    }

    public boolean isMoreGameBtn() {
        return pay().isMoreGame();
    }

    public boolean isPayReady() {
        // Ready means only that the default pay type has a fee list.
        return pay().getDefaultFeeInfo() != null;
    }

    public boolean isSupportExit() {
        return pay().isExitGame();
    }

    public boolean isSupportSocialAgent(int arg0) {
        return SocialAgentManager.getInstance().isSupportSocialAgent(arg0);
    }

    public void kafkaReport(int arg0, String arg1) {
        server(NO_ANSWER, "kafkaReport", arg0, arg1);
    }

    public void login(int arg0, ResultCallback arg1) {
        // The game's callback passes through socialResult, which turns the result into a success
        // flag plus JSON text.
        SocialAgentManager.getInstance().login(arg0, socialResult(arg1));
    }

    public void loginAndGetUserInfo(int arg0, ResultCallback arg1) {
        // Chains two social calls. Login runs first, and on success a user-info update follows,
        // whose result goes to the game. A failed login reports its own data with false and skips
        // the second call.
        final int type = arg0;
        final ResultCallback callback = arg1;
        SocialAgentManager.getInstance().login(type, socialResult(new ResultCallback() {
            @Override
            public void onResult(boolean success, String result) {
                if (success) {
                    SocialAgentManager.getInstance().updateUserInfo(type, socialResult(callback));
                } else {
                    callback.onResult(false, result);
                }
            }
        }));
    }

    public String nativeGetConfigString() {
        return ConfigUtils.getInstance().getConfig("configString", "");
    }

    public void netCashAwardCoins(int arg0) {
        server(TYPE_NET_CASH, "netCashAwardCoins", arg0);
    }

    public void netCashBindAL(String arg0) {
        server(TYPE_NET_CASH, "netCashBindAL", arg0);
    }

    public void netCashBindWX(String arg0, String arg1, String arg2, String arg3) {
        server(TYPE_NET_CASH, "netCashBindWX", arg0, arg1, arg2, arg3);
    }

    public void netCashCustomWithDraw(String arg0, float arg1) {
        server(TYPE_NET_CASH, "netCashCustomWithDraw", arg0, arg1);
    }

    public void netCashEnterWallet() {
        server(TYPE_NET_CASH, "netCashEnterWallet");
    }

    public void netCashGetCoins() {
        server(TYPE_NET_CASH, "netCashGetCoins");
    }

    public void netCashGetNewWithDraw(String arg0, String arg1, float arg2) {
        server(TYPE_NET_CASH, "netCashGetNewWithDraw", arg0, arg1, arg2);
    }

    public void netCashGetPiggly() {
        server(TYPE_NET_CASH, "netCashGetPiggly");
    }

    public void netCashGetPigglyInfo() {
        server(TYPE_NET_CASH, "netCashGetPigglyInfo");
    }

    public void netCashGetRecordRequire(String arg0) {
        server(TYPE_NET_CASH, "netCashGetRecordRequire", arg0);
    }

    public void netCashGetRequireWithDraw(String arg0, String arg1, float arg2) {
        server(TYPE_NET_CASH, "netCashGetRequireWithDraw", arg0, arg1, arg2);
    }

    public void netCashGetRequireWithDraw(String arg0, String arg1, int arg2) {
        server(TYPE_NET_CASH, "netCashGetRequireWithDraw", arg0, arg1, arg2);
    }

    public void netCashGetUserInfo(String arg0, String arg1) {
        server(TYPE_NET_CASH, "netCashGetUserInfo", arg0, arg1);
    }

    public void netCashGetWithDrawConfig() {
        server(TYPE_NET_CASH, "netCashGetWithDrawConfig");
    }

    public void netCashLimitWithdraw(String arg0, int arg1, float arg2) {
        server(TYPE_NET_CASH, "netCashLimitWithdraw", arg0, arg1, arg2);
    }

    public void netCashLogin() {
        server(TYPE_NET_CASH, "netCashLogin");
    }

    public void netCashQuickAward(int arg0, String arg1, int arg2) {
        server(TYPE_NET_CASH, "netCashQuickAward", arg0, arg1, arg2);
    }

    public void netCashWXLogin(String arg0, String arg1, String arg2, String arg3) {
        server(TYPE_NET_CASH, "netCashWXLogin", arg0, arg1, arg2, arg3);
    }

    public void netCashWithDrawCoins(String arg0, int arg1, float arg2) {
        server(TYPE_NET_CASH, "netCashWithDrawCoins", arg0, arg1, arg2);
    }

    public void netCashWithdraw(String arg0, int arg1, float arg2) {
        server(TYPE_NET_CASH, "netCashWithdraw", arg0, arg1, arg2);
    }

    /** A notice of the game (its id, text, delay in ms and code) through the app's notifications, titled with the app's name. */
    public void notifyNotification(final int arg0, final String arg1, long arg2, final int arg3, HashMap<String, String> arg4) {
        final app.dialog.common.notification.download.EmptyMarker notifications =
                app.dialog.common.notification.download.EmptyMarker.getInstance(context);
        // A null notification manager means the system service was unavailable, and the notice is
        // dropped with a warning.
        if (notifications.notificationManager == null) {
            Logger2.warn(TAG, "notifyNotification: no notification service");
            return;
        }
        // Negative delays are clamped to 0, so the notice shows at once. The runnable carries no
        // KEY_TOKEN, so the activity's destruction does not cancel it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                notifications.show(getAppName(), arg1, String.valueOf(arg0), arg3, 1);
            }
        }, Math.max(0, arg2));
    }

    public void onPageEnd(String arg0) {
        EventTracker.getInstance().onPageEnd(arg0);
    }

    public void onPageStart(String arg0) {
        EventTracker.getInstance().onPageStart(arg0);
    }

    public void openActivityNotice() {
        openPage("activityNotice");
    }

    public void openActivityPage() {
        openPage("activityPage");
    }

    public void openActivityWeb(String arg0, String arg1) {
        web().openWebView(activity, arg0, arg1, "");
    }

    public void openAd(String arg0) {
        // The format comes from adType.ID, defaulting to reward: with
        // adType.level_end=interstitial, openAd("level_end") loads an interstitial.
        requestAd(arg0, ConfigUtils.getInstance().getConfig("adType." + arg0, "reward"));
    }

    public void openAd(String arg0, int arg1, int arg2, int arg3, int arg4) {
        openAd(arg0);
    }

    public void openAppraise() {
        pay().openAppraise();
    }

    public void openAuth() {
        openPage("auth");
    }

    public void openAutoPos(String arg0) {
        openAd(arg0);
    }

    public void openClientCenter(String arg0, String arg1, boolean arg2) {
        // Values go in as given: openClientCenter("u1", "9", true) opens url.clientCenter with
        // uid=u1, customNum=9 and isDirect=true appended.
        openPage("clientCenter", "uid", arg0, "customNum", arg1, "isDirect", String.valueOf(arg2));
    }

    public void openDB() {
        waiting("openDB", "a part that neither the tree nor the name tells");
    }

    public int openDeepLink(String arg0) {
        // Returns 1 when some app took the URI and 0 when none handles it.
        return startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(arg0))) ? 1 : 0;
    }

    public void openDialogWeb(String arg0, String arg1) {
        web().openWebView(activity, arg0, arg1, "");
    }

    public void openExitGame() {
        pay().openExitGame();
    }

    public void openFeedback() {
        openPage("feedback");
    }

    public void openFeedback(String arg0) {
        openPage("feedback", "content", arg0);
    }

    public void openFeedback(String arg0, String arg1) {
        openPage("feedback", "content", arg0, "qq", arg1);
    }

    public void openInnerUrl(String arg0) {
        web().openWebView(activity, "", arg0, "");
    }

    /**
     * A page of the game's (setting url.PAGE) in the in-app web page, the game's values added to its query by
     * name (names and values in turn); none set: nothing opens.
     */
    private void openPage(String page, String... params) {
        String url = ConfigUtils.getInstance().getConfig("url." + page, "");
        if (TextUtils.isEmpty(url)) {
            Logger2.warn(TAG, page + ": no url set (setting url." + page + ")");
            return;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        // Names and values are read in pairs. A trailing name without a value is skipped, so ("a",
        // "1", "b") adds only a=1.
        for (int i = 0; i + 1 < params.length; i += 2) {
            builder.appendQueryParameter(params[i], params[i + 1]);
        }
        // Uri.Builder encodes each name and value, so a space in the feedback text arrives as %20.
        openInnerUrl(builder.build().toString());
    }

    public void openIntegralActivity() {
        openPage("integralActivity");
    }

    public void openMarket(String arg0) {
        pay().openMarket(arg0);
    }

    public void openMarketPlus(String arg0, String arg1) {
        pay().openMarket(arg0);
    }

    public void openMiniProgram(String arg0, String arg1) {
        SocialAgentManager.getInstance().launchMiniProgram(1, arg0, arg1);
    }

    public void openMoreGame() {
        pay().openMoreGame();
    }

    public void openNewIntegralActivity(String arg0) {
        openPage("newIntegralActivity", "key", arg0);
    }

    public void openNewIntegralActivityV3(String arg0) {
        openPage("newIntegralActivity", "key", arg0);
    }

    public boolean openNotificationSettings() {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        // This settings screen needs the package extra and exists from Android 8 on. On devices
        // without it, startActivity returns false.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        return startActivity(intent);
    }

    public void openPrivacyPolicy() {
        openPage("privacyPolicy");
    }

    public void openQuestionH5(String arg0) {
        openPage("question", "game", arg0);
    }

    public void openQuestionnaire(String arg0) {
        openPage("questionnaire", "companyName", arg0);
    }

    public void openRank() {
        openPage("rank");
    }

    public void openSurveyH5(String arg0) {
        openPage("survey", "game", arg0);
    }

    public void openUrl(String arg0) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(arg0)));
    }

    public void openUserAgreement() {
        openPage("userAgreement");
    }

    public void openUserAgreementByWeb() {
        openPage("userAgreementByWeb");
    }

    public void openUserAgreementNoCompany() {
        openPage("userAgreementNoCompany");
    }

    public void openWxCustomer(String arg0, String arg1, ResultCallback arg2) {
        SocialAgentManager.getInstance().openWxCustomer(arg0, arg1, socialResult(arg2));
    }

    public void openYsAd(String arg0, int arg1, int arg2, int arg3) {
        requestAd(arg0, "feed");
    }

    public void openYsAdLimitSize(String arg0, int arg1, int arg2, int arg3, int arg4, int arg5) {
        requestAd(arg0, "feed");
    }

    public void orderPay(HashMap<String, String> arg0) {
        // Copies the string map into a map of Objects, the type the pay part's orderPay takes.
        pay().orderPay(new HashMap<String, Object>(arg0));
    }

    public void orderPay(String arg0) {
        // The game's text is matched against the ids and order codes of the default list's billing
        // points. No match reports a failure at once instead of starting a payment.
        DownloadConfig.FeeItem item = billingPoint(arg0);
        if (item == null) {
            Logger2.warn(TAG, "orderPay: no billing point " + arg0);
            // A failure result with amount 0 and an empty balance and trade id, so the game gets a
            // result for every orderPay(String) call.
            payResult(resultString(-1), 0, "", "");
            return;
        }
        pay().orderPay(item.getId());
    }

    public void orderPay(int arg0) {
        pay().orderPay(arg0);
    }

    public void orderPay(int arg0, HashMap<String, String> arg1) {
        pay().orderPay(arg0, arg1);
    }

    public void orderPay(int arg0, String arg1) {
        pay().orderPay(arg0, arg1);
    }

    public void orderPay(int arg0, int arg1) {
        pay().orderPay(arg0, arg1);
    }

    public void orderPay(int arg0, int arg1, String arg2) {
        pay().orderPay(arg0, arg1, arg2);
    }

    public void orderPay(int arg0, int arg1, String arg2, String arg3, int arg4, String arg5, String arg6, String arg7) {
        orderPay(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, "");
    }

    public void orderPay(int arg0, int arg1, String arg2, String arg3, int arg4, String arg5, String arg6, String arg7, String arg8) {
        // The pay type slot is filled with the current default pay type, and the game's remaining
        // values follow it, each shifted one place right.
        pay().orderPay(arg0, arg1, pay().getDefaultPayType(), arg2, arg3, arg4, arg5, arg6, arg7, arg8);
    }

    public void orderPay(int arg0, int arg1, int arg2, String arg3) {
        pay().orderPay(arg0, arg1, arg2, arg3);
    }

    public void orderPayWithType(int arg0, int arg1, int arg2, String arg3) {
        // orderPayWithType(a, b, c, s) calls orderPay(a, c, b, s), so the game's second argument
        // goes third.
        pay().orderPay(arg0, arg2, arg1, arg3);
    }

    public void profileSignIn(String arg0, String arg1) {
        // The tracker takes the two arguments in reverse order: profileSignIn(a, b) signs in with
        // (b, a).
        EventTracker.getInstance().profileSignIn(arg1, arg0);
    }

    public void profileSignOff() {
        EventTracker.getInstance().profileSignOff();
    }

    public void pullLaunchAppList(String arg0) {
        server(NO_ANSWER, "pullLaunchAppList", arg0);
    }

    public void pvpAdReport(int arg0) {
        server(TYPE_PVP, "pvpAdReport", arg0);
    }

    public void pvpBindWX(String arg0, String arg1, String arg2) {
        server(TYPE_PVP, "pvpBindWX", arg0, arg1, arg2);
    }

    public void pvpGameStart(String arg0) {
        server(TYPE_PVP, "pvpGameStart", arg0);
    }

    public void pvpLogin(String arg0, String arg1, String arg2) {
        server(TYPE_PVP, "pvpLogin", arg0, arg1, arg2);
    }

    public void pvpReceiveAward(String arg0) {
        server(TYPE_PVP, "pvpReceiveAward", arg0);
    }

    public void pvpTicketReport(int arg0, int arg1) {
        server(TYPE_PVP, "pvpTicketReport", arg0, arg1);
    }

    public void pvpWithDraw(String arg0) {
        server(TYPE_PVP, "pvpWithDraw", arg0);
    }

    public void pvpWithDrawList(int arg0, int arg1) {
        server(TYPE_PVP, "pvpWithDrawList", arg0, arg1);
    }

    public boolean redeemEnable() {
        return Boolean.parseBoolean(ConfigUtils.getInstance().getConfig("redeemEnable", "false"));
    }

    public void replenishmentPayOrder() {
        pay().getUnshippedOrderListInThread();
    }

    public void reportAbTestAction(String arg0) {
        server(NO_ANSWER, "reportAbTestAction", arg0);
    }

    public void reportBalance(int arg0, int arg1) {
        server(NO_ANSWER, "reportBalance", arg0, arg1);
    }

    public void reportIntegral(String arg0) {
        server(TYPE_INTEGRAL, "reportIntegral", arg0);
    }

    public void reportPayResult(String arg0, int arg1, int arg2, int arg3) {
        // Sent as one payResult event with four string parameters; the int values are converted to
        // text.
        HashMap<String, String> params = new HashMap<>();
        params.put("payType", arg0);
        params.put("defaultPayType", String.valueOf(arg1));
        params.put("payChannel", String.valueOf(arg2));
        params.put("rate", String.valueOf(arg3));
        EventTracker.getInstance().event(context, "payResult", params);
    }

    public void reportUserData(String arg0) {
        server(TYPE_REPORT_USER_DATA, "reportUserData", arg0);
    }

    public void reportUserGameInfo(String arg0, String arg1, int arg2, String arg3, String arg4, String arg5, int arg6, int arg7, String arg8) {
        server(NO_ANSWER, "reportUserGameInfo", arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8);
    }

    public void requestPermissions(String arg0) {
        // Needs the activity and a non-empty list. Permissions are split on commas without
        // trimming, so "a,b" works but "a, b" keeps the space in the second name. The answer goes
        // to the activity with PERMISSION_REQUEST_CODE.
        if (activity == null || TextUtils.isEmpty(arg0)) {
            return;
        }
        activity.requestPermissions(arg0.split(","), PERMISSION_REQUEST_CODE);
    }

    public void requestXyxConfig(String arg0) {
        server(NO_ANSWER, "requestXyxConfig", arg0);
    }

    public void setALiYunUpData(String arg0) {
        // Runtime settings last until the process ends. updateADCfg reloads the file over them, so
        // a file entry with the same key overwrites them.
        ConfigUtils.getInstance().setConfig("aliyunUpData", arg0);
    }

    public void setAccountId(String arg0) {
        EventTracker.getInstance().setAccountId(arg0);
    }

    public void setAuthForceClose(boolean arg0) {
        authForceClose = arg0;
    }

    public void setCommonParameter(String arg0) {
        HashMap<String, Object> params = new HashMap<>();
        try {
            // Each top-level key becomes a parameter, and nested objects stay as JSONObject
            // values. Invalid JSON drops the whole call.
            JSONObject json = new JSONObject(arg0);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                params.put(key, json.get(key));
            }
        } catch (JSONException e) {
            Logger2.warn(TAG, "setCommonParameter: " + e);
            return;
        }
        EventTracker.getInstance().trackCommonParameter(params);
    }

    public void setConsumeOrderSwitch(boolean arg0) {
        consumeOrderSwitch = arg0;
    }

    public void setDomainType(int arg0) {
        ConfigUtils.getInstance().setConfig("domainType", String.valueOf(arg0));
    }

    public void setExitCallBack(ExitCallback arg0) {
        exitCallback = arg0;
    }

    public void setForceUpdate(boolean arg0) {
        forceUpdate = arg0;
    }

    public void setGameName(String arg0) {
        gameName = arg0;
    }

    public void setGameSystemUrl(String arg0, String arg1) {
        // Stored as the settings gameSystemUrl and gameSystemUrl2. server reads serverUrl instead,
        // so these two do not change where server calls go.
        ConfigUtils.getInstance().setConfig("gameSystemUrl", arg0);
        ConfigUtils.getInstance().setConfig("gameSystemUrl2", arg1);
    }

    public void setHideAdFlag(int arg0) {
        hideAdFlag = arg0;
    }

    public void setKeyEnable(boolean arg0, int arg1) {
        final boolean enable = arg0;
        // Any earlier delayed change is cancelled first, so only the latest call counts.
        // setKeyEnable(false, 3000) followed by setKeyEnable(true, 0) leaves keys enabled, and
        // nothing changes after 3 s.
        handler.removeCallbacksAndMessages(KEY_TOKEN);
        if (arg1 <= 0) {
            keyEnable = enable;
            return;
        }
        // The delay is measured in uptime, which pauses during deep sleep. The token lets
        // onStateChanged and the next call remove this runnable.
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                keyEnable = enable;
            }
        }, KEY_TOKEN, SystemClock.uptimeMillis() + arg1);
    }

    public void setLogFlag(boolean arg0) {
        logFlag = arg0;
    }

    public void setNodeInfo(String arg0) {
        nodeInfo = arg0;
    }

    public void setPayWxFirst() {
        setPayFirst("payType.wx");
    }

    public void setPayZfbFirst() {
        setPayFirst("payType.zfb");
    }

    public void setSceneName(String arg0) {
        sceneName = arg0;
    }

    public void setTjParameter(String arg0) {
        EventTracker.getInstance().trackCustomParameter(arg0);
    }

    public void setTrackArtifact(String arg0) {
        ConfigUtils.getInstance().setConfig("trackArtifact", arg0);
    }

    public void share(HashMap<String, String> arg0) {
        SocialAgentManager.getInstance().share(arg0);
    }

    public void shockPhone() {
        // Uses the fixed 200 ms length. Vibrating requires the VIBRATE permission.
        shockPhoneTime(SHOCK_MS);
    }

    public void shockPhoneTime(long arg0) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(arg0);
        }
    }

    public void showMsgAD(String arg0, String arg1) {
        requestAd(arg0, "feed");
    }

    public void showPayFailDialog() {
        // Offers only the last order that failed after initContext registered the pay callback.
        // With none, the call only logs.
        if (lastFailedOrder == null) {
            Logger2.warn(TAG, "showPayFailDialog: no unpaid order");
            return;
        }
        pay().showPayFailDialog(activity, lastFailedOrder);
    }

    public void showToast(String arg0) {
        // Uses the application context. Calling it from a thread without a Looper throws.
        Toast.makeText(context, arg0, Toast.LENGTH_SHORT).show();
    }

    public void startLevel(String arg0) {
        EventTracker.getInstance().startLevel(arg0);
    }

    public void sumbitRankData(String arg0, int arg1, int arg2, int arg3, int arg4) {
        server(NO_ANSWER, "sumbitRankData", arg0, arg1, arg2, arg3, arg4);
    }

    public void updateADCfg() {
        // Re-reads the settings file over the in-memory values. Keys in the file are overwritten,
        // while keys set only at runtime stay.
        ConfigUtils.getInstance().load();
    }

    public void updateOrderState(String arg0) {
        // Both update variants pass the same fixed state, 0, to the pay part.
        pay().updateOrderState(arg0, 0);
    }

    public void updateOrderStateV3(String arg0) {
        pay().updateOrderState(arg0, 0);
    }

    public void use(String arg0, int arg1, double arg2) {
        EventTracker.getInstance().use(arg0, arg1, arg2);
    }

    public void useCDKey(String arg0) {
        server(TYPE_CDKEY, "useCDKey", arg0);
    }

    public String wordFilter(String arg0) {
        return arg0;
    }

    public void wordFilterUpdate() {
        server(NO_ANSWER, "wordFilterUpdate");
    }

    public void xyxAdClickExposure(boolean arg0, String arg1) {
        // One method covers two events: true reports a click and false an exposure, with arg1 as
        // the value.
        EventTracker.getInstance().event(context, arg0 ? "xyxAdClick" : "xyxAdExposure", arg1);
    }
}
