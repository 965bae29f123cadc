package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;

import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatPosition;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ViewUtils;

import java.lang.ref.WeakReference;

/**
 * 悬浮窗：登录成功后在游戏页面上显示悬浮球，登录失败时变灰后移除；闲置后贴边半隐藏，点击时恢复
 */
public class MiFloatManager implements MiFloatView.FloatListener {

    /** 闲置后贴边隐藏 */
    public static final int MSG_HIDE_TO_SIDE = 1001;
    public static final long HIDE_DELAY_MS = 3000;
    /** 重新加上后再放回原位置 */
    public static final int MSG_RELOCATE = 1008;

    private static final MiFloatManager instance = new MiFloatManager();

    public static MiFloatView mFloatView;

    public final FloatBounds bounds = new FloatBounds();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_HIDE_TO_SIDE && mFloatView != null && mFloatView.getParent() != null
                    && mFloatView.status == MiFloatView.STATUS.NORMAL) {
                mFloatView.hideToSide();
            } else if (msg.what == MSG_RELOCATE && mFloatView != null) {
                mFloatView.applyLocation(floatLocation);
            }
        }
    };
    private WeakReference<Activity> activity;
    private final MiFloatPosition floatLocation = new MiFloatPosition(0, 0);
    private volatile boolean showing;

    public static MiFloatManager getInstance() {
        return instance;
    }

    public static String getTag() {
        return "MiFloatManager";
    }

    public static String getLogTag() {
        return getTag();
    }

    public static Handler getHandler(MiFloatManager manager) {
        return manager.handler;
    }

    public static Context getContext(MiFloatManager manager) {
        return manager.activity == null ? null : manager.activity.get();
    }

    /** 悬浮球所在的容器：游戏页面的内容区 */
    public static ViewGroup getContainer(MiFloatManager manager) {
        Activity act = manager.activity == null ? null : manager.activity.get();
        return act == null ? null : (ViewGroup) act.findViewById(android.R.id.content);
    }

    public static MiFloatView getFloatView(MiFloatManager manager) {
        return mFloatView;
    }

    public static MiFloatPosition getFloatLocation(MiFloatManager manager) {
        return manager.floatLocation;
    }

    public static void setShowing(MiFloatManager manager, boolean showing) {
        manager.showing = showing;
    }

    public static void onFloatViewAdded(MiFloatManager manager) {
        manager.handler.removeMessages(MSG_HIDE_TO_SIDE);
        manager.handler.sendEmptyMessageDelayed(MSG_HIDE_TO_SIDE, HIDE_DELAY_MS);
    }

    /** 悬浮球显示在这个 Activity 上；它回到前台时重新加上已显示的悬浮球 */
    public void attach(Activity act) {
        activity = new WeakReference<Activity>(act);
        if (showing && mFloatView != null && mFloatView.getContext() == act) {
            handler.post(new AddFloatViewTask(this));
        }
    }

    /** 页面离开前台：移走悬浮球（显示状态保留，回来时再加上） */
    public void detach() {
        handler.removeMessages(MSG_HIDE_TO_SIDE);
        ViewUtils.removeFromParent(mFloatView);
    }

    /** 屏幕方向或大小变了：重新加上悬浮球 */
    public void onScreenChanged() {
        if (mFloatView != null && mFloatView.getParent() != null) {
            handler.post(new ReattachFloatViewTask(this));
        }
    }

    /** 游戏退出：丢掉悬浮球 */
    public void destroy() {
        detach();
        mFloatView = null;
        showing = false;
        activity = null;
    }

    public boolean isShowing() {
        return showing;
    }

    public void createFloatView(Context context) {
        if (mFloatView == null || mFloatView.getContext() != context) {
            mFloatView = new MiFloatView(context, this);
            mFloatView.measure(0, 0);
            bounds.width = mFloatView.getMeasuredWidth();
            bounds.height = mFloatView.getMeasuredHeight();
        }
    }

    public void showFloatView() {
        handler.post(new ShowFloatTask(this, floatLocation));
    }

    public void handleLoginSucceeded() {
        if (getContext(this) != null) {
            handler.post(new ShowFloatRunnable(this));
        }
    }

    public void onLoginSuccess() {
        handleLoginSucceeded();
    }

    public void handleLoginFailed() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mFloatView != null && mFloatView.getParent() != null) {
                    mFloatView.playDisable();
                }
            }
        });
    }

    @Override
    public void onFloatClick() {
        if (mFloatView.status == MiFloatView.STATUS.LEFT_HIDE || mFloatView.status == MiFloatView.STATUS.RIGHT_HIDE) {
            mFloatView.restore();
            onFloatViewAdded(this);
        } else {
            handler.post(new ToastRunnable(this));
        }
    }

    /** 变灰动画结束：登录失败，移除悬浮球 */
    @Override
    public void onAnimationFinished() {
        handler.post(new HideFloatTask(this));
    }
}
