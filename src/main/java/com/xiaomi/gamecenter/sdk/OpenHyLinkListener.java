/*
 * Click handler for the timeout dialog's third button. It records tracking event 2206, then builds
 * a URI from HyUtils.URI_PREFIX and the sid returned by HyUtils.getSid. It starts an activity for
 * that URI as a new task, or shows a short toast when no activity can handle the intent.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.utils.HyUtils;

public class OpenHyLinkListener implements View.OnClickListener {

    public final AntiDialogController controller;
    /**
     * The context is used three times: to read the sid, to check that the intent resolves, and to
     * start the activity.
     */
    public final Context context;
    public static ChangeQuickRedirect changeQuickRedirect;

    public OpenHyLinkListener(AntiDialogController controller, Context context) {
        this.controller = controller;
        this.context=context;

    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 303, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        //sdk日志埋点
        OneTrackNumBean numBean = new OneTrackNumBean.Builder().num(2206).build();
        DataCollectFactory.getInstance().trackNum(numBean);

        String sid = HyUtils.getSid(context);
        String uri = HyUtils.URI_PREFIX+sid;
        Intent start = new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 18), Uri.parse(uri));
        // FLAG_ACTIVITY_NEW_TASK lets the start work even when the context is not an Activity.
        start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Checking resolveActivity first avoids the ActivityNotFoundException that startActivity
        // throws when nothing handles the intent. The toast covers that case.
        if (start.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(start);
        } else {
            Toast.makeText(context, Base64DecryptUtils.decrypt(new byte[]{}, 120), Toast.LENGTH_SHORT).show();
        }
    }
}
