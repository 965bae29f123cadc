// Stand-in for the HyDJ pay library (outside code: Xiaomi's pay library, reached by the SDK's pay
// panel). Billing answers unpaid: every order gets onError(-1, "unpaid") on the main thread.
package com.xiaomi.hy.dj;

import android.app.Activity;

public class HyDJ {

    public static final int UNPAID = -1;

    private static final HyDJ instance = new HyDJ();

    public static HyDJ getInstance() {
        return instance;
    }

    public void pay(Activity activity, String cpOrderId, String productCode, int count, final PayResultCallback callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onError(UNPAID, "unpaid");
            }
        });
    }
}
