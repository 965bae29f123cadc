/*
 * Process-wide singleton that binds the game center service and tracks the result. connect starts
 * a bind and arms a one-shot latch, and callers block in awaitConnected on that latch. Static
 * accessors and setters take the instance as an argument, so a companion connection object can
 * read and update its state. Every Callback notification is posted to the main looper and iterates
 * a copy-on-write list. disconnect unbinds, clears the state and releases waiters, after which
 * connect can bind again.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.xiaomi.gamecenter.sdk.entry.ErrorInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 与游戏中心服务的连接：绑定服务、保存服务接口、通知连接状态（连接成功、超时、失败）
 */
public class SDKConnection {

    /**
     * Every method is invoked on the main thread through post. connected is preceded by
     * onTimeoutCanceled when an earlier wait timed out.
     */
    public interface Callback {
        void connected(IGameCenterSDK sdk);

        void onTimeout();

        void onTimeoutCanceled();

        void onConnectFailed();
    }

    /** 等待连接超过这个时间即通知超时 */
    public static long CONNECT_TIMEOUT_MS = 10000;

    private static final SDKConnection instance = new SDKConnection();

    /**
     * Copy-on-write, so the posted loops iterate a snapshot while addCallback runs.
     */
    private final List<Callback> callbacks = new CopyOnWriteArrayList<Callback>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * sdkInfo and the bare Binder below are the two arguments passed to registCallback in
     * afterLogin.
     */
    private final Bundle sdkInfo = new Bundle();
    private final IBinder callback = new Binder();
    private Context context;
    private MiAppInfo appInfo;
    private SdkServiceConnection serviceConnection;
    /**
     * Replaced on each connect; awaitConnected waits on whichever latch is current when it starts.
     */
    private volatile CountDownLatch connectLatch;
    private volatile IGameCenterSDK service;
    /**
     * 0 means connected and -1 means not; it starts at -1.
     */
    private volatile int connectState = -1;
    /**
     * True while a bind request is outstanding; a second connect is blocked until resetBinding or
     * disconnect clears it.
     */
    private volatile boolean binding;
    /**
     * Set when a wait times out, so the next successful setService also sends onTimeoutCanceled.
     */
    private volatile boolean timedOut;

    public static SDKConnection getInstance() {
        return instance;
    }

    public void addCallback(Callback cb) {
        // Skips a callback that is already in the list (compared by equals), so registering twice
        // does not double the notifications.
        if (!callbacks.contains(cb)) {
            callbacks.add(cb);
        }
    }

    /** 绑定游戏中心服务（已连接或正在绑定时不再绑定） */
    public synchronized void connect(Context ctx, MiAppInfo info) {
        // Returns early while a bind is pending or a service is held, so repeated calls do not
        // stack binds.
        if (binding || service != null) {
            return;
        }
        // The application context is kept instead of the caller's context, so no activity is
        // retained.
        context = ctx.getApplicationContext();
        appInfo = info;
        // A fresh latch for each attempt, so waiters on the new attempt do not see an earlier
        // countdown.
        connectLatch = new CountDownLatch(1);
        serviceConnection = new SdkServiceConnection(this);
        // The intent action is the service interface's class name, restricted to the game center
        // package.
        Intent intent = new Intent(IGameCenterSDK.class.getName());
        intent.setPackage(AppInfoHelper.targetPackageName);
        binding = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        // When bindService returns false, the latch is released at once and failure is reported;
        // waiters then get false from awaitConnected.
        if (!binding) {
            Logger.e(MiCommplatform.TAG, "bind service failed");
            connectLatch.countDown();
            onConnectFailed(this);
        }
    }

    /** 等待连接结果；超时先通知 onTimeout，之后连上再通知 onTimeoutCanceled。返回是否已连接 */
    public boolean awaitConnected() {
        // Reads the volatile latch once, so a concurrent connect cannot switch latches mid-wait.
        // If connect has not run yet, this returns false at once.
        CountDownLatch latch = connectLatch;
        if (latch == null) {
            return false;
        }
        try {
            // A two-stage wait: after CONNECT_TIMEOUT_MS with no result, onTimeout is posted and
            // the thread keeps waiting with no limit. With 10000, a service that connects at 15000
            // ms first triggers onTimeout at 10000; setService then posts onTimeoutCanceled and
            // connected.
            if (!latch.await(CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
                timedOut = true;
                post(new Runnable() {
                    @Override
                    public void run() {
                        for (Callback cb : callbacks) {
                            cb.onTimeout();
                        }
                    }
                });
                latch.await();
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag and falls through to report the current state.
            Thread.currentThread().interrupt();
        }
        // True only when connectState is 0, which setService sets only for a non-null service.
        return connectState == 0;
    }

    private void post(Runnable r) {
        mainHandler.post(r);
    }

    public static int getServiceVersionCode(Context ctx, String packageName) {
        return AppInfoHelper.getAppVersionCode(ctx, packageName);
    }

    public static Context getContext(SDKConnection connection) {
        return connection.context;
    }

    public static MiAppInfo getAppInfo(SDKConnection connection) {
        return connection.appInfo;
    }

    public static Bundle getSdkInfo(SDKConnection connection) {
        return connection.sdkInfo;
    }

    public static IBinder getCallback(SDKConnection connection) {
        return connection.callback;
    }

    public static CountDownLatch getConnectLatch(SDKConnection connection) {
        return connection.connectLatch;
    }

    /**
     * Sets the state to -1 and posts onConnectFailed to every callback; it does not touch the
     * latch or the binding flag.
     */
    public static void onConnectFailed(final SDKConnection connection) {
        connection.connectState = -1;
        connection.post(new Runnable() {
            @Override
            public void run() {
                for (Callback cb : connection.callbacks) {
                    cb.onConnectFailed();
                }
            }
        });
    }

    /**
     * A null service only records the disconnected state, with no notification. A non-null service
     * sets the state to 0, clears timedOut and posts, for each callback, onTimeoutCanceled (only
     * if a timeout was signalled) and then connected.
     */
    public static void setService(final SDKConnection connection, final IGameCenterSDK sdk) {
        connection.service = sdk;
        connection.connectState = sdk != null ? 0 : -1;
        if (sdk == null) {
            return;
        }
        // timedOut is captured before it is cleared, because the posted runnable runs later and
        // would otherwise read the cleared value.
        final boolean wasTimedOut = connection.timedOut;
        connection.timedOut = false;
        connection.post(new Runnable() {
            @Override
            public void run() {
                for (Callback cb : connection.callbacks) {
                    if (wasTimedOut) {
                        cb.onTimeoutCanceled();
                    }
                    cb.connected(sdk);
                }
            }
        });
    }

    public static IGameCenterSDK getService() {
        return instance.service;
    }

    public static IGameCenterSDK getSDK() {
        return getService();
    }

    public static int getConnectState() {
        return instance.connectState;
    }

    public static int getConnectResult() {
        return getConnectState();
    }

    /** 绑定请求已有结果，可重新绑定 */
    public void resetBinding() {
        binding = false;
    }

    /** 登录后向服务重新登记回调 */
    public void afterLogin() {
        // Reads the volatile service once; without a service there is nothing to register with.
        IGameCenterSDK sdk = service;
        if (sdk == null) {
            return;
        }
        try {
            sdk.registCallback(callback, sdkInfo);
        } catch (RemoteException e) {
            Logger.e(MiCommplatform.TAG, Logger.getStackTraceString(e));
        }
    }

    /**
     * Unbinding an unregistered connection throws IllegalArgumentException. The exception is
     * logged and ignored, so the reset below still happens.
     */
    public synchronized void disconnect() {
        if (serviceConnection != null && context != null) {
            try {
                context.unbindService(serviceConnection);
            } catch (IllegalArgumentException e) {
                Logger.e(MiCommplatform.TAG, Logger.getStackTraceString(e));
            }
        }
        serviceConnection = null;
        service = null;
        connectState = -1;
        binding = false;
        // Releases any thread still blocked in awaitConnected; those threads see connectState -1
        // and get false.
        CountDownLatch latch = connectLatch;
        if (latch != null) {
            latch.countDown();
        }
    }

    /** 游戏离开前台 */
    public void onBackground() {
        // Only logs the accumulated foreground time.
        Logger.i(MiCommplatform.TAG, "background, foreground ms " + ForegroundTimer.getInstance().getTotalMs());
    }

    public void onNeedUpdate() {
        Logger.e(MiCommplatform.TAG, "service needs update, version " + MiAppInfo.sServiceVerCode);
    }

    public void showConnectError(ErrorInfo errorInfo) {
        Logger.e(MiCommplatform.TAG, "connect error " + errorInfo.getCode() + " " + errorInfo.getMessage());
    }

    public void onConnectError() {
        Logger.e(MiCommplatform.TAG, "connect error");
    }
}
