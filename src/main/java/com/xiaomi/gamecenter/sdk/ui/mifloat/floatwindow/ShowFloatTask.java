/*
 * Runnable that puts the shared float view back on screen at a given position. It first detaches
 * the view and cancels the manager handler's pending idle, hide-to-side and 1012 messages. It then
 * resets the view's state, visibility and animation, tracks page-view events, adds the view to the
 * container and moves it to floatPosition. Last it notifies the manager, sets the showing flag and
 * reports the show. Unlike AddFloatViewTask it does not consult canShowFloat.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.NativeActivity;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackEventBean;
import com.xiaomi.gamecenter.sdk.ui.mifloat.report.MiFloatDataReport;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatPosition;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ViewUtils;

public class ShowFloatTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager floatManager;
    public final MiFloatPosition floatPosition;


    public ShowFloatTask(MiFloatManager manager, MiFloatPosition floatPosition) {
        this.floatManager = manager;
        this.floatPosition = floatPosition;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1264, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        ViewUtils.removeFromParent(MiFloatManager.mFloatView);
        // Removing by message code drops every queued message with that code, so none of the
        // earlier-scheduled idle or hide-to-side steps fire against the freshly shown view.
        MiFloatManager.getHandler(floatManager).removeMessages(MiFloatManager.MSG_IDLE);
        MiFloatManager.getHandler(floatManager).removeMessages(MiFloatManager.MSG_HIDE_TO_SIDE);
        MiFloatManager.getHandler(floatManager).removeMessages(1012);

        MiFloatManager.mFloatView.resetState();
        MiFloatManager.mFloatView.setVisibility(View.VISIBLE);
        MiFloatManager.mFloatView.clearAnimation();
        DataCollectFactory.getInstance().trackPV(new OneTrackEventBean.Builder()
                .curpageName(HexDecryptUtils.decrypt(new byte[]{}, 212))
                .curpageEventName(HexDecryptUtils.decrypt(new byte[]{}, 16))
                .curpageEventId(Base64DecryptUtils.decrypt(new byte[]{}, 27))
                .build());

        if (MiFloatManager.getContainer(floatManager).getContext() instanceof NativeActivity) {
            DataCollectFactory.getInstance().trackPV(new OneTrackEventBean.Builder()
                    .curpageName(Base64DecryptUtils.decrypt(new byte[]{}, 205))
                    .curpageEventName(HexDecryptUtils.decrypt(new byte[]{}, 84))
                    .curpageEventId(HexDecryptUtils.decrypt(new byte[]{}, 206))
                    .build());
        }

        MiFloatManager.getContainer(floatManager).addView(MiFloatManager.mFloatView);
        // Position is applied after addView, once the view is in the container; the Logger line
        // below appends floatPosition's toString.
        MiFloatManager.mFloatView.updatePosition(floatPosition.getX(), floatPosition.getY());
        MiFloatManager.onFloatViewAdded(floatManager);
        Logger.d(MiFloatManager.getTag(), HexDecryptUtils.decrypt(new byte[]{}, 32) + floatPosition);

        // The showing flag flips to true only after the view has been added and positioned, then
        // MiFloatDataReport records the show.
        MiFloatManager.setShowing(floatManager, true);
        MiFloatDataReport.reportShow();
    }
}
