/*
 * A Runnable that asks the server for the game's fault state and chooses between two paths. A
 * fault state of 0 opens the fault notice page on top of the current activity from MiAntiSDK. A
 * null result or any other state falls back to the regular notice request, whose outcome
 * FaultNoticeRequestListener logs. Any exception in either path is logged with its message and
 * ends the task without rethrowing.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.notice.NoticeManager;
import com.xiaomi.gamecenter.sdk.protocol.login.FaultInfo;
import com.xiaomi.gamecenter.sdk.protocol.login.MessageRequest_GetFaultNotice;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.fault.ViewFaultNoticeActivity;

public class FaultNoticeTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform platform;
    public final MiAppInfo appInfo;

    public FaultNoticeTask(MiCommplatform platform, MiAppInfo appInfo) {
        this.platform = platform;
        this.appInfo = appInfo;
    }

    @Override
    public void run() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 211, new Class[0], void.class).a) {
            return;
        }
        try {
            MiAppEntry appEntry=new MiAppEntry(appInfo);
            MessageRequest_GetFaultNotice request = new MessageRequest_GetFaultNotice(MiCommplatform.getApplicationContext(), appEntry);
            // The result is returned directly and read on the next line, so run() waits on the
            // calling thread until the request finishes.
            FaultInfo faultInfo = request.execute();
            Logger.d(MiCommplatform.TAG, HexDecryptUtils.decrypt(new byte[]{},246) + faultInfo);
            // Example: state 0 takes the else branch and shows the fault page; state 1, or no
            // result at all, requests the regular notice instead.
            if (faultInfo == null || faultInfo.getFaultState() != 0) {
                NoticeManager.getInstance().requestNotice(MiCommplatform.sApplication, new FaultNoticeRequestListener(this));
            } else {
                // If no current activity is set, this path throws, and the catch below logs the
                // exception and ends the task.
                Intent intent = new Intent(MiAntiSDK.getCurrentActivity(), ViewFaultNoticeActivity.class);
                intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{},23), faultInfo);
                intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{},162),appEntry);
                MiAntiSDK.getCurrentActivity().startActivity(intent);
            }
        } catch (Exception e) {
            Logger.e(MiCommplatform.TAG, e.getMessage());
        }
    }
}
