package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatPosition;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

/**
 * 悬浮球：图标、状态（正常、禁用、贴左/右边半隐藏），点击交给 FloatListener
 */
public class MiFloatView extends FrameLayout {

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

    public STATUS status = STATUS.NORMAL;
    private final ImageView iconView;
    private FloatListener floatListener;
    private boolean animating;

    public MiFloatView(Context context, FloatListener listener) {
        super(context);
        this.floatListener = listener;
        iconView = new ImageView(context);
        iconView.setImageResource(ResourceUtils.getDrawableId(context, ICON_NAME));
        addView(iconView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOnClickListener(new FloatClickListener(this));
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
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
        play(new AlphaAnimation(1f, 1f), new ResetStateAnimationListener(this));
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
        return parent != null && getTranslationX() + getWidth() / 2f > parent.getWidth() / 2f;
    }

    /** 贴边半隐藏 */
    public void hideToSide() {
        boolean right = isRightSide();
        float shift = right ? getWidth() / 2f : -getWidth() / 2f;
        play(new TranslateAnimation(0, shift, 0, 0),
                right ? new RightHideAnimationListener(this) : new LeftHideAnimationListener(this));
    }

    /** 从贴边隐藏回到正常 */
    public void restore() {
        iconView.setImageResource(ResourceUtils.getDrawableId(getContext(), ICON_NAME));
        play(new TranslateAnimation(status == STATUS.RIGHT_HIDE ? getWidth() / 2f : -getWidth() / 2f, 0, 0, 0),
                new NormalStateAnimationListener(this));
    }

    /** 变灰（禁用）动画，结束时通知 FloatListener */
    public void playDisable() {
        setBackgroundColor(0x80808080);
        play(new AlphaAnimation(1f, 0.4f), new DisableAnimationListener(this));
    }

    private void play(Animation animation, Animation.AnimationListener listener) {
        animation.setDuration(ANIMATION_MS);
        animation.setFillAfter(true);
        animation.setAnimationListener(listener);
        startAnimation(animation);
    }
}
