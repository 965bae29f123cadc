/*
 * A pay-failure dialog from the pay_fail_dialog layout that the back key cannot dismiss. The
 * confirm and retry buttons start hidden and each appears only once its listener is set, so a
 * caller shows just the choices it wires up. The cancel button keeps the visibility the layout
 * gives it.
 */
package app.core.app.bridge;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.yh.xqdbz.mi.R;

/** 支付失败对话框：放弃、换一种支付方式（两个支付插件的按钮）。 */
public class FeedAdView extends Dialog {

    public FeedAdView(Context context) {
        super(context);
        setContentView(R.layout.pay_fail_dialog);
        setCancelable(false);
        findViewById(R.id.pay_fail_confirm).setVisibility(View.GONE);
        findViewById(R.id.pay_fail_retry).setVisibility(View.GONE);
    }

    public void setCancelListener(View.OnClickListener listener) {
        findViewById(R.id.pay_fail_cancel).setOnClickListener(listener);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        View button = findViewById(R.id.pay_fail_confirm);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(listener);
    }

    public void setRetryListener(View.OnClickListener listener) {
        View button = findViewById(R.id.pay_fail_retry);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(listener);
    }
}
