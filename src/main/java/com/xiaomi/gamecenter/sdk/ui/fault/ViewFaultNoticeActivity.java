/*
 * Scans every Intent extra for a FaultInfo instead of reading a fixed key, and shows its title and
 * message in one TextView.
 */
package com.xiaomi.gamecenter.sdk.ui.fault;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.xiaomi.gamecenter.sdk.protocol.login.FaultInfo;

import java.io.Serializable;

/**
 * 故障公告页：显示 Intent 中的 FaultInfo（标题、内容）
 */
public class ViewFaultNoticeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Serializable value = getIntent().getSerializableExtra(key);
                // If several extras hold a FaultInfo, the last one visited wins, and Bundle key
                // order is not defined, so which one shows is not fixed.
                if (value instanceof FaultInfo) {
                    text.setText(((FaultInfo) value).getTitle() + "\n" + ((FaultInfo) value).getMessage());
                }
            }
        }
        setContentView(text);
    }
}
