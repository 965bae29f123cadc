/*
 * Turns touch gestures on the floating ball into actions on the MiFloatManager it was built with.
 * Touches and drags cancel the pending idle and hide-to-side handler messages. A click either
 * restores a ball tucked at the edge or toggles the menu, and a long click hides the ball or first
 * asks through a dialog. The end of a drag saves the ball's position. Callbacks that touch the
 * ball reach it through the static MiFloatManager.mFloatView, so they rely on that view having
 * been created already.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatSettings;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatPosition;

public class FloatViewCallback implements FloatViewListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Manager whose handler, menu, context and float state the callbacks act on, all reached
     * through MiFloatManager's static accessors.
     */
    public final MiFloatManager manager;

    public FloatViewCallback(MiFloatManager manager) {
        this.manager = manager;
    }

    @Override
    public void onMoveStart() {
        // a loaded hot-fix patch takes over the call
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1253, new Class[0],
                void.class).isSupported) {
            return;
        }
        // At the start of a drag, an open menu is closed, the layout is refreshed and the ball is
        // forced visible. The idle message, the hide-to-side message and any running animation are
        // then cancelled, so none of them acts on the ball during the drag.
        if (null != MiFloatManager.getMenuView(manager) && MiFloatManager.getMenuView(manager).isShown()) {
            manager.hideMenu();
        }
        MiFloatManager.resetFloatState(manager);
        MiFloatManager.updateFloatLayout(manager);
        MiFloatManager.mFloatView.setVisibility(View.VISIBLE);
        MiFloatManager.getHandler(manager).removeMessages(MiFloatManager.MSG_IDLE);
        MiFloatManager.getHandler(manager).removeMessages(MiFloatManager.MSG_HIDE_TO_SIDE);
        MiFloatManager.mFloatView.stopAnimation();

    }

    @Override
    public void onTouchDown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1254, new Class[0],
                void.class).isSupported) {
            return;
        }
        // Pressing the ball cancels a pending hide-to-side message. Only a ball in LEFT_HIDE or
        // RIGHT_HIDE has its animation stopped and is brought back out from that side; any other
        // status leaves the ball where it is.
        MiFloatManager.getHandler(manager).removeMessages(MiFloatManager.MSG_HIDE_TO_SIDE);
        if (MiFloatManager.mFloatView.status == MiFloatView.STATUS.LEFT_HIDE) {
            // 悬浮球隐藏掉了，还原悬浮球到normal
            MiFloatManager.mFloatView.stopAnimation();
            MiFloatManager.mFloatView.restoreFromLeft();
        } else if (MiFloatManager.mFloatView.status == MiFloatView.STATUS.RIGHT_HIDE) {
            // 悬浮球隐藏掉了，还原悬浮球到normal
            MiFloatManager.mFloatView.stopAnimation();
            MiFloatManager.mFloatView.restoreFromRight();
        }
    }

    @Override
    public void onClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1255, new Class[0],
                void.class).isSupported) {
            return;
        }
        // 如果已经是有提示，需要先消除提示
        MiFloatManager.dismissTip(manager);
        // Any status other than NORMAL or DISABLE is handed to the handler as MSG_RESTORE, after
        // removing any queued MSG_SCREEN_CHANGED. Only in those two statuses does a click toggle
        // the menu.
        if (MiFloatManager.mFloatView.status != MiFloatView.STATUS.NORMAL
                && MiFloatManager.mFloatView.status != MiFloatView.STATUS.DISABLE) {
            // 有可能已经隐藏到边缘了，点击悬浮窗需要还原
            MiFloatManager.getHandler(manager).removeMessages(MiFloatManager.MSG_SCREEN_CHANGED);
            MiFloatManager.getHandler(manager).sendEmptyMessage(MiFloatManager.MSG_RESTORE);
        } else {
            // 切换情况前提是这两种状态,其他话不显示菜单
            MiFloatManager.getHandler(manager).removeMessages(MiFloatManager.MSG_IDLE);
            MiFloatManager.getHandler(manager).removeMessages(MiFloatManager.MSG_HIDE_TO_SIDE);
            // The menu counts as open only when it exists and isShown() is true; otherwise the
            // click opens it, so a second click closes it again.
            if (null != MiFloatManager.getMenuView(manager) && MiFloatManager.getMenuView(manager).isShown()) {
                manager.hideMenu();
            } else {
                MiFloatManager.showMenu(manager);
            }
        }
    }

    @Override
    public void onLongClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1256, new Class[0],
                void.class).isSupported) {
            return;
        }
        Logger.d(MiFloatManager.getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 115));
        MiFloatManager.updateFloatLayout(manager);
        MiFloatManager.dismissTip(manager);
        // Nothing happens unless canHideFloat allows hiding. If FloatSettings records that hiding
        // was confirmed before, the ball is hidden at once. Otherwise the ball is made
        // unclickable, disabled and set to NOTHING_CAN_DO before the hide dialog is shown.
        if (MiFloatManager.canHideFloat(manager)) {
            if (FloatSettings.isHideConfirmed(MiFloatManager.getContext(manager))) {

                MiFloatManager.hideFloat(manager);
            } else {
                MiFloatManager.mFloatView.setClickable(false);
                MiFloatManager.mFloatView.setEnabled(false);
                MiFloatManager.mFloatView.status = MiFloatView.STATUS.NOTHING_CAN_DO;
                MiFloatManager.showHideDialog(manager);
            }
        }
    }

    @Override
    public void onTouchUp() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1258, new Class[0],
                void.class).isSupported) {
            return;
        }
        // Only when no menu is open is the idle timer re-armed. Removing the older message first
        // leaves a single MSG_IDLE pending, due HIDE_DELAY_MS after the latest release.
        if (null == MiFloatManager.getMenuView(manager) || !MiFloatManager.getMenuView(manager).isShown()) {
            MiFloatManager.getHandler(manager).removeMessages(MiFloatManager.MSG_IDLE);
            MiFloatManager.getHandler(manager).sendEmptyMessageDelayed(MiFloatManager.MSG_IDLE, MiFloatManager.HIDE_DELAY_MS);
        }
    }

    @Override
    public void onMoveEnd(int x, int y) {
        if (PatchProxy.proxy(new Object[]{new Integer(x), new Integer(y)}, this, changeQuickRedirect, false, 1257,
                new Class[]{int.class, int.class}, void.class).isSupported) {
            return;
        }
        Logger.d(MiFloatManager.getTag(), HexDecryptUtils.decrypt(new byte[]{}, 115)
                + x + Base64DecryptUtils.decrypt(new byte[]{}, 207) + y);
        // The drop point is wrapped in a new MiFloatPosition and saved through FloatSettings, so
        // each finished drag overwrites the stored position.
        MiFloatPosition floatPosition = new MiFloatPosition();
        floatPosition.setX(x);
        floatPosition.setY(y);
        FloatSettings.savePosition(MiFloatManager.getContext(manager), floatPosition);
    }
}
