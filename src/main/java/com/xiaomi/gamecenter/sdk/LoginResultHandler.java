/*
 * Runs one login round on the calling thread. It marks the user as logged out, opens the login
 * page through ActionTransferUtils with a DataAction carrying the auto-login flag and current
 * account, then blocks on a private lock until the action's result code leaves PENDING. With no
 * account, codes -17, -16 and -15 restart login through MiCommplatform and return without calling
 * the listener. Otherwise it tracks statistics, stores the account on success, sets IS_LOGGED_IN
 * and reports the code and account to the listener.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.ui.ActionTransferUtils;
import com.xiaomi.gamecenter.sdk.ui.ActionTransfor;
import com.xiaomi.gamecenter.sdk.ui.ConfirmStateCache;
import com.xiaomi.gamecenter.sdk.ui.MiClassKey;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatVipManager;

public class LoginResultHandler implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final boolean autoLogin;
    public final Activity activity;
    public final OnLoginProcessListener listener;

    public LoginResultHandler(boolean autoLogin, Activity activity, OnLoginProcessListener listener) {
        this.autoLogin = autoLogin;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 265, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cleared first so the user counts as logged out while the login page is open; only an
        // account with code 0 sets it back to true.
        MiCommplatform.IS_LOGGED_IN = false;
        // Empty array used only as the monitor shared with LoginActionCallback, made fresh on each
        // run so separate runs do not wake each other.
        byte[] barrier = new byte[0];
        ActionTransfor.DataAction action = new ActionTransfor.DataAction();
        action.bundle.putBoolean(Base64DecryptUtils.decrypt(new byte[]{}, 84), this.autoLogin);
        action.bundle.putString(HexDecryptUtils.decrypt(new byte[]{}, 68), SDKAccountUtil.loginAccount);
        Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 228), Base64DecryptUtils.decrypt(new byte[]{}, 85));
        // Enabled before the page opens and disabled after the wait ends, so the LOGIN state spans
        // the time the page is being answered.
        ConfirmStateCache.markEnabled(MiClassKey.LOGIN);
        ActionTransferUtils.transfer(this.activity, MiClassKey.LOGIN, action, new LoginActionCallback(this, action, barrier), true);
        // Block until the login page has answered.
        synchronized (barrier) {
            // The loop rechecks resultCode after each wake-up, but any exception, an interrupt
            // included, ends the wait silently and lets the code below run.
            try {
                while (action.resultCode == ActionTransfor.DataAction.PENDING) barrier.wait();
            } catch (Exception e) {
            }
        }
        ConfirmStateCache.markDisabled(MiClassKey.LOGIN);
        // Account and attempt count come from the same bundle the callback works on; a missing
        // count reads as 0.
        MiAccountInfo userAccount = action.bundle.getParcelable(HexDecryptUtils.decrypt(new byte[]{}, 58));
        int mTimes = action.bundle.getInt(HexDecryptUtils.decrypt(new byte[]{}, 17));
        OneTrackNumBean numBean = null;
        if (userAccount == null) {
            switch (action.resultCode) {
                // The three restart codes differ only in the third miLogin argument: null for -17,
                // and a different decrypted string for each of -16 and -15.
                case -17:
                    MiCommplatform.getInstance().setTouch(false);
                    MiCommplatform.getInstance().miLogin(MiCommplatform.sLoginActivity, MiCommplatform.sOnLoginProcessListener, null);
                    return;
                case -16:
                    MiCommplatform.getInstance().setTouch(false);
                    MiCommplatform.getInstance().miLogin(MiCommplatform.sLoginActivity, MiCommplatform.sOnLoginProcessListener, Base64DecryptUtils.decrypt(new byte[]{}, 72));
                    return;
                case -15:
                    MiCommplatform.getInstance().setTouch(false);
                    MiCommplatform.getInstance().miLogin(MiCommplatform.sLoginActivity, MiCommplatform.sOnLoginProcessListener, Base64DecryptUtils.decrypt(new byte[]{}, 196));
                    return;
                default:
                    // Any other code without an account, including 0, is tracked as event 2047 and
                    // falls through to the failure report below.
                    numBean = new OneTrackNumBean.Builder().num(2047).build();
                    DataCollectFactory.getInstance().trackNum(numBean);
                    break;
            }
        } else if (action.resultCode == 0) {
            try {
                Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 206), Base64DecryptUtils.decrypt(new byte[]{}, 149) + this.activity.getPackageName() + HexDecryptUtils.decrypt(new byte[]{}, 0) + action.resultCode);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // The attempt count goes into the step field as text, for example mTimes 3 gives step
            // "3".
            OneTrackNumBean loginFailInfo = new OneTrackNumBean.Builder().num(20).step(String.valueOf(mTimes)).build();
            DataCollectFactory.getInstance().trackNum(loginFailInfo);
            OneTrackNumBean preGetTokenTime = new OneTrackNumBean.Builder().num(2045).build();
            DataCollectFactory.getInstance().trackNum(preGetTokenTime);
            OneTrackNumBean bean = new OneTrackNumBean.Builder().num(2100).build();
            DataCollectFactory.getInstance().trackNum(bean);
            // The account is stored on the app info and VIP info is cleared before the float
            // manager is told of the login.
            MiCommplatform.getInstance().getMiAppInfo().setAccount(userAccount);
            FloatVipManager.getInstance().setVipInfo(null);
            MiCommplatform.IS_LOGGED_IN = true;
            MiFloatManager.getInstance().onLoginSuccess();
        } else {
            // An account that came back with a non-zero code is tracked as event 10 for -12 and as
            // 2046 for any other code.
            if (action.resultCode == -12) {
                numBean = new OneTrackNumBean.Builder().num(10).build();
            } else {
                numBean = new OneTrackNumBean.Builder().num(2046).build();
            }
            DataCollectFactory.getInstance().trackNum(numBean);
        }
        MiCommplatform.getInstance().setTouch(false);
        // Same test as the success branch, so the flag ends true only when an account came back
        // with code 0.
        if (userAccount == null || action.resultCode != 0) {
            MiCommplatform.IS_LOGGED_IN = false;
            Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 187), Base64DecryptUtils.decrypt(new byte[]{}, 239));
        } else {
            MiCommplatform.IS_LOGGED_IN = true;
            Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 114), Base64DecryptUtils.decrypt(new byte[]{}, 90));
        }
        // The listener gets the raw result code and the account, which is null on failure, on the
        // thread that ran this task.
        this.listener.finishLoginProcess(action.resultCode, userAccount);
    }
}
