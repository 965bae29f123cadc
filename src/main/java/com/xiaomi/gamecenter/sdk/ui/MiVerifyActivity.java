/*
 * Builds its form in code: two text fields and a submit button in a vertical layout, with hints
 * and labels looked up by resource name. Pressing submit creates a VerifyIdRequestTask bound to
 * this activity and runs it on the shared cached pool. Once the task returns, the page finishes on
 * the UI thread. The static getters expose the form text and the user id, session and type carried
 * by the starting Intent.
 */
package com.xiaomi.gamecenter.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.xiaomi.gamecenter.sdk.thread.AppExecutors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实名认证页：填姓名、身份证号，提交后在后台发实名请求（VerifyIdRequestTask），结果交给防沉迷
 */
public class MiVerifyActivity extends Activity {

    public static final String EXTRA_USER_ID = "verify_user_id";
    public static final String EXTRA_USER_SESSION = "verify_user_session";
    public static final String EXTRA_USER_TYPE = "verify_user_type";

    /**
     * Set in onCreate; getVerifyData reads them, so it must not run before onCreate.
     */
    private EditText nameView;
    private EditText idView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        nameView = new EditText(this);
        nameView.setHint(com.xiaomi.gamecenter.sdk.utils.ResourceUtils.getString(this, "mi_verify_name"));
        nameView.setOnFocusChangeListener(new MiVerifyFocusListener(this));
        layout.addView(nameView);
        idView = new EditText(this);
        idView.setHint(com.xiaomi.gamecenter.sdk.utils.ResourceUtils.getString(this, "mi_verify_id"));
        idView.setOnFocusChangeListener(new MiVerifyFocusListener(this));
        layout.addView(idView);
        Button submit = new Button(this);
        submit.setText(com.xiaomi.gamecenter.sdk.utils.ResourceUtils.getString(this, "mi_verify_submit"));
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built on the UI thread, then run on a pool thread so a slow task does not block
                // the UI.
                final VerifyIdRequestTask task = new VerifyIdRequestTask(MiVerifyActivity.this);
                AppExecutors.getInstance().getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        task.run();
                        // finish is posted back to the UI thread; if task.run throws, this is
                        // never reached and the page stays open.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        });
                    }
                });
            }
        });
        layout.addView(submit);
        setContentView(layout);
    }

    /** 提交的实名信息（JSON：name、idCard） */
    public static String getVerifyData(MiVerifyActivity activity) {
        try {
            // Empty fields give empty strings, not null, e.g. {"name":"","idCard":""}.
            return new JSONObject().put("name", activity.nameView.getText().toString())
                    .put("idCard", activity.idView.getText().toString()).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    public static long getUserId(MiVerifyActivity activity) {
        String uid = activity.getIntent().getStringExtra(EXTRA_USER_ID);
        // A missing extra gives 0; a non-numeric one throws NumberFormatException to the caller.
        return uid == null ? 0 : Long.parseLong(uid);
    }

    public static String getUserSession(MiVerifyActivity activity) {
        return activity.getIntent().getStringExtra(EXTRA_USER_SESSION);
    }

    public static int getUserType(MiVerifyActivity activity) {
        // 0 when the extra is absent.
        return activity.getIntent().getIntExtra(EXTRA_USER_TYPE, 0);
    }
}
