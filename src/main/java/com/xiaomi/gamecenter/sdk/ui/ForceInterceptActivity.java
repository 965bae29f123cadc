/*
 * Page that shows, in a single TextView, a CrashNotice passed as a Serializable extra under
 * EXTRA_NOTICE; without one the view stays empty.
 */
package com.xiaomi.gamecenter.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.xiaomi.gamecenter.sdk.protocol.result.SdkInitResult;

/**
 * 故障公告拦截页：显示服务器下发的公告（标题、内容）
 */
public class ForceInterceptActivity extends Activity {

    public static final String EXTRA_NOTICE = "crash_notice";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkInitResult.CrashNotice notice = (SdkInitResult.CrashNotice) getIntent().getSerializableExtra(EXTRA_NOTICE);
        TextView text = new TextView(this);
        if (notice != null) {
            // Title and message on separate lines.
            text.setText(notice.getTitle() + "\n" + notice.getMessage());
        }
        setContentView(text);
    }
}
