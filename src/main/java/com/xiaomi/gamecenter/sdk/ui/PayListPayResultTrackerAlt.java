/*
 * Follows the same relay pattern as PayListPayResultTracker but with its own event numbers and
 * types. Code 185 is the only error singled out. After tracking, errors go to notifyPayFailure
 * with the code and message unchanged, and success goes to notifyPaySuccess with the result
 * string. The activity receives the same calls from either tracker.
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
 * 支付结果回调: 上报 OneTrack 事件 (错误 3082/3081, 成功 3080) 后转交 {@code PayListActivity}.
 */
public class PayListPayResultTrackerAlt implements PayResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final PayListActivity activity;

   public PayListPayResultTrackerAlt(PayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        // When the proxy handles the call, neither the event nor the activity notification
        // happens.
        if (PatchProxy.a(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 1073, new Class[]{Integer.TYPE, String.class}, Void.TYPE).a) {
            return;
        }
        // 185 only selects the event number. No code is swallowed, so the activity is notified for
        // every error.
        if (code == 185) {
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3082).eventType(
                    Base64DecryptUtils.decrypt(new byte[]{}, 246))
                    .build());
        } else {
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3081).eventType(Base64DecryptUtils.decrypt(new byte[]{}, 211)).build());
        }
        PayListActivity.notifyPayFailure(this.activity, code, message);
    }

    @Override
    public void onSuccess(String result) {
        if (PatchProxy.a(new Object[]{result}, this, changeQuickRedirect, false, 1074, new Class[]{String.class}, Void.TYPE).a) {
            return;
        }
        // The event is sent before notifyPaySuccess, so it is recorded even if the activity's
        // handling throws.
        DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3080).eventType(HexDecryptUtils.decrypt(new byte[]{}, 84)).build());
        PayListActivity.notifyPaySuccess(this.activity, result);
    }
}
