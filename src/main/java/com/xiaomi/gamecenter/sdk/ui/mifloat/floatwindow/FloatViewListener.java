/*
 * Touch callbacks for the floating ball; onMoveEnd receives the final position as x and y.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

/**
 * 悬浮球的按下、拖动、点击、长按
 */
public interface FloatViewListener {
    void onMoveStart();

    void onTouchDown();

    void onClick();

    void onLongClick();

    void onTouchUp();

    void onMoveEnd(int x, int y);
}
