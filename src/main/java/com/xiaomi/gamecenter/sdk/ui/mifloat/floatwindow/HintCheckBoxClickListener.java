/*
 * Only logs the new checked state under the float manager's tag; HintConfirmClickListener later
 * reads the choice from the box itself.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;
import android.widget.CheckBox;

import com.xiaomi.gamecenter.sdk.log.Logger;

/**
 * 隐藏提示的“不再提示”勾选框
 */
public class HintCheckBoxClickListener implements View.OnClickListener {
    public final FloatViewInflateTask task;

    public HintCheckBoxClickListener(FloatViewInflateTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        Logger.d(MiFloatManager.getTag(), "hint checked " + ((CheckBox) v).isChecked());
    }
}
