/*
 * Central singleton that wires the SDK together and holds process-wide state in static fields
 * shared with the other classes. onUserAgreed must run first: it fills sApplication and
 * MainHandler, registers the lifecycle, anti-addiction and float-message hooks, starts binding the
 * game center service and queues the init and fault-notice tasks. Login and pay then branch on
 * whether the game center package is installed: they go either through SDKAccountUtil and
 * SDKPaymentUtil or to in-SDK pages and LoginResultHandler. Exit shows a dialog on the UI thread,
 * and its buttons report back through exitListener.
 */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.ui.mifloat.message.SDKMessageManager;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.account.MilinkAccountProps;
import com.xiaomi.gamecenter.sdk.anti.AntiManager;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.entry.LoginType;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;
import com.xiaomi.gamecenter.sdk.jar.watcher.LifecycleDispatcher;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.protocol.result.SdkInitResult;
import com.xiaomi.gamecenter.sdk.thread.AppExecutors;
import com.xiaomi.gamecenter.sdk.ui.ForceInterceptActivity;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;

import java.lang.ref.WeakReference;

/**
 * SDK 入口：同意隐私后初始化（连接游戏中心服务、防沉迷、初始化请求、故障公告），登录（游戏中心未安装时用 SDK 内登录页）、支付、订单上报、退出
 */
public class MiCommplatform {

    public static final String TAG = "MiCommplatform";
    public static final String SDK_VERSION = "1.0.0";

    /**
     * Volatile global login flag; checkUserChanged clears it when a pay result says the user is
     * not logged in.
     */
    public static volatile boolean IS_LOGGED_IN = false;
    public static Application sApplication;
    /**
     * A weak reference, so the platform does not keep a finished activity alive.
     */
    public static WeakReference<Activity> foregroundActivity;
    public static OnLoginProcessListener sOnLoginProcessListener;
    /**
     * Set by the latest miLogin call; sendToastMsg shows its toast on this activity.
     */
    public static Activity sLoginActivity;
    /**
     * Bound to the main looper; null until onUserAgreed runs.
     */
    public static Handler MainHandler;
    public static final Object serviceLock = new Object();
    /**
     * The one shared app info, also handed to the service connection and the init tasks; it holds
     * the current account.
     */
    public static MiAppInfo appInfo = new MiAppInfo();
    /** 初始化应答下发的故障公告 */
    public static volatile SdkInitResult.CrashNotice crashNotice;

    /**
     * Created lazily under the class lock in getInstance.
     */
    private static MiCommplatform sInstance;

    /**
     * Set true by each login, pay and exit call.
     */
    private volatile boolean touch;
    private volatile boolean hyLinkEnabled;
    private Application watchedApplication;
    /**
     * Package-private so the exit dialog buttons can reach it; replaced on each miAppExit call.
     */
    OnExitListner exitListener;

    private MiCommplatform() {
    }

    public static synchronized MiCommplatform getInstance() {
        if (sInstance == null) {
            sInstance = new MiCommplatform();
        }
        return sInstance;
    }

    public static Context getApplicationContext() {
        return sApplication;
    }

    /** 游戏中心应用是否安装 */
    public static boolean isSdkServiceExist(Context context) {
        // A non-null package info lookup, with flags 0, counts as installed.
        return AppInfoHelper.getPackageInfo(context, AppInfoHelper.targetPackageName, 0) != null;
    }

    /** 用户同意隐私协议后初始化：设备信息、防沉迷、连接游戏中心服务 */
    public void onUserAgreed(Activity activity) {
        // sApplication is set first because every later step in this method passes it along.
        sApplication = activity.getApplication();
        MainHandler = new Handler(Looper.getMainLooper());
        foregroundActivity = new WeakReference<Activity>(activity);
        MiAntiSDK.setCurrentActivity(activity);
        MiFloatManager.getInstance().attach(activity);
        // Registers the lifecycle watcher once per application, so calling onUserAgreed again with
        // the same application does not add a second watcher.
        if (watchedApplication != sApplication) {
            watchedApplication = sApplication;
            sApplication.registerActivityLifecycleCallbacks(new LifecycleDispatcher(new ActivityWatcher(this)));
        }
        // A RuntimeException from app info setup is logged, and initialization continues.
        try {
            AppInfoHelper.init(sApplication);
        } catch (RuntimeException e) {
            Logger.e(TAG, Logger.getStackTraceString(e));
        }
        AntiDialogController.getInstance().init(sApplication);
        AntiManager.getInstance().setIdVerifier(new AntiStateListener(this));
        SDKMessageManager.getInstance().register(new MiFloatMessageListener(this, sApplication));
        // The dialog controller is added before connect, so it is already in the callback list if
        // connect posts an immediate bind failure.
        SDKConnection.getInstance().addCallback(AntiDialogController.getInstance());
        SDKConnection.getInstance().connect(sApplication, appInfo);
        // The init request and the fault notice run on the shared executor, off the calling
        // thread, without waiting here for the connection.
        AppExecutors.getInstance().getExecutor().execute(new SdkInitTask(this, appInfo, sApplication));
        AppExecutors.getInstance().getExecutor().execute(new FaultNoticeTask(this, appInfo));
    }

    /** 有能打开快游戏链接的应用 */
    public static void enableHyLink(MiCommplatform platform) {
        // Static setter that takes the instance; in this code the volatile flag is only ever
        // turned on.
        platform.hyLinkEnabled = true;
    }

    public boolean isHyLinkEnabled() {
        return hyLinkEnabled;
    }

    /** 打开故障公告拦截页 */
    public static void showCrashNotice(Activity activity, SdkInitResult.CrashNotice notice) {
        startNoticeActivity(activity, ForceInterceptActivity.class, notice);
    }

    public static void startNoticeActivity(Activity activity, Class<? extends Activity> page, SdkInitResult.CrashNotice notice) {
        // The notice travels as an Intent extra under ForceInterceptActivity.EXTRA_NOTICE,
        // whichever page is started.
        Intent intent = new Intent(activity, page);
        intent.putExtra(ForceInterceptActivity.EXTRA_NOTICE, notice);
        activity.startActivity(intent);
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        miLogin(activity, listener, null);
    }

    /**
     * Stores the activity and listener in statics before branching. Without the game center
     * package, a LoginResultHandler is queued on the executor with true as its first argument, and
     * the service path is skipped. Otherwise SDKAccountUtil starts an AUTO login with the extra.
     */
    public void miLogin(Activity activity, OnLoginProcessListener listener, String extra) {
        sLoginActivity = activity;
        sOnLoginProcessListener = listener;
        setTouch(true);
        if (!isSdkServiceExist(activity)) {
            AppExecutors.getInstance().getExecutor().execute(new LoginResultHandler(true, activity, listener));
            return;
        }
        SDKAccountUtil.startLogin(activity, listener, LoginType.AUTO, extra);
    }

    /**
     * Only sets touch and delegates; SDKPaymentUtil chooses between the in-SDK pay page and the
     * service.
     */
    public void miUniPay(final Activity activity, final MiBuyInfo buyInfo, final OnPayProcessListener listener) {
        setTouch(true);
        SDKPaymentUtil.startPay(activity, buyInfo, listener);
    }

    public void miReportOrder(MiReportOrder order) {
        // Reporting runs on the shared executor, so this returns before the order is sent.
        AppExecutors.getInstance().getExecutor().execute(new ReportOrderTask(this, order));
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        this.exitListener = listener;
        setTouch(true);
        // The listener is saved before the dialog task is posted to the activity's UI thread, so
        // the buttons see it.
        activity.runOnUiThread(new ExitDialogTask(this, activity));
    }

    public void setTouch(boolean touch) {
        this.touch = touch;
    }

    public MiAppInfo getMiAppInfo() {
        return appInfo;
    }

    public MiAccountInfo getMiAccountInfo() {
        // May be null before login or after checkUserChanged has cleared it.
        return appInfo.getAccount();
    }

    public String getVersion() {
        return SDK_VERSION;
    }

    /** 服务提示错误时给用户的提示 */
    public void sendToastMsg() {
        // Reads the static once so the check and the use see the same activity; nothing is shown
        // if no login has started.
        Activity activity = sLoginActivity;
        if (activity != null) {
            activity.runOnUiThread(new ToastRunnable(activity));
        }
    }

    /** 统计用的用户 id：当前账号的 uid */
    public String getFuidFromService() {
        MiAccountInfo account = appInfo.getAccount();
        return account == null ? null : account.getUid();
    }

    /** 服务未给出账号属性 */
    public MilinkAccountProps getMilinkAccountProps() {
        return null;
    }

    /** 支付答未登录（-102）时清掉本地账号；支付回调照常 */
    public boolean checkUserChanged(Activity activity, int code) {
        // Code -102 with an account set clears both the account and IS_LOGGED_IN. Any other code,
        // or no account, leaves the state as it is. The return value is false in every case.
        if (code == -102 && appInfo.getAccount() != null) {
            appInfo.setAccount(null);
            IS_LOGGED_IN = false;
        }
        return false;
    }

    public void sendLogToSDKSerivce(String msg) {
        // Only logs locally, at info level, under TAG.
        Logger.i(TAG, msg);
    }
}
