/*
 * Swallows every touch on the mask under the hide hint, so the game page below gets none until the
 * hint is dismissed.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.MotionEvent;
import android.view.View;

/**
 * 隐藏提示下面的遮罩：挡住游戏页面的触摸，直到提示关掉
 */
public class HintMaskTouchListener implements View.OnTouchListener {
    public final FloatViewInflateTask task;

    public HintMaskTouchListener(FloatViewInflateTask task) {
        this.task = task;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
