/*
 * Bridges an asynchronous page result back to a waiting thread. The byte array serves only as a
 * monitor shared with whoever waits on it.
 */
package com.xiaomi.gamecenter.sdk;

import android.os.Parcelable;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.ui.ActionTransferUtils;
import com.xiaomi.gamecenter.sdk.ui.ActionTransfor;

/**
 * 登录页结果：账号放入动作（LoginResultHandler 读取它的那个键），记下结果码，唤醒等待的登录线程
 */
public class LoginActionCallback implements ActionTransferUtils.Callback {

    public final LoginResultHandler handler;
    public final ActionTransfor.DataAction action;
    public final byte[] barrier;

    public LoginActionCallback(LoginResultHandler handler, ActionTransfor.DataAction action, byte[] barrier) {
        this.handler = handler;
        this.action = action;
        this.barrier = barrier;
    }

    @Override
    public void onActionResult(int resultCode, Parcelable result) {
        // The bundle write, the code write and notifyAll all happen under the barrier's lock, so a
        // thread waiting on the same array sees both values once it wakes.
        synchronized (barrier) {
            // The bundle key comes from HexDecryptUtils.decrypt and must match the key the reader
            // uses.
            action.bundle.putParcelable(HexDecryptUtils.decrypt(new byte[]{}, 58), result);
            action.resultCode = resultCode;
            barrier.notifyAll();
        }
    }
}
