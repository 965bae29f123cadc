/*
 * Turns a payment result code into a status on the shared BridgeManager and returns it through
 * MiSdkHelper.dispatchResult. MiSdkHelper.launchPay creates one listener per attempt. Each
 * listener keeps the activity, buy info and retry flag, so a -102 code can trigger a fresh login
 * and, through PayRetryListener, relaunch the same purchase. Code 0 also reports the order as
 * delivered. Codes -18004 and -12 give status 2, and every other code gives status 1.
 */
package com.payment.xiaomi;

import android.app.Activity;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import sdk.core.ad.manager.BridgeManager;
import app.core.store.util.tools.Logger2;

class MiPayListener implements OnPayProcessListener {
    final Activity activity;
    final MiBuyInfo info;
    final BridgeManager bridge;
    /**
     * When true, code -102 starts a new login instead of failing; PayRetryListener relaunches with
     * false, so a chain of attempts re-logs in at most once.
     */
    final boolean retry;
    final MiSdkHelper helper;

    MiPayListener(MiSdkHelper helper, BridgeManager bridge
            , boolean shouldRetry, Activity activity, MiBuyInfo info ) {
        super();
        this.helper   = helper;
        this.bridge   = bridge;
        this.retry    = shouldRetry;
        this.activity = activity;
        this.info     = info;
    }

    @Override
    public void finishPayProcess(int code) {
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 187), HexDecryptUtils.decrypt(new byte[]{}, 193) + code);
        switch (code) {
            case 0:
                // Success sets status 0 and dispatches it, then reports the order to the platform
                // with delivery true and the order id from the bridge.
                this.bridge.setErrMsg(Base64DecryptUtils.decrypt(new byte[]{}, 234));
                this.bridge.setPayStatus(0);
                this.helper.dispatchResult(this.bridge);
                this.helper.reportOrder(this.bridge.getCpOrderId(), HexDecryptUtils.decrypt(new byte[]{}, 26), true);
                break;
            case -18004:
            case -12:
                // Both codes end with status 2; unlike success, no order report is sent.
                this.bridge.setErrMsg(HexDecryptUtils.decrypt(new byte[]{}, 106));
                this.bridge.setPayStatus(2);
                this.helper.dispatchResult(this.bridge);
                break;
            case -102:
                // With retry on, the result is deferred: PayRetryListener later dispatches either
                // a failure or the outcome of a relaunched payment. Without retry, execution falls
                // into the default branch.
                if (this.retry) {
                    this.helper.doLogin(this.activity, new PayRetryListener( this));
                    break;
                }
                // no retry left: a failure, as below
            default:
                // Any unlisted code, including -102 on the retried attempt, ends with status 1.
                this.bridge.setErrMsg(Base64DecryptUtils.decrypt(new byte[]{}, 134));
                this.bridge.setPayStatus(1);
                this.helper.dispatchResult(this.bridge);
                break;
        }
        return;
    }
}
