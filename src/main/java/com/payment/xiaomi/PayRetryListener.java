/*
 * Continues a payment after MiPayListener's re-login on code -102. A failed login ends the payment
 * with status 1, and a successful one relaunches the saved purchase with retry off, so a second
 * -102 fails.
 */
package com.payment.xiaomi;

import com.android.lib.string.decrypt.HexDecryptUtils;

class PayRetryListener implements MiSdkHelper.SdkCallback {
    final MiPayListener listener;

    PayRetryListener(MiPayListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(int code, String msg) {
        this.listener.bridge.setErrMsg(HexDecryptUtils.decrypt(new byte[]{}, 196));
        this.listener.bridge.setPayStatus(1);
        this.listener.helper.dispatchResult(this.listener.bridge);
    }

    @Override
    public void onInfo(String msg) {
        this.listener.helper.launchPay(this.listener.activity,
                this.listener.bridge, this.listener.info, false);
    }
}
