/*
 * Reads the call-model key and MiBuyInfo from the Intent, then starts real-name checking through
 * VerifyID. On the UI thread it closes the progress and hands the outcome to
 * PayListRealNameListener. When verification or pay-limit confirmation arrives through the static
 * hooks, the panel fills with two pay buttons, each wired to HyDJ pay with its own result tracker.
 * notifyPaySuccess and notifyPayFailure take the PayCallback out of CallModel, close the panel and
 * then report.
 */
package com.xiaomi.gamecenter.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.xiaomi.gamecenter.sdk.entry.CallModel;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.pay.PayCallback;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;
import com.xiaomi.gamecenter.sdk.verifyid.VerifyID;
import com.xiaomi.hy.dj.HyDJ;
import com.xiaomi.hy.dj.PayResultCallback;

/**
 * SDK 内支付面板（游戏中心未安装时）：先查实名，通过后列出两种支付方式，
 * 结果交给 CallModel 中按键保存的 PayCallback，然后关闭面板。
 */
public class PayListActivity extends Activity {

    public static final String EXTRA_CALL_MODEL_KEY = "call_model_key";
    public static final String EXTRA_BUY_INFO = "buy_info";
    public static final String METHOD_ID_PREFIX = "mi_pay_method_";

    /** 支付限额提示的回调宿主 */
    public class PayLimitHandler {
        /**
         * Captures the enclosing panel so code outside it can reach it through this field.
         */
        public final PayListActivity activity = PayListActivity.this;
    }

    private String callModelKey;
    private MiBuyInfo buyInfo;
    private LinearLayout methods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callModelKey = getIntent().getStringExtra(EXTRA_CALL_MODEL_KEY);
        // Null when the extra is absent; the click handler in addMethod reads it at click time.
        buyInfo = (MiBuyInfo) getIntent().getSerializableExtra(EXTRA_BUY_INFO);
        methods = new LinearLayout(this);
        methods.setOrientation(LinearLayout.VERTICAL);
        setContentView(methods);
        final PayListRealNameListener realName = new PayListRealNameListener(this);
        // The result is moved onto the UI thread before any view or listener is touched, so the
        // callback thread does not matter.
        VerifyID.verify(this, callModelKey, 0, new VerifyID.Callback() {
            @Override
            public void onResult(final boolean verified) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        realName.closeProgress();
                        if (verified) {
                            realName.onSuccess();
                        } else {
                            realName.onFailure();
                        }
                    }
                });
            }
        });
    }

    private void showPayMethods() {
        // Clearing first means a second call, e.g. verification followed by pay-limit confirm,
        // leaves two buttons, not four.
        methods.removeAllViews();
        addMethod(0, new PayListPayResultTracker(this));
        addMethod(1, new PayListPayResultTrackerAlt(this));
    }

    private void addMethod(int index, final PayResultCallback callback) {
        Button button = new Button(this);
        // Ids come from resources named by prefix and index, e.g. mi_pay_method_0 and
        // mi_pay_method_1.
        button.setId(ResourceUtils.getId(this, METHOD_ID_PREFIX + index));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order id, product code and count are read from buyInfo at click time and passed
                // with this button's tracker.
                HyDJ.getInstance().pay(PayListActivity.this, buyInfo.getCpOrderId(), buyInfo.getProductCode(),
                        buyInfo.getCount(), callback);
            }
        });
        methods.addView(button);
    }

    public static String getCallModelKey(PayListActivity activity) {
        return activity.callModelKey;
    }

    public static void onRealNameVerified(PayListActivity activity) {
        activity.showPayMethods();
    }

    public static void onPayLimitConfirmed(PayListActivity activity) {
        activity.showPayMethods();
    }

    public static void notifyPaySuccess(PayListActivity activity, String orderId) {
        PayCallback callback = CallModel.get(activity.callModelKey);
        // Removed before finish and the callback, so a second notify for the same key finds
        // nothing and reports nothing; the panel closes before the game hears the result.
        CallModel.remove(activity.callModelKey);
        activity.finish();
        if (callback != null) {
            callback.onPaySuccess(orderId);
        }
    }

    public static void notifyPayFailure(PayListActivity activity, int code, String message) {
        // Same order as notifyPaySuccess; code and message pass through unchanged.
        PayCallback callback = CallModel.get(activity.callModelKey);
        CallModel.remove(activity.callModelKey);
        activity.finish();
        if (callback != null) {
            callback.onPayFailed(code, message);
        }
    }
}
