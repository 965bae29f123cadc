/*
 * Reacts to floating-window lifecycle and message callbacks. A start posts ShowFloatTipTask to the
 * main handler. Messages drive the marquee, the red-point badge and the menu config. Pause and
 * stop hide or show the floating window. The suppressMarquee flag links these callbacks: pause
 * sets it so later marquee messages are ignored while the window is hidden, and stop clears it
 * when the window is shown again. Every callback except onFloatStart catches exceptions and logs
 * them instead of passing them to the caller.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.menu.MenuConfig;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiFloatMessageCallback;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgEntity;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatToastHelper;

public class MiFloatMessageListener implements MiFloatMessageCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform commplatform;
    public final Context context;
    /**
     * True from onFloatPause until the next onFloatStop; it starts false, so marquees are shown
     * until the first pause.
     */
    private boolean suppressMarquee;

    public MiFloatMessageListener(MiCommplatform miCommplatform, Context context) {
        this.commplatform = miCommplatform;
        this.context = context;
        this.suppressMarquee = false;
    }

    @Override
    public void onFloatStart() {
        // a loaded hotfix patch may take over this method
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 183, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiCommplatform.TAG, HexDecryptUtils.decrypt(new byte[]{}, 45));
        // The toast is built later on the handler's thread by ShowFloatTipTask, which reads this
        // listener's context.
        MiCommplatform.MainHandler.post(new ShowFloatTipTask(this));
    }

    @Override
    public void onMessage(MiMsgEntity miMsgEntity) {
        if (PatchProxy.proxy(new Object[]{miMsgEntity}, this, changeQuickRedirect, false, 184, new Class[]{MiMsgEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiCommplatform.TAG, Base64DecryptUtils.decrypt(new byte[]{}, 40) + miMsgEntity);
        // A null entity is still logged above, since string concatenation prints it as null, and
        // then ignored, leaving the badge and menu unchanged.
        if (miMsgEntity == null) {
            return;
        }
        try {
            // While paused, only the marquee is skipped; the red point and menu are still updated
            // below for the same message.
            if (miMsgEntity.getMarqueeMsg() != null && !this.suppressMarquee) {
                MiMsgManager.getInstance().clear();
                MiMsgManager.getInstance().showMarquee(miMsgEntity.getMarqueeMsg());
            }
            // The badge follows each message, so a message without the flag hides a badge that an
            // earlier message showed.
            if (miMsgEntity.isMifloatPoint()) {
                MiFloatManager.getInstance().showRedPoint();
            } else {
                MiFloatManager.getInstance().hideRedPoint();
            }
            // The menu update runs only if the calls above did not throw, because an exception
            // there jumps straight to the catch.
            MenuConfig.getInstance().update(miMsgEntity);
        } catch (Exception e) {
            Logger.e(MiCommplatform.TAG, HexDecryptUtils.decrypt(new byte[]{}, 191) + Logger.getStackTraceString(e));
        }
    }

    @Override
    public void onFloatStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 185, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiCommplatform.TAG, Base64DecryptUtils.decrypt(new byte[]{}, 73));
        try {
            // The flag is cleared before the window is shown, so it is reset even if showFloat or
            // the toast throws, and later marquees display again.
            this.suppressMarquee = false;
            MiFloatManager.getInstance().showFloat();
            FloatToastHelper.show(MiCommplatform.sApplication);
        } catch (Exception e) {
            Logger.e(MiCommplatform.TAG, Logger.getStackTraceString(e));
        }
    }

    @Override
    public void onFloatPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 186, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiCommplatform.TAG, Base64DecryptUtils.decrypt(new byte[]{}, 144));
        try {
            // The flag is set first, so even if stopping or hiding throws, marquee messages stay
            // suppressed until onFloatStop.
            this.suppressMarquee = true;
            MiFloatManager.getInstance().stopMarquee();
            MiFloatManager.getInstance().hideFloat();
        } catch (Exception e) {
            Logger.e(MiCommplatform.TAG, Logger.getStackTraceString(e));
        }
    }
}
