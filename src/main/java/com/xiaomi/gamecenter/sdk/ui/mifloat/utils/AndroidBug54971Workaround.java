/*
 * Keeps one listener per call and the last reported height, so each keyboard appearance fires
 * onSoftKeyboardShown once, and the hide that follows fires onSoftKeyboardHidden with that same
 * saved height. Nothing is removed, so the listener stays attached for the life of the view tree.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 全屏页面弹出软键盘时收不到布局变化（Android bug 5497）：看内容区可见高度的变化，得知软键盘显示、收起
 */
public class AndroidBug54971Workaround {

    public interface SoftKeyboardListener {
        void onSoftKeyboardShown(int height);

        void onSoftKeyboardHidden(int height);
    }

    public static void assistActivity(Activity activity, final SoftKeyboardListener listener) {
        final View content = activity.findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Zero means hidden; otherwise it holds the height that onSoftKeyboardShown reported.
            private int keyboardHeight;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                content.getWindowVisibleDisplayFrame(visible);
                int rootHeight = content.getRootView().getHeight();
                // Example: root height 2000 and visible bottom 1200 give 800 covered, which is
                // more than 500, so the keyboard counts as shown.
                int height = rootHeight - visible.bottom;
                // 被挡住超过四分之一：软键盘
                boolean shown = height > rootHeight / 4;
                if (shown && keyboardHeight == 0) {
                    keyboardHeight = height;
                    listener.onSoftKeyboardShown(height);
                } else if (!shown && keyboardHeight != 0) {
                    listener.onSoftKeyboardHidden(keyboardHeight);
                    keyboardHeight = 0;
                }
            }
        });
    }
}
