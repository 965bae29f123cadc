/*
 * Closes the hide hint: on click it detaches both the mask view it was built with and the
 * manager's current hint view from their parents.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;

import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ViewUtils;

/**
 * 关掉隐藏提示和它的遮罩
 */
public class HintDismissClickListener implements View.OnClickListener {
    public final FloatViewInflateTask task;
    public final View maskView;

    public HintDismissClickListener(FloatViewInflateTask task, View maskView) {
        this.task = task;
        this.maskView = maskView;
    }

    @Override
    public void onClick(View v) {
        ViewUtils.removeFromParent(maskView);
        // The hint view is looked up at click time, so the one the manager holds at that moment is
        // removed.
        ViewUtils.removeFromParent(MiFloatManager.getHintView(task.floatManager));
    }
}
