/*
 * Frame view holding the ball icon. Once a drag passes the touch slop it follows the finger,
 * reporting press, drag and release to its FloatViewListener, while plain clicks go through
 * FloatClickListener. Its position is held in translationX/Y. Edge hiding, restoring and disabling
 * are 300 ms animations that keep their end state, and their listeners take over when each one
 * ends. Configuration changes are forwarded to the manager singleton.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.content.Context;
import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.AndroidBug54971Workaround;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatPosition;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

/**
 * 悬浮球：图标、状态（正常、禁用、贴左/右边半隐藏），点击交给 FloatListener，按下、拖动、长按交给 FloatViewListener
 */
public class MiFloatView extends FrameLayout {

    /**
     * LEFT_HIDE and RIGHT_HIDE tell restore which way to slide back; DISABLE makes the manager
     * show a toast on click.
     */
    public enum STATUS {
        NORMAL,
        DISABLE,
        LEFT_HIDE,
        RIGHT_HIDE,
        NOTHING_CAN_DO
    }

    public interface FloatListener {
        void onFloatClick();

        void onAnimationFinished();
    }

    public static final String ICON_NAME = "mi_float_icon";
    private static final long ANIMATION_MS = 300;

    /**
     * Public, and written directly by the manager.
     */
    public STATUS status = STATUS.NORMAL;
    private final ImageView iconView;
    private FloatListener floatListener;
    private boolean animating;
    private FloatViewListener floatViewListener;
    private AndroidBug54971Workaround.SoftKeyboardListener keyboardListener;
    /**
     * Distance in pixels a finger must move before a press becomes a drag.
     */
    private final int touchSlop;
    /**
     * Raw screen coordinates of the press, plus the view's translation at that moment; a drag
     * moves the ball by the raw delta from these.
     */
    private float downX;
    private float downY;
    private float startX;
    private float startY;
    /**
     * Set once a drag starts; it blocks the long-press action and turns the release into a cancel.
     */
    private boolean moving;
    private int floatX;
    private int floatY;

    public MiFloatView(Context context, FloatListener listener) {
        super(context);
        this.floatListener = listener;
        iconView = new ImageView(context);
        iconView.setImageResource(ResourceUtils.getDrawableId(context, ICON_NAME));
        addView(iconView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 加进容器时只占图标大小
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOnClickListener(new FloatClickListener(this));
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press during a drag is ignored but still consumed.
                if (floatViewListener != null && !moving) {
                    floatViewListener.onLongClick();
                }
                return true;
            }
        });
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setFloatViewListener(FloatViewListener listener) {
        this.floatViewListener = listener;
    }

    public FloatViewListener getFloatViewListener() {
        return floatViewListener;
    }

    public void setKeyboardListener(AndroidBug54971Workaround.SoftKeyboardListener listener) {
        this.keyboardListener = listener;
    }

    public static AndroidBug54971Workaround.SoftKeyboardListener getKeyboardListener(MiFloatView view) {
        return view.keyboardListener;
    }

    /** 按下、拖动、松手：拖动时跟手移动，拖过了就不算点击 */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener, or while disabled, the base view handles touches and the ball cannot
        // be dragged.
        if (floatViewListener == null || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moving = false;
                // Raw coordinates are used because the view itself moves, so local coordinates
                // would shift under the finger.
                downX = event.getRawX();
                downY = event.getRawY();
                startX = getTranslationX();
                startY = getTranslationY();
                floatViewListener.onTouchDown();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Example with touch slop 8: a move of dx = 5, dy = 9 starts a drag. From then on
                // the ball sits at start + delta, so dx = 30 from translation 100 puts it at 130.
                if (!moving && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    moving = true;
                    floatViewListener.onMoveStart();
                    // Cancels the pending long press so a drag never opens the hide dialog.
                    cancelLongPress();
                }
                if (moving) {
                    updatePosition((int) (startX + dx), (int) (startY + dy));
                    // Drag moves are consumed here, so the base class never sees them.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // onTouchUp fires for every release, whether or not it was a drag.
                floatViewListener.onTouchUp();
                if (moving) {
                    moving = false;
                    floatViewListener.onMoveEnd((int) getTranslationX(), (int) getTranslationY());
                    // After a drag, the base class gets a copy of the event turned into
                    // ACTION_CANCEL. This clears its pressed state without firing a click, and the
                    // copy is recycled right after.
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Sends screen changes to the singleton manager, not to the listener given in the
        // constructor.
        MiFloatManager.getInstance().onScreenChanged();
    }

    public static String getLogTag() {
        return "MiFloatView";
    }

    public static boolean isAnimating(MiFloatView view) {
        return view.animating;
    }

    public static void setAnimating(MiFloatView view, boolean animating) {
        view.animating = animating;
    }

    public static FloatListener getFloatListener(MiFloatView view) {
        return view.floatListener;
    }

    public static ImageView getIconView(MiFloatView view) {
        return view.iconView;
    }

    /** 回到正常状态（正常图标） */
    public void resetState() {
        iconView.setImageResource(ResourceUtils.getDrawableId(getContext(), ICON_NAME));
        // A no-op alpha animation runs only so that ResetStateAnimationListener is called after
        // 300 ms.
        play(new AlphaAnimation(1f, 1f), new ResetStateAnimationListener(this));
    }

    public void stopAnimation() {
        clearAnimation();
        animating = false;
    }

    public void restoreFromLeft() {
        restore();
    }

    public void restoreFromRight() {
        restore();
    }

    public void onMenuShow() {
        setSelected(true);
    }

    public void onMenuHide() {
        setSelected(false);
    }

    /** 红点：有新消息 */
    public void setRedPoint(boolean show) {
        // The red dot is shown through the view's activated state.
        setActivated(show);
    }

    /** 记下悬浮球现在的位置 */
    public void updateLocation() {
        floatX = (int) getTranslationX();
        floatY = (int) getTranslationY();
    }

    public int getFloatX() {
        return floatX;
    }

    public int getFloatY() {
        return floatY;
    }

    public int getFloatWidth() {
        // Width is 0 before layout, so the size measured in createFloatView is used instead.
        return getWidth() > 0 ? getWidth() : getMeasuredWidth();
    }

    public int getFloatHeight() {
        return getHeight() > 0 ? getHeight() : getMeasuredHeight();
    }

    public boolean isHiddenLeft() {
        return status == STATUS.LEFT_HIDE;
    }

    public boolean isHiddenRight() {
        return status == STATUS.RIGHT_HIDE;
    }

    public void updatePosition(int x, int y) {
        setTranslationX(x);
        setTranslationY(y);
    }

    public void applyLocation(MiFloatPosition location) {
        updatePosition(location.getX(), location.getY());
    }

    /** 球心在容器右半边 */
    public boolean isRightSide() {
        View parent = (View) getParent();
        // Example: a ball 100 wide at translation 500 in a parent 1080 wide has its centre at 550
        // > 540, so it is on the right. With no parent the ball counts as left.
        return parent != null && getTranslationX() + getWidth() / 2f > parent.getWidth() / 2f;
    }

    /** 贴边半隐藏 */
    public void hideToSide() {
        boolean right = isRightSide();
        // Slides half the width off the chosen edge, and the animation's fill-after keeps it
        // there.
        float shift = right ? getWidth() / 2f : -getWidth() / 2f;
        play(new TranslateAnimation(0, shift, 0, 0),
                right ? new RightHideAnimationListener(this) : new LeftHideAnimationListener(this));
    }

    /** 从贴边隐藏回到正常 */
    public void restore() {
        iconView.setImageResource(ResourceUtils.getDrawableId(getContext(), ICON_NAME));
        // Starts half a width out, to the right if RIGHT_HIDE and to the left otherwise, and
        // animates back to its translation.
        play(new TranslateAnimation(status == STATUS.RIGHT_HIDE ? getWidth() / 2f : -getWidth() / 2f, 0, 0, 0),
                new NormalStateAnimationListener(this));
    }

    /** 变灰（禁用）动画，结束时通知 FloatListener */
    public void playDisable() {
        // Half-transparent grey background plus a fade to 40%; DisableAnimationListener handles
        // the end.
        setBackgroundColor(0x80808080);
        play(new AlphaAnimation(1f, 0.4f), new DisableAnimationListener(this));
    }

    /**
     * Every animation here lasts ANIMATION_MS, keeps its end state, and hands completion to the
     * given listener.
     */
    private void play(Animation animation, Animation.AnimationListener listener) {
        animation.setDuration(ANIMATION_MS);
        animation.setFillAfter(true);
        animation.setAnimationListener(listener);
        startAnimation(animation);
    }
}
