/*
 * Connects a game platform SDK to the AdActivityBase slot system, covering user consent, login,
 * payment, the exit dialog and a placeholder banner. canShow reads the app id and key, registers
 * the exit callback and session listener, and starts a 200 ms poll of exitChecker. The poll's
 * ready callback decides whether to log in, and canShow also schedules the banner. showAd is the
 * payment entry: it fails with status -2 before start, pays directly once a login has set
 * sdkInitialized, and otherwise logs in first. After each successful login, a background thread
 * posts the signed uid and session to serverUrl and turns the reply into a tracked event.
 */
package com.payment.xiaomi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bravevo.tracker.EventTracker;
import com.device.DeviceInfo;
import com.fenvaria.ads.AdActivityBase;
import com.props.PropertyReader;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import app.core.sdk.EmptyMarker;
import app.core.store.ParamSigner;
import app.core.sdk.ReadyCallback;
import app.core.sdk.SdkBridge;
import app.core.sdk.user.ALiYunUploader;
import app.core.sdk.user.UserStore;
import app.core.store.ui.config.LaunchConfig;
import app.core.store.ui.util.ActivityHolder;
import app.core.store.util.UiHandler;
import app.core.store.util.tools.AssetConfigLoader;
import app.core.store.util.tools.Logger2;
import app.core.util.ui.ActivityAutoHider;
import platform.common.util.state.GameState;
import platform.common.util.view.BannerDrawable;
import sdk.core.ad.manager.ActivityInitializer;
import sdk.core.ad.manager.BridgeManager;

public class MiSdkHelper extends AdActivityBase {
    /**
     * Target of the signed post made by startUploadThread.
     */
    public static String serverUrl = HexDecryptUtils.decrypt(new byte[]{}, 87);
    /**
     * Single thread that runs exitChecker every 200 ms once canShow has scheduled it.
     */
    public ScheduledExecutorService pollExecutor = Executors.newScheduledThreadPool(1);
    /**
     * Created lazily by showBanner; hideBanner clears and hides it on the UI handler.
     */
    public FrameLayout bannerContainer;

    @Override
    public String getUnitId() {
        return Base64DecryptUtils.decrypt(new byte[]{}, 66);
    }
    /**
     * Read from configuration in canShow and used as the signing key in startUploadThread.
     */
    public String appKey = null;
    /**
     * Set while the exit dialog is open so exitGameCallback ignores further requests; cleared by
     * the dialog's answer, onCreate and onResume.
     */
    public boolean exitRequested;
    public String appId = null;
    /**
     * True while a delayed login-failure report is pending; doLogin drops other failures during
     * that window.
     */
    public boolean loginInProgress = false;
    /**
     * Only ever set to true, after a successful login; showAd and exitGameCallback branch on it.
     */
    public boolean sdkInitialized = false;
    /**
     * uid and sessionId come from the login result and are sent by startUploadThread.
     */
    public String uid = null;
    public String sessionId = null;
    /**
     * showBanner does nothing while false; registerLoginCheck and startSdkFlow switch it.
     */
    public boolean bannerEnabled = true;
    /**
     * Polled every 200 ms; registerLoginCheck installs its ready callback and sessionListener
     * stops it.
     */
    public EmptyMarker exitChecker = new EmptyMarker();
    /**
     * Created by the first startTimer call, reused by later ones and cancelled by stopScheduler.
     */
    public SdkBridge pollTask;
    /**
     * Any session result, whatever the event value, stops exitChecker so the login check no longer
     * runs.
     */
    public ActivityHolder.SessionListener sessionListener = new ActivityHolder.SessionListener() {
        @Override
        public void onSessionResult(int event) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 83), HexDecryptUtils.decrypt(new byte[]{}, 106));
            MiSdkHelper.this.exitChecker.setStopped(true);
        }
    };
    /**
     * Runs pollTask; stopScheduler shuts it down.
     */
    public ScheduledExecutorService timerExecutor = Executors.newScheduledThreadPool(1);
    /**
     * Installed as the exit handler. Before any login it kills the app at once. After login it
     * opens the platform exit dialog: 10001 stops the timer and exits the game, -18006 kills the
     * app, and any other code only clears exitRequested, so the game keeps running.
     */
    public Runnable exitGameCallback = new Runnable() {
        @Override
        public void run() {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 144)
                    , Base64DecryptUtils.decrypt(new byte[]{}, 194) + isExitRequested());
            if (isExitRequested())
                return;
            if (isSdkInitialized()) {
                // Set before the dialog opens so repeated exit requests are ignored until onExit
                // answers.
                setExitRequested(true);
                MiCommplatform.getInstance().miAppExit(ActivityHolder.getInstance().getActivity(), new OnExitListner() {
                    @Override
                    public void onExit(int code) {
                        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 87), HexDecryptUtils.decrypt(new byte[]{}, 156)
                                + code + HexDecryptUtils.decrypt(new byte[]{}, 157) + isSdkInitialized());
                        setExitRequested(false);
                        if (code == 10001) {
                            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 134), HexDecryptUtils.decrypt(new byte[]{}, 44));
                            stopScheduler();
                            GameState.exitGame(ActivityHolder.getInstance().getActivity());
                        } else if (code == -18006)
                            MiSdkHelper.this.killApp();
                    }
                });
            } else
                killApp();
            return;
        }
    };

    static {
        HexDecryptUtils.decrypt(new byte[]{}, 187);
        HexDecryptUtils.decrypt(new byte[]{}, 39);
    }

    /**
     * After start this returns true at once. Otherwise it runs the full setup: read ids, pass user
     * consent to the platform, install hooks, register the login check before the poll starts, and
     * schedule the banner. It then starts only if tryLoad succeeds. If tryLoad fails, the next
     * call repeats all of this, including scheduling another poll.
     */
    @Override
    public boolean canShow(Context context) {
        if (super.getStarted())
            return true;
        this.appId = ActivityInitializer.getInstance().getConfig(HexDecryptUtils.decrypt(new byte[]{}, 174));
        this.appKey = ActivityInitializer.getInstance().getConfig(HexDecryptUtils.decrypt(new byte[]{}, 6));
        if (this.appId != null && this.appId.length() > 0) {
            // Removes every occurrence of a fixed string from the id; null or empty values are
            // kept as they are.
            this.appId = this.appId.replace(HexDecryptUtils.decrypt(new byte[]{}, 53), "");
        }
        if (this.appKey != null && this.appKey.length() > 0) {
            this.appKey = this.appKey.replace(HexDecryptUtils.decrypt(new byte[]{}, 114), "");
        }
        MiCommplatform.getInstance().onUserAgreed(ActivityHolder.getInstance().getActivity());
        ActivityInitializer.getInstance().setOpenExitGameCallback(this.exitGameCallback);
        ActivityHolder.getInstance().setSessionListener(this.sessionListener);
        registerLoginCheck();
        ScheduledFuture future = this.pollExecutor.scheduleWithFixedDelay(this.exitChecker, 0L, 200L, TimeUnit.MILLISECONDS);
        this.exitChecker.setFuture(future);
        scheduleBannerShow();
        if (tryLoad(context)) {
            start2();
            return true;
        }
        return false;
    }

    @Override
    public void showAd(final Activity activity, final BridgeManager bridge) {
        // A call before the slot has started fails immediately with status -2.
        if (!super.getStarted()) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 135), Base64DecryptUtils.decrypt(new byte[]{}, 89));
            bridge.setPayStatus(-2);
            dispatchResult(bridge);
            return;
        } else if (this.sdkInitialized) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 176),
                    HexDecryptUtils.decrypt(new byte[]{}, 1));
            startPayment(activity, bridge, true);
        } else if (!this.sdkInitialized) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 216),
                    Base64DecryptUtils.decrypt(new byte[]{}, 115));
            doLogin(activity, new SdkCallback() {
                @Override
                public void onResult(int event, String msg) {
                    bridge.setErrMsg(Base64DecryptUtils.decrypt(new byte[]{}, 224));
                    bridge.setPayStatus(1);
                    dispatchResult(bridge);
                }

                @Override
                public void onInfo(String msg) {
                    MiSdkHelper.this.startPayment(activity, bridge, true);
                }
            });
            return;
        }
    }

    @Override
    public int getPriority() {
        return 3;
    }

    @Override
    public int getAdType() {
        return 106;
    }

    @Override
    public void onCreate(Activity activity) {
        super.onCreate(activity);
        // A new activity starts with no exit dialog pending.
        if (this.exitRequested)
            this.exitRequested = false;
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        this.exitRequested = false;
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
    }

    /**
     * Builds a one-item purchase from the bridge and launches it with retry on, so a first attempt
     * answered with -102 can always re-login once.
     */
    public final void startPayment(final Activity activity, final BridgeManager bridge , boolean shouldRetry) {
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 190), Base64DecryptUtils.decrypt(new byte[]{}, 6) + bridge);
        String productCode = bridge.getProductCode();
        // A missing product code ends with status -3 before any platform call.
        if (productCode == null) {
            bridge.setPayStatus(-3);
            dispatchResult(bridge);
            return;
        }
        // The CP user info joins the client id, device id and the bridge's user info, with a fixed
        // string between each pair.
        String payInfo = DeviceInfo.getClientId() + Base64DecryptUtils.decrypt(new byte[]{}, 226)
                + DeviceInfo.getDeviceUniqueId() +
                Base64DecryptUtils.decrypt(new byte[]{}, 192) + bridge.getUserInfo();
        final MiBuyInfo miBuyInfo = new MiBuyInfo();
        miBuyInfo.setCpOrderId(bridge.getCpOrderId());
        miBuyInfo.setProductCode(productCode);
        miBuyInfo.setCount(1);
        miBuyInfo.setCpUserInfo(payInfo);
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 157),
                HexDecryptUtils.decrypt(new byte[]{}, 188) + bridge.getCpOrderId());
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 29), Base64DecryptUtils.decrypt(new byte[]{}, 220) + payInfo
        );
        launchPay(activity, bridge,
                miBuyInfo, true);
    }

    /**
     * Each attempt gets its own MiPayListener, so the retry flag and buy info travel with that
     * attempt.
     */
    public final void launchPay (Activity activity, BridgeManager bridge, MiBuyInfo miBuyInfo, boolean shouldRetry) {
        MiCommplatform.getInstance().miUniPay(activity, miBuyInfo
                , new MiPayListener( this, bridge, shouldRetry, activity, miBuyInfo));
    }

    /**
     * Each call schedules pollTask again, first after 8 s and then every 1 s, and stores only the
     * newest future in it. The login result then arrives through finishLoginProcess.
     */
    public final void doLogin(final Activity activity, final SdkCallback callback) {
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 181), HexDecryptUtils.decrypt(new byte[]{}, 50));
        startTimer();
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 188), HexDecryptUtils.decrypt(new byte[]{}, 73));
        EventTracker.getInstance()
                .event(ActivityHolder.getInstance().getContext(), HexDecryptUtils.decrypt(new byte[]{}, 94));
        MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo info) {
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 236), Base64DecryptUtils.decrypt(new byte[]{}, 149) + code);
                // Code -18006 returns without calling the callback at all.
                if (code == -18006)
                    return;
                if (code == 0) {
                    Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 138), HexDecryptUtils.decrypt(new byte[]{}, 132));
                    // The user info is stored only when the result carries a non-empty uid.
                    if (info != null && !TextUtils.isEmpty(info.getUid())) {
                        ALiYunUploader sdkInfo = new ALiYunUploader();
                        sdkInfo.setUid(info.getUid());
                        sdkInfo.setNickname(info.getNikename());
                        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 126),
                                Base64DecryptUtils.decrypt(new byte[]{}, 229) + sdkInfo.toString());
                        UserStore.getInstance().setUserInfo(sdkInfo);
                    }
                    // On success the banner is hidden, the uid and session are recorded,
                    // sdkInitialized is set, the caller is told on the UI thread, and the upload
                    // thread starts.
                    MiSdkHelper.this.hideBanner();
                    Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 38), HexDecryptUtils.decrypt(new byte[]{}, 161));
                    EventTracker.getInstance()
                            .event(ActivityHolder.getInstance().getContext(),
                                    HexDecryptUtils.decrypt(new byte[]{}, 169));
                    MiSdkHelper.this.setUid(info.getUid());
                    MiSdkHelper.this.setSessionId(info.getSessionId());
                    MiSdkHelper.this.sdkInitialized = true;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null)
                                callback.onInfo("");
                        }
                    });
                    MiSdkHelper.this.startUploadThread();
                } else if (callback != null && !MiSdkHelper.this.isLoginInProgress()) {
                    // Report the failure once, after a short delay
                    MiSdkHelper.this.setLoginInProgress(true);
                    // The flag is cleared just before the report, 1000 ms later. Failures during
                    // that window, or with a null callback, produce no report.
                    AssetConfigLoader.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MiSdkHelper.this.setLoginInProgress(false);
                            callback.onResult(code, Base64DecryptUtils.decrypt(new byte[]{}, 186) + code);
                        }
                    }, 1000L);
                }
            }
        });
    }

    /**
     * On a new thread, appId, uid and sessionId are signed with appKey and posted to serverUrl as
     * the query plus the signature. The JSON reply becomes one tracked event. An empty reply from
     * a failed post ends the thread with no event. Any exception, such as malformed JSON, is
     * printed and dropped.
     */
    public final void startUploadThread() {
        (new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> signParams = new HashMap<>();
                signParams.put(Base64DecryptUtils.decrypt(new byte[]{}, 183), MiSdkHelper.this.appId);
                signParams.put(Base64DecryptUtils.decrypt(new byte[]{}, 230), MiSdkHelper.this.uid);
                signParams.put(HexDecryptUtils.decrypt(new byte[]{}, 33), MiSdkHelper.this.sessionId);
                String query = ParamSigner.buildQuery(signParams);
                try {
                    String desc = ParamSigner.sign(signParams, MiSdkHelper.this.appKey);
                    String s = postRequest(MiSdkHelper.serverUrl,
                            query + Base64DecryptUtils.decrypt(new byte[]{}, 238) + desc);
                    Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 212), Base64DecryptUtils.decrypt(new byte[]{}, 171) + s);
                    if (TextUtils.isEmpty(s))
                        return;
                    JSONObject object = new JSONObject(s);
                    // These defaults stay unless the status code is 200 and the sub-code is 407,
                    // 408 or 409; any other sub-code keeps them.
                    String status = HexDecryptUtils.decrypt(new byte[]{}, 162);
                    String platformId = Base64DecryptUtils.decrypt(new byte[]{}, 142);
                    // Gives -1 when the key is absent, so a missing status never matches 200.
                    int statusCode = object.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 98), -1);
                    // Gives 0 when absent, and then the value entry below is skipped.
                    final int value = object.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 25));
                    Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 144), HexDecryptUtils.decrypt(new byte[]{}, 40) + value);
                    if (200 == statusCode) {
                        switch (object.optInt(HexDecryptUtils.decrypt(new byte[]{}, 201), -1)) {
                            case 407:
                                status = HexDecryptUtils.decrypt(new byte[]{}, 200);
                                platformId = HexDecryptUtils.decrypt(new byte[]{}, 101);
                                break;
                            case 408:
                                status = HexDecryptUtils.decrypt(new byte[]{}, 233);
                                platformId = HexDecryptUtils.decrypt(new byte[]{}, 51);
                                break;
                            case 409:
                                status = Base64DecryptUtils.decrypt(new byte[]{}, 142);
                                platformId = Base64DecryptUtils.decrypt(new byte[]{}, 131);
                                break;
                        }
                    }
                    HashMap<String, String> maps = new HashMap<String, String>();
                    maps.put(HexDecryptUtils.decrypt(new byte[]{}, 185),
                            status);
                    maps.put(Base64DecryptUtils.decrypt(new byte[]{}, 89), platformId);
                    maps.put(Base64DecryptUtils.decrypt(new byte[]{}, 100), Base64DecryptUtils.decrypt(new byte[]{}, 157));
                    // The value is added only when it is positive; for example, 5 becomes "5",
                    // while 0 or a negative number leaves the entry out.
                    if (value > 0)
                        maps.put(HexDecryptUtils.decrypt(new byte[]{}, 94), String.valueOf(value));
                    Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 13), Base64DecryptUtils.decrypt(new byte[]{}, 250));
                    EventTracker.getInstance()
                            .event(ActivityHolder.getInstance().getContext(),
                                    HexDecryptUtils.decrypt(new byte[]{}, 100), maps);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        })).start();
    }

    /**
     * Returns the body when the server answers 200, with a fixed string appended after each line;
     * for example, a body of lines "a" and "b" becomes a, string, b, string. Any other code or any
     * exception yields an empty string. Connect and read timeouts are 10 s each.
     */
    public final String postRequest(String url, String params) {
        StringBuilder stringBuilder = new StringBuilder();
        HttpURLConnection connection = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        try {
            connection = (HttpURLConnection) (new URL(url)).openConnection();
            connection.setRequestMethod(HexDecryptUtils.decrypt(new byte[]{}, 88));
            connection.setRequestProperty(Base64DecryptUtils.decrypt(new byte[]{}, 57), HexDecryptUtils.decrypt(new byte[]{}, 73));
            connection.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{}, 34), HexDecryptUtils.decrypt(new byte[]{}, 149));
            connection.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{}, 150), HexDecryptUtils.decrypt(new byte[]{}, 127));
            connection.setUseCaches(false);
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.connect();
            DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
            // writeBytes keeps only the low eight bits of each char, so params must be single-byte
            // text.
            dos.writeBytes(params);
            dos.flush();
            dos.close();
            if (connection.getResponseCode() == 200) {
                isr = new InputStreamReader(connection.getInputStream(), HexDecryptUtils.decrypt(new byte[]{}, 246));
                br = new BufferedReader(isr);
                String line;
                while ((line = br.readLine()) != null)
                    stringBuilder.append(line).append(HexDecryptUtils.decrypt(new byte[]{}, 124));
            } else {
                stringBuilder = new StringBuilder();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null)
                connection.disconnect();
        }
        return stringBuilder.toString();
    }

    /**
     * The process kill is registered before finishApp is called.
     */
    public void killApp() {
        ActivityInitializer.getInstance().runBeforeExit(new Runnable() {
            @Override
            public void run() {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
        ActivityInitializer.getInstance().finishApp();
    }

    /**
     * Returns the class name of the first activity that the package exposes for a fixed action and
     * category. It returns null when the package is unknown or nothing matches, and logs every
     * match first.
     */
    public final String resolveActivityName(Context context, String packageName) {
        PackageInfo packageInfo = null;
        String className = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null)
            return null;
        Intent resolveIntent = new Intent(HexDecryptUtils.decrypt(new byte[]{}, 136), null);
        resolveIntent.addCategory(Base64DecryptUtils.decrypt(new byte[]{}, 240));
        resolveIntent.setPackage(packageInfo.packageName);
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(resolveIntent, 0);
        Iterator<ResolveInfo> iterator = resolveInfoList.iterator();
        while (iterator.hasNext())
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 114),
                    Base64DecryptUtils.decrypt(new byte[]{}, 220) + iterator.next());
        // A fresh iterator is taken here because the logging loop used up the first one.
        ResolveInfo resolveInfo = resolveInfoList.isEmpty() ? null : resolveInfoList.iterator().next();
        if (resolveInfo != null) {
            className = resolveInfo.activityInfo.name;
        }
        return className;
    }

    /**
     * Tells the platform whether the order was delivered, with a message attached.
     */
    public final void reportOrder(String orderId, String message, boolean isBuySuccess) {
        MiReportOrder order = new MiReportOrder();
        order.setCpOrderId(orderId);
        order.setDelivery(isBuySuccess);
        order.setErrMsg(message);
        MiCommplatform.getInstance().miReportOrder(order);
    }

    /**
     * Each time exitChecker reports ready, the current GameState is checked. If it is ready, the
     * banner is enabled and the login flow runs on the current activity; if not, the banner is
     * disabled and hidden.
     */
    public final void registerLoginCheck() {
        this.exitChecker.setReadyCallback(new ReadyCallback() {
            @Override
            public void onReady() {
                boolean isLogin = GameState.isReady();
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 159), HexDecryptUtils.decrypt(new byte[]{}, 146) + isLogin);
                if (isLogin) {
                    MiSdkHelper.this.bannerEnabled = true;
                    Activity activity = ActivityHolder.getInstance().getActivity();
                    MiSdkHelper.this.startSdkFlow(activity);
                } else {
                    MiSdkHelper.this.bannerEnabled = false;
                    MiSdkHelper.this.hideBanner();
                }
            }
        });
    }

    // Logs in only on the entry or launcher activity; elsewhere the banner is dropped
    public final void startSdkFlow(final Activity activity) {
        // A missing or finishing activity ends the flow with only a log line.
        if (activity == null || activity.isFinishing()) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 59), Base64DecryptUtils.decrypt(new byte[]{}, 180));
            return;
        }
        // This local shadows the field appId and holds the entry activity's class name; it must
        // not be null, because equals is called on it below.
        String appId = LaunchConfig.getInstance().getEntryActivity();
        String activityClassName = activity.getClass().getName();
        String launcherActivity = resolveActivityName(activity, activity.getPackageName());
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 149), Base64DecryptUtils.decrypt(new byte[]{}, 105) + appId
                + Base64DecryptUtils.decrypt(new byte[]{}, 127) + activityClassName
                + Base64DecryptUtils.decrypt(new byte[]{}, 177) + launcherActivity);
        // The current activity qualifies if it matches the configured entry activity or the
        // package's resolved activity.
        if (appId.equals(activityClassName) || activityClassName.equals(launcherActivity)) {
            doLogin(activity, new SdkCallback() {
                @Override
                public void onResult(int code, String message) {
                    Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 24), HexDecryptUtils.decrypt(new byte[]{}, 99));
                    // After a login failure, the flow repeats itself only while checkConfig holds.
                    // Each repeat goes through doLogin's 1000 ms delay, so the attempts come at
                    // least a second apart.
                    if (MiSdkHelper.this.checkConfig()) {
                        MiSdkHelper.this.startSdkFlow(activity);
                    } else {
                        return;
                    }
                }

                @Override
                public void onInfo(String message) {
                    Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 217), Base64DecryptUtils.decrypt(new byte[]{}, 85) + message);
                }
            });
        } else {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 116), Base64DecryptUtils.decrypt(new byte[]{}, 160));
            this.bannerEnabled = false;
            hideBanner();
        }
    }

    /**
     * Cancels pollTask and shuts down timerExecutor; a null or already shut-down executor returns
     * early, so a second call does nothing. pollExecutor keeps running.
     */
    public final void stopScheduler() {
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 33), HexDecryptUtils.decrypt(new byte[]{}, 127));
        if (timerExecutor == null || timerExecutor.isShutdown())
            return;
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 28), Base64DecryptUtils.decrypt(new byte[]{}, 220));
        if (pollTask != null)
            pollTask.cancel(true);
        this.timerExecutor.shutdownNow();
    }

    /**
     * Creates the container once, then replaces its content with one full-size clickable image
     * whose click only logs. Visibility is not changed here, so after hideBanner has set it to
     * GONE, the container stays hidden.
     */
    public final void showBanner() {
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 23), Base64DecryptUtils.decrypt(new byte[]{}, 148) + this.bannerEnabled);
        if (!this.bannerEnabled)
            return;
        if (this.bannerContainer == null) {
            this.bannerContainer = ActivityAutoHider.getInstance().createBanner(
                    HexDecryptUtils.decrypt(new byte[]{}, 149));
        }
        if (this.bannerContainer == null) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 177), Base64DecryptUtils.decrypt(new byte[]{}, 216));
            return;
        }
        this.bannerContainer.removeAllViews();
        ImageView imageView = new ImageView(ActivityHolder.getInstance().getContext());
        imageView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 164), Base64DecryptUtils.decrypt(new byte[]{}, 105));
            }
        });
        imageView.setImageDrawable(new BannerDrawable(ActivityHolder.getInstance().getActivity(),
                Base64DecryptUtils.decrypt(new byte[]{}, 103)));
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 169), Base64DecryptUtils.decrypt(new byte[]{}, 127));
        this.bannerContainer.addView(imageView);
    }

    public final void hideBanner() {
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 165), Base64DecryptUtils.decrypt(new byte[]{}, 229)
                + this.bannerEnabled + HexDecryptUtils.decrypt(new byte[]{}, 65)
                + this.bannerContainer);
        // The null check runs on the UI thread, so a container created after this post is still
        // handled.
        UiHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (MiSdkHelper.this.bannerContainer == null)
                    return;
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 211), HexDecryptUtils.decrypt(new byte[]{}, 90));
                MiSdkHelper.this.bannerContainer.removeAllViews();
                MiSdkHelper.this.bannerContainer.setVisibility(View.GONE);
            }
        });
    }

    public final void scheduleBannerShow() {
        // Shows the banner 2000 ms after canShow, if bannerEnabled still allows it then.
        UiHandler.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MiSdkHelper.this.showBanner();
            }
        }, 2000L);
    }

    public final void startTimer() {
        if (this.pollTask == null)
            this.pollTask = new SdkBridge();
        ScheduledFuture future = this.timerExecutor.scheduleWithFixedDelay(this.pollTask, 8L, 1L, TimeUnit.SECONDS);
        this.pollTask.setFuture(future);
    }

    public final boolean checkConfig() {
        String testVal = PropertyReader.get(Base64DecryptUtils.decrypt(new byte[]{}, 158));
        Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 48), HexDecryptUtils.decrypt(new byte[]{}, 81) + testVal);
        // True when the property is null, empty or equal to a fixed string.
        return (TextUtils.isEmpty(testVal) || testVal.equals(Base64DecryptUtils.decrypt(new byte[]{}, 35)));
    }

    public boolean isSdkInitialized() {
        return sdkInitialized;
    }

    public boolean isExitRequested() {
        return exitRequested;
    }

    public void setExitRequested(boolean exitRequested) {
        this.exitRequested = exitRequested;
    }

    public boolean isLoginInProgress() {
        return loginInProgress;
    }

    public void setLoginInProgress(boolean loginInProgress) {
        this.loginInProgress = loginInProgress;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * doLogin calls onInfo on success, on the UI thread, and onResult on a reported failure with
     * the platform code.
     */
    public interface SdkCallback {
        void onResult(int code, String message);

        void onInfo(String message);
    }
}
