/*
 * Handles the hint's confirm button, using the inflate task to reach the float manager's context
 * and hint view.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;
import android.widget.CheckBox;

import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatSettings;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ViewUtils;

/**
 * 隐藏提示“知道了”：关掉提示；勾了“不再提示”就记下，以后隐藏时不再弹出
 */
public class HintConfirmClickListener implements View.OnClickListener {
    public final FloatViewInflateTask task;
    public final View maskView;
    public final CheckBox checkBox;

    public HintConfirmClickListener(FloatViewInflateTask task, View maskView, CheckBox checkBox) {
        this.task = task;
        this.maskView = maskView;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        // The box is read at click time, so only its final state counts.
        if (checkBox.isChecked()) {
            FloatSettings.setHintDisabled(MiFloatManager.getContext(task.floatManager));
        }
        // Both the mask and the hint view are detached, so no part of the hint stays on screen.
        ViewUtils.removeFromParent(maskView);
        ViewUtils.removeFromParent(MiFloatManager.getHintView(task.floatManager));
    }
}
