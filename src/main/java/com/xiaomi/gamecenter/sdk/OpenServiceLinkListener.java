/*
 * Click handler for the connect-failed dialog's second button. It records tracking event 2206, the
 * same number OpenHyLinkListener uses, so clicks from both dialogs are counted together. It then
 * builds a URI from HyUtils.URI_PREFIX plus HyUtils.getSid and starts an activity for it as a new
 * task. When no activity resolves the intent, it shows a short toast instead.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.utils.HyUtils;

public class OpenServiceLinkListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AntiDialogController controller;
    /**
     * The context supplies the sid, the PackageManager used for the resolve check, and the
     * startActivity call.
     */
    public final Context context;

    public OpenServiceLinkListener(AntiDialogController controller, Context context) {
        this.controller = controller;
        this.context = context;

    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 305, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The click is counted before the link is opened, so it is recorded even when no activity
        // can handle the URI.
        OneTrackNumBean numBean = new OneTrackNumBean.Builder().num(2206).build();
        DataCollectFactory.getInstance().trackNum(numBean);

        String sid = HyUtils.getSid(context);
        String uri = HyUtils.URI_PREFIX + sid;
        Intent start = new Intent(HexDecryptUtils.decrypt(new byte[]{}, 87), Uri.parse(uri));// 设置跳转界面
        start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//是信息页面做为一个新的任务压入栈
        // Starting only after resolveActivity succeeds keeps an unhandled URI from throwing. The
        // user sees the toast instead.
        if (start.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(start);
        } else {
            Toast.makeText(context, Base64DecryptUtils.decrypt(new byte[]{}, 166), Toast.LENGTH_SHORT).show();
        }
    }
}
