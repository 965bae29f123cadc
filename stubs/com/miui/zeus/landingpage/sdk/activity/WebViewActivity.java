// Stand-in for the Xiaomi MiMo landing-page SDK's web page activity (outside code, not served):
// a plain activity that shows the page it is given (its first String extra). The tree opens web pages through the
// MiMo stand-in com.miui.zeus.mimo.sdk.view.WebViewActivity (app.launch.IntentLauncher.openUrl included).
package com.miui.zeus.landingpage.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class WebViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof String) {
                    webView.loadUrl((String) value);
                    break;
                }
            }
        }
    }
}
