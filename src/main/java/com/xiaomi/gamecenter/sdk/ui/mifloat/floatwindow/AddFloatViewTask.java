/*
 * Runnable that attaches the manager's shared float view to its container, but only when
 * FloatToastHelper.canShowFloat accepts the container's context; otherwise it just records an
 * analytics page-view event. On the attach path the view is first passed to
 * ViewUtils.removeFromParent, one or two page-view events go to DataCollectFactory, and then the
 * view is added. Unlike the show task it does not reset the view, set its position or mark the
 * manager as showing.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.NativeActivity;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackEventBean;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatToastHelper;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ViewUtils;

public class AddFloatViewTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager floatManager;

    public AddFloatViewTask(MiFloatManager manager) {
        this.floatManager = manager;
    }

    @Override
    public void run() {
        // When PatchProxy.proxy reports the call as supported, the replacement has handled it and
        // the original body below is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1265, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (FloatToastHelper.canShowFloat(MiFloatManager.getContainer(floatManager).getContext())) {
            ViewUtils.removeFromParent(MiFloatManager.mFloatView);
            // An extra event is tracked only when the container's context is a NativeActivity, so
            // such hosts produce two page-view events before the add.
            if (MiFloatManager.getContainer(floatManager).getContext() instanceof NativeActivity) {
                DataCollectFactory.getInstance().trackPV(new OneTrackEventBean.Builder()
                        .curpageName(Base64DecryptUtils.decrypt(new byte[]{}, 144))
                        .curpageEventName(Base64DecryptUtils.decrypt(new byte[]{}, 76))
                        .curpageEventId(HexDecryptUtils.decrypt(new byte[]{}, 32))
                        .build());
            }
            DataCollectFactory.getInstance().trackPV(new OneTrackEventBean.Builder()
                            .curpageName(HexDecryptUtils.decrypt(new byte[]{}, 170))
                            .curpageEventName(HexDecryptUtils.decrypt(new byte[]{}, 92))
                            .curpageEventId(HexDecryptUtils.decrypt(new byte[]{}, 115))
                            .build()
            );

            MiFloatManager.getContainer(floatManager).addView(MiFloatManager.mFloatView);
        } else {
            DataCollectFactory.getInstance().trackPV(new OneTrackEventBean.Builder()
                    .curpageName(HexDecryptUtils.decrypt(new byte[]{}, 84))
                    .curpageEventName(HexDecryptUtils.decrypt(new byte[]{}, 166))
                    .curpageEventId(Base64DecryptUtils.decrypt(new byte[]{}, 131))
                    .build());
        }
    }
}
