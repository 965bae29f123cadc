/*
 * Shows a two-option payment choice dialog whose layout is set in the constructor, so the click
 * setters and setType work only on the views of that layout.
 */
package adsdk.core.ad.manager;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

import com.yh.xqdbz.mi.R;

/** 支付方式选择对话框：两个选项，各对应一个支付插件（位置 11、10）。 */
public class EmptyMarker extends Dialog {
    public final int slot;
    public final String slotId;

    public EmptyMarker(Activity activity, int slot, String slotId) {
        super(activity);
        this.slot = slot;
        this.slotId = slotId;
        setContentView(R.layout.pay_choice_dialog);
    }

    // Option one: the plug-in at position 11.
    public void setCallPayClickListener(View.OnClickListener listener) {
        findViewById(R.id.pay_choice_one).setOnClickListener(listener);
    }

    // Option two: the plug-in at position 10.
    public void setOnClickListener(View.OnClickListener listener) {
        findViewById(R.id.pay_choice_two).setOnClickListener(listener);
    }

    // Dialog type 1 lists option two first.
    public void setType(int type) {
        LinearLayout options = findViewById(R.id.pay_choice_options);
        View two = findViewById(R.id.pay_choice_two);
        // Removing first and then re-adding moves option two in place: index 0 puts it first, and
        // any other type re-adds it at index 1, right after the first remaining child.
        options.removeView(two);
        options.addView(two, type == 1 ? 0 : 1);
    }
}
