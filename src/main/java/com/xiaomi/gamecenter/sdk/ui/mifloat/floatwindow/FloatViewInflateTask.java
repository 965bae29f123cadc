/*
 * Builds a hint over the manager's container. The hint layout is inflated once and reused,
 * detached from any earlier parent, and added above a full-size tinted mask view that handles
 * touches through HintMaskTouchListener. Its check box is reset to unchecked and wired to
 * HintCheckBoxClickListener. Two further controls get HintDismissClickListener and
 * HintConfirmClickListener, both of which also receive the mask view, and the confirm listener
 * also receives the check box. An image in the hint starts a frame animation, and pending handler
 * messages 1000 and 1012 are cancelled last.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ViewUtils;

public class FloatViewInflateTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager floatManager;

    public FloatViewInflateTask(MiFloatManager floatManager) {
        this.floatManager = floatManager;
    }

    @Override
    public void run() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1243, new Class[0], Void.TYPE).a) {
            return;
        }
        // The layout is inflated only on the first run; later runs reuse the same view stored in
        // the manager.
        if (MiFloatManager.getHintView(this.floatManager) == null) {
            MiFloatManager.setHintView(this.floatManager, LayoutInflater.from(MiFloatManager.getContext(this.floatManager)).inflate(ResourceUtils.getLayoutId(MiFloatManager.getContext(this.floatManager), HexDecryptUtils.decrypt(new byte[]{}, 37)), null));
        }
        // Detaching first keeps the addView below from throwing IllegalStateException when an
        // earlier run left the hint attached, since a view can have only one parent.
        ViewUtils.removeFromParent(MiFloatManager.getHintView(this.floatManager));
        View view = new View(MiFloatManager.getContext(this.floatManager));
        // -1 is MATCH_PARENT on both sides, so the mask covers the whole container; it is added
        // before the hint so the hint draws on top of it.
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        view.setBackgroundResource(ResourceUtils.getColorId(MiFloatManager.getContext(this.floatManager), Base64DecryptUtils.decrypt(new byte[]{}, 43)));
        view.setOnTouchListener(new HintMaskTouchListener(this));
        MiFloatManager.getContainer(this.floatManager).addView(view);
        MiFloatManager.getContainer(this.floatManager).addView(MiFloatManager.getHintView(this.floatManager));
        CheckBox checkBox = (CheckBox) MiFloatManager.getHintView(this.floatManager).findViewById(ResourceUtils.getViewId(MiFloatManager.getContext(this.floatManager), HexDecryptUtils.decrypt(new byte[]{}, 171)));
        // Each run starts unchecked, whatever state the reused view's box was left in by an
        // earlier showing.
        checkBox.setChecked(false);
        checkBox.setOnClickListener(new HintCheckBoxClickListener(this));
        MiFloatManager.getHintView(this.floatManager).findViewById(ResourceUtils.getViewId(MiFloatManager.getContext(this.floatManager), HexDecryptUtils.decrypt(new byte[]{}, 38))).setOnClickListener(new HintDismissClickListener(this, view));
        MiFloatManager.getHintView(this.floatManager).findViewById(ResourceUtils.getViewId(MiFloatManager.getContext(this.floatManager), Base64DecryptUtils.decrypt(new byte[]{}, 53))).setOnClickListener(new HintConfirmClickListener(this, view, checkBox));
        // The drawable set on this image must be an AnimationDrawable, or the cast two lines down
        // throws ClassCastException.
        ImageView imageView = (ImageView) MiFloatManager.getHintView(this.floatManager).findViewById(ResourceUtils.getViewId(MiFloatManager.getContext(this.floatManager), HexDecryptUtils.decrypt(new byte[]{}, 149)));
        imageView.setImageResource(ResourceUtils.getDrawableId(MiFloatManager.getContext(this.floatManager), HexDecryptUtils.decrypt(new byte[]{}, 16)));
        ((AnimationDrawable) imageView.getDrawable()).start();
        // ShowFloatViewTask clears these same two message codes before its own work.
        MiFloatManager.getHandler(this.floatManager).removeMessages(1000);
        MiFloatManager.getHandler(this.floatManager).removeMessages(1012);
    }
}
