/*
 * Relays a payment outcome to a PayListActivity after sending a numbered tracking event for it. An
 * error with code 185 is tracked as 3085 and any other error as 3084. Both then go to
 * notifyPayFailure with the original code and message. A success is tracked as 3083 before
 * notifyPaySuccess receives the result string.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.hy.dj.PayResultCallback;

/**
 * One instance per activity. The activity is used only as the target of the static notify calls.
 */
public class PayListPayResultTracker implements PayResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final PayListActivity activity;

    public PayListPayResultTracker(PayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        // The code is boxed for the proxy; a handled call skips both the tracking and the activity
        // notification.
        if (PatchProxy.a(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 1071, new Class[]{Integer.TYPE, String.class}, Void.TYPE).a) {
            return;
        }

        // 185 only changes the event number and type. The activity still receives the code and
        // message unchanged.
        if (code == 185) {
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3085).eventType(Base64DecryptUtils.decrypt(new byte[]{}, 78)).build());
        } else {
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3084).eventType(HexDecryptUtils.decrypt(new byte[]{}, 162)).build());
        }
        PayListActivity.notifyPayFailure(this.activity, code, message);
    }

   @Override
   public void onSuccess(String result) {
        if (PatchProxy.a(new Object[]{result}, this, changeQuickRedirect, false, 1072, new Class[]{String.class}, Void.TYPE).a) {
            return;
        }
        // Tracking comes first, so the event is recorded even if notifyPaySuccess later throws.
        DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3083).eventType(HexDecryptUtils.decrypt(new byte[]{}, 38)).build());
        PayListActivity.notifyPaySuccess(this.activity, result);
    }

}
