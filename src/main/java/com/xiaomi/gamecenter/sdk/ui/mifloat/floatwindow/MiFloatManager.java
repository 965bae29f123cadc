/*
 * Singleton that drives the floating ball over the game page's content view. It builds the ball,
 * posts show, hide and menu tasks to a main-looper handler, and tracks the showing, menu and
 * position state. Delayed handler messages push an idle ball half off the screen edge, and touch,
 * rotation and restore events restart that timer. A long press asks through a dialog before
 * hiding, and once the ball is hidden a large accelerometer reading shows it again. attach must
 * supply an Activity first: context, container, showFloat and the dialog all read it through a
 * weak reference.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiaomi.gamecenter.sdk.ui.mifloat.menu.MenuConfig;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.SDKMessageManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.AndroidBug54971Workaround;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatSettings;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatPosition;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ViewUtils;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

import java.lang.ref.WeakReference;

/**
 * 悬浮窗：登录成功后在游戏页面上显示悬浮球，登录失败时变灰后移除；闲置后贴边半隐藏，点击时恢复；
 * 点击打开菜单，长按询问后隐藏（摇一摇再显示）
 */
public class MiFloatManager implements MiFloatView.FloatListener {

    /** 闲置后贴边隐藏 */
    public static final int MSG_HIDE_TO_SIDE = 1001;
    /**
     * Delay before an untouched ball slides to the edge; onFloatViewAdded restarts it on each
     * call.
     */
    public static final long HIDE_DELAY_MS = 3000;
    /** 转屏后：重新开始闲置计时 */
    public static final int MSG_SCREEN_CHANGED = 1002;
    /** 松手后闲置，贴边隐藏 */
    public static final int MSG_IDLE = 1003;
    /** 重新加上后再放回原位置 */
    public static final int MSG_RELOCATE = 1008;
    /** 转屏前贴在左/右边：转屏后再贴回去 */
    public static final int MSG_REHIDE_LEFT = 1009;
    public static final int MSG_REHIDE_RIGHT = 1010;
    /** 从贴边隐藏还原 */
    public static final int MSG_RESTORE = 1011;
    /** 摇一摇的加速度（m/s²） */
    private static final float SHAKE_ACCELERATION = 15f;

    /** 隐藏询问框结束 */
    public interface DialogCallback {
        void onFinish();
    }

    /**
     * Eager singleton; the ball view itself sits in a static field shared by every caller.
     */
    private static final MiFloatManager instance = new MiFloatManager();

    /**
     * Static, so it outlives any one Activity; createFloatView replaces it when the context
     * changes, and destroy clears it.
     */
    public static MiFloatView mFloatView;

    /** 悬浮球自身的大小 */
    public final FloatBounds bounds = new FloatBounds();
    /** 悬浮球能活动的区域（屏幕/容器大小），菜单按它摆放 */
    public final FloatBounds floatBounds = new FloatBounds();
    /**
     * Bound to the main looper, so every posted task and delayed message touches views on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Idle hiding happens only when the ball is attached, in NORMAL status, and no menu is
            // open; otherwise the message is dropped and not retried.
            if ((msg.what == MSG_HIDE_TO_SIDE || msg.what == MSG_IDLE) && mFloatView != null
                    && mFloatView.getParent() != null && mFloatView.status == MiFloatView.STATUS.NORMAL
                    && !menuShowing) {
                mFloatView.hideToSide();
            } else if (msg.what == MSG_RELOCATE && mFloatView != null) {
                // Puts the ball back at the last position saved in floatLocation.
                mFloatView.applyLocation(floatLocation);
            } else if ((msg.what == MSG_REHIDE_LEFT || msg.what == MSG_REHIDE_RIGHT) && mFloatView != null) {
                // Both rehide messages are handled the same way: status goes back to NORMAL, and
                // hideToSide picks the side again from the current position.
                mFloatView.status = MiFloatView.STATUS.NORMAL;
                mFloatView.hideToSide();
            } else if (msg.what == MSG_SCREEN_CHANGED) {
                // Only restarts the idle timer.
                onFloatViewAdded(MiFloatManager.this);
            } else if (msg.what == MSG_RESTORE && mFloatView != null) {
                // Slides back out from the edge, then restarts the idle timer so the ball hides
                // again after HIDE_DELAY_MS.
                mFloatView.restore();
                onFloatViewAdded(MiFloatManager.this);
            }
        }
    };
    /** 隐藏后摇一摇再显示悬浮球 */
    private final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // Acts only while the ball is not showing, and any single axis above
            // SHAKE_ACCELERATION counts: x = 16 shows the ball, but x = y = z = 12 does not.
            if (!showing && mFloatView != null && (Math.abs(event.values[0]) > SHAKE_ACCELERATION
                    || Math.abs(event.values[1]) > SHAKE_ACCELERATION || Math.abs(event.values[2]) > SHAKE_ACCELERATION)) {
                showFloat();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };
    private SensorManager sensorManager;
    private ScreenChangeListener screenChangeListener;
    private View menuView;
    private View maskView;
    private View hintView;
    /**
     * Blocks idle hiding and canHideFloat while true; it is set through setMenuShowing.
     */
    private volatile boolean menuShowing;
    /**
     * Weak, so a finished Activity can be collected; getContext and getContainer return null once
     * it is gone.
     */
    private WeakReference<Activity> activity;
    /**
     * Last saved ball translation; updateFloatLayout writes it, and MSG_RELOCATE and showFloatView
     * read it.
     */
    private final MiFloatPosition floatLocation = new MiFloatPosition(0, 0);
    /**
     * True while the ball should be on screen. attach re-adds the ball only when this is set, and
     * the shake listener acts only when it is clear.
     */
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

    /**
     * Static accessors that take the manager as an argument and expose its private fields.
     */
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

    /**
     * Ignores its argument, because the ball view is static.
     */
    public static MiFloatView getFloatView(MiFloatManager manager) {
        return mFloatView;
    }

    public static MiFloatPosition getFloatLocation(MiFloatManager manager) {
        return manager.floatLocation;
    }

    public static void setShowing(MiFloatManager manager, boolean showing) {
        manager.showing = showing;
    }

    public static ViewGroup getFloatContainer(MiFloatManager manager) {
        return getContainer(manager);
    }

    public static View getMenuView(MiFloatManager manager) {
        return manager.menuView;
    }

    public static void setMenuView(MiFloatManager manager, View view) {
        manager.menuView = view;
    }

    public static View getHintView(MiFloatManager manager) {
        return manager.hintView;
    }

    public static void setHintView(MiFloatManager manager, View view) {
        manager.hintView = view;
    }

    /** 菜单下面的遮罩：点到菜单外面就收起菜单 */
    public static View getMaskView(final MiFloatManager manager) {
        // Rebuilt when missing or when the Activity has changed, so the mask always uses the
        // current Activity's context.
        if (manager.maskView == null || manager.maskView.getContext() != getContext(manager)) {
            manager.maskView = new View(getContext(manager));
            manager.maskView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Any touch on the mask closes the menu and is consumed, so it does not reach the
            // game.
            manager.maskView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    manager.hideMenu();
                    return true;
                }
            });
        }
        return manager.maskView;
    }

    public static SensorManager getSensorManager(MiFloatManager manager) {
        return manager.sensorManager;
    }

    public static void setSensorManager(MiFloatManager manager, SensorManager sensorManager) {
        manager.sensorManager = sensorManager;
    }

    public static SensorEventListener getSensorListener(MiFloatManager manager) {
        return manager.sensorListener;
    }

    public static void setMenuShowing(MiFloatManager manager, boolean showing) {
        manager.menuShowing = showing;
    }

    /** 记下悬浮球现在的位置 */
    public static void updateFloatLayout(MiFloatManager manager) {
        // Stores the translation truncated to int; with no ball, the old position is kept.
        if (mFloatView != null) {
            manager.floatLocation.setX((int) mFloatView.getTranslationX());
            manager.floatLocation.setY((int) mFloatView.getTranslationY());
        }
    }

    public static void resetFloatState(MiFloatManager manager) {
        // Needs a ball to exist; it makes the ball normal and clickable again.
        mFloatView.status = MiFloatView.STATUS.NORMAL;
        mFloatView.setClickable(true);
        mFloatView.setEnabled(true);
    }

    public static void dismissTip(MiFloatManager manager) {
        MiMsgManager.getInstance().clear();
    }

    /**
     * Hiding is allowed only when the ball is attached and no menu is open.
     */
    public static boolean canHideFloat(MiFloatManager manager) {
        return isFloatAdded(manager) && !manager.menuShowing;
    }

    public static boolean isFloatAdded(MiFloatManager manager) {
        return mFloatView != null && mFloatView.getParent() != null;
    }

    public static boolean isFloatViewShown(MiFloatManager manager) {
        return isFloatAdded(manager) && mFloatView.getVisibility() == View.VISIBLE;
    }

    public static boolean isMenuAttached(MiFloatManager manager) {
        return manager.menuView != null && manager.menuView.getParent() != null;
    }

    /** 打开菜单：摆在悬浮球旁边 */
    public static void showMenu(MiFloatManager manager) {
        // The menu is built once, with one TextView per item in whatever order MenuConfig returns
        // them; later calls reuse that view and only place it again.
        if (manager.menuView == null) {
            Context context = getContext(manager);
            LinearLayout menu = new LinearLayout(context);
            menu.setBackgroundResource(ResourceUtils.getDrawableId(context, "mi_float_menu_bg"));
            for (String item : MenuConfig.getInstance().getItems()) {
                TextView text = new TextView(context);
                text.setText(item);
                menu.addView(text);
            }
            manager.menuView = menu;
        }
        relayoutMenu(manager);
    }

    public static void relayoutMenu(MiFloatManager manager) {
        // Drops any old mask before posting the task that places the menu beside the ball.
        ViewUtils.removeFromParent(manager.maskView);
        manager.handler.post(new ShowFloatViewTask(manager, mFloatView, manager.menuView));
    }

    /** 长按：问一下是否隐藏悬浮球；确定后隐藏并提示摇一摇可找回，取消则还原 */
    public static void showHideDialog(final MiFloatManager manager) {
        // Needs an attached Activity. The dialog cannot be cancelled, so one of its two buttons is
        // the only way out.
        Context context = getContext(manager);
        Dialog dialog = new Dialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(context);
        message.setText(ResourceUtils.getString(context, "mi_float_hide_message"));
        layout.addView(message);
        Button confirm = new Button(context);
        confirm.setText(ResourceUtils.getString(context, "mi_float_hide_confirm"));
        // Confirm hides the ball and may show the shake hint; cancel resets the ball and restarts
        // the idle timer.
        confirm.setOnClickListener(new HideDialogConfirmListener(manager, dialog, new DialogCallback() {
            @Override
            public void onFinish() {
                hideFloat(manager);
            }
        }));
        layout.addView(confirm);
        Button cancel = new Button(context);
        cancel.setText(ResourceUtils.getString(context, "mi_float_hide_cancel"));
        cancel.setOnClickListener(new HideDialogCancelListener(manager, dialog, new DialogCallback() {
            @Override
            public void onFinish() {
                resetFloatState(manager);
                onFloatViewAdded(manager);
            }
        }));
        layout.addView(cancel);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void showFloatView(MiFloatManager manager) {
        manager.showFloatView();
    }

    /** 用户要隐藏悬浮球：隐藏，并提示摇一摇可找回（勾过“不再提示”就不提示） */
    public static void hideFloat(MiFloatManager manager) {
        manager.hideFloat();
        // The shake hint is inflated only when the user has not turned it off.
        if (!FloatSettings.isHintDisabled(getContext(manager))) {
            manager.handler.post(new FloatViewInflateTask(manager));
        }
    }

    /** 屏幕大小变了：重算悬浮球的活动区域 */
    public static void refreshScreenInfo(MiFloatManager manager, Context context) {
        // Width and height are both recomputed for the current orientation; this needs
        // screenChangeListener, which createFloatView sets.
        int orientation = context.getResources().getConfiguration().orientation;
        manager.screenChangeListener.onWidthChanged(orientation);
        manager.screenChangeListener.onHeightChanged(orientation);
    }

    public static void onFloatViewAdded(MiFloatManager manager) {
        // Removing first leaves at most one pending hide, so repeated calls push the hide back to
        // 3 s after the last call.
        manager.handler.removeMessages(MSG_HIDE_TO_SIDE);
        manager.handler.sendEmptyMessageDelayed(MSG_HIDE_TO_SIDE, HIDE_DELAY_MS);
    }

    /** 悬浮球显示在这个 Activity 上；它回到前台时重新加上已显示的悬浮球 */
    public void attach(Activity act) {
        // Replaces the weak reference on every call; the ball is re-added only if it was showing
        // and was built for this same Activity.
        activity = new WeakReference<Activity>(act);
        if (showing && mFloatView != null && mFloatView.getContext() == act) {
            handler.post(new AddFloatViewTask(this));
        }
    }

    /** 页面离开前台：移走悬浮球（显示状态保留，回来时再加上） */
    public void detach() {
        // Cancels the pending idle hide so it cannot fire on a detached view; showing keeps its
        // value.
        handler.removeMessages(MSG_HIDE_TO_SIDE);
        ViewUtils.removeFromParent(mFloatView);
    }

    /** 屏幕方向或大小变了：重新加上悬浮球 */
    public void onScreenChanged() {
        // Acts only while the ball is attached; screen info is updated before the re-attach task
        // is queued.
        if (mFloatView != null && mFloatView.getParent() != null) {
            screenChangeListener.onConfigurationChanged(mFloatView.getResources().getConfiguration());
            handler.post(new ReattachFloatViewTask(this));
        }
    }

    /** 游戏退出：丢掉悬浮球 */
    public void destroy() {
        // detach runs first, while mFloatView still refers to the view to remove.
        detach();
        mFloatView = null;
        showing = false;
        activity = null;
    }

    public boolean isShowing() {
        return showing;
    }

    public void createFloatView(Context context) {
        // Reuses the ball for the same context; a new context gets a new view, new listeners, a
        // new screen listener and a new sensor manager.
        if (mFloatView == null || mFloatView.getContext() != context) {
            mFloatView = new MiFloatView(context, this);
            // Measured with unspecified specs, so bounds gets the ball's natural size before it
            // has a parent.
            mFloatView.measure(0, 0);
            bounds.width = mFloatView.getMeasuredWidth();
            bounds.height = mFloatView.getMeasuredHeight();
            mFloatView.setFloatViewListener(new FloatViewCallback(this));
            // 软键盘弹出时收起菜单
            mFloatView.setKeyboardListener(new AndroidBug54971Workaround.SoftKeyboardListener() {
                @Override
                public void onSoftKeyboardShown(int height) {
                    if (menuShowing) {
                        hideMenu();
                    }
                }

                @Override
                public void onSoftKeyboardHidden(int height) {
                }
            });
            if (context instanceof Activity) {
                // Only an Activity context gets the keyboard helper.
                AndroidBug54971Workaround.assistActivity((Activity) context, new FloatKeyboardListener(mFloatView));
            }
            screenChangeListener = new ScreenChangeCallback(this, context);
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        }
        // Screen info is refreshed on every call, even when the view is reused.
        refreshScreenInfo(this, context);
    }

    public void showFloat() {
        // Does nothing before createFloatView or after the Activity is gone.
        if (mFloatView != null && getContext(this) != null) {
            showFloatView();
        }
    }

    public void hideFloat() {
        // Both idle messages are cancelled so a pending hide cannot slide the ball once hiding has
        // started.
        handler.removeMessages(MSG_HIDE_TO_SIDE);
        handler.removeMessages(MSG_IDLE);
        handler.post(new HideFloatTask(this));
    }

    public void hideMenu() {
        handler.post(new HideFloatViewTask(this, false));
    }

    public void stopMarquee() {
        MiMsgManager.getInstance().clear();
    }

    public void showRedPoint() {
        if (mFloatView != null) {
            mFloatView.setRedPoint(true);
        }
    }

    public void hideRedPoint() {
        if (mFloatView != null) {
            mFloatView.setRedPoint(false);
        }
    }

    public void showFloatView() {
        handler.post(new ShowFloatTask(this, floatLocation));
    }

    public void handleLoginSucceeded() {
        // Without an attached Activity the login result is ignored. Both posts go to the same
        // main-thread queue, so callbacks hear onFloatStart after the show task has run.
        if (getContext(this) != null) {
            handler.post(new ShowFloatRunnable(this));
            handler.post(new Runnable() {
                @Override
                public void run() {
                    SDKMessageManager.getInstance().notifyFloatStart();
                }
            });
        }
    }

    public void onLoginSuccess() {
        handleLoginSucceeded();
    }

    public void handleLoginFailed() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Only an attached ball plays the disable animation, and onAnimationFinished then
                // queues its removal.
                if (mFloatView != null && mFloatView.getParent() != null) {
                    mFloatView.playDisable();
                }
            }
        });
    }

    @Override
    public void onFloatClick() {
        // A disabled ball queues ToastRunnable instead of acting; otherwise the click goes to the
        // FloatViewListener set in createFloatView.
        if (mFloatView.status == MiFloatView.STATUS.DISABLE) {
            handler.post(new ToastRunnable(this));
        } else {
            mFloatView.getFloatViewListener().onClick();
        }
    }

    /** 变灰动画结束：登录失败，移除悬浮球 */
    @Override
    public void onAnimationFinished() {
        // Reached when the grey-out animation ends, so a ball whose login failed is removed.
        handler.post(new HideFloatTask(this));
    }
}
