/*
 * Singleton that shows one single-line scrolling marquee across the top of the attached Activity's
 * content view; a new message or a clear removes the old one.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.message;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ViewUtils;

import java.lang.ref.WeakReference;

/**
 * 悬浮窗消息：在当前游戏页面顶部显示跑马灯消息
 */
public class MiMsgManager {

    private static final MiMsgManager instance = new MiMsgManager();

    private WeakReference<Activity> activity;
    private TextView marquee;

    public static MiMsgManager getInstance() {
        return instance;
    }

    public void attach(Activity act) {
        activity = new WeakReference<Activity>(act);
    }

    public void showMarquee(String message) {
        // Does nothing until attach is called, or once the Activity has been collected.
        Activity act = activity == null ? null : activity.get();
        if (act == null) {
            return;
        }
        // Removes the previous marquee, so only one is on screen at a time.
        clear();
        marquee = new TextView(act);
        marquee.setSingleLine(true);
        marquee.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A TextView ellipsized with MARQUEE scrolls only while selected.
        marquee.setSelected(true);
        marquee.setText(message);
        ((ViewGroup) act.findViewById(android.R.id.content)).addView(marquee, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void clear() {
        ViewUtils.removeFromParent(marquee);
        // Drops the reference so the removed view is not kept.
        marquee = null;
    }
}
