/*
 * Mutable pair of integer coordinates; the no-argument constructor leaves both at 0.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

/**
 * 悬浮球位置（容器内坐标）
 */
public class MiFloatPosition {

    private int x;
    private int y;

    public MiFloatPosition() {
    }

    public MiFloatPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    @Override
    public String toString() {
        // Example: x 12 and y 340 give (12, 340).
        return "(" + x + ", " + y + ")";
    }
}
