/*
 * Callbacks the manager calls when the screen configuration, width or height changes.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.content.res.Configuration;

/**
 * 转屏、屏幕宽高变化
 */
public interface ScreenChangeListener {
    void onConfigurationChanged(Configuration configuration);

    void onHeightChanged(int orientation);

    void onWidthChanged(int orientation);
}
