// Stand-in for the MiMo landing-page SDK's JS bridge callee (com.miui.zeus.landingpage.sdk.js.LPJsCallee):
// the object a landing page's script calls; it is added to the page's WebView, and downloadStart only keeps the
// page's JSON (the subclass starts the download).
package com.miui.zeus.landingpage.sdk.js;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class LPJsCallee {
    public final Context context;
    public final WebView webView;
    public String lastDownloadJson;

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public LPJsCallee(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
        if (webView != null) {
            webView.addJavascriptInterface(this, "MiMoLandingPage");
        }
    }

    @JavascriptInterface
    public void downloadStart(String json) {
        lastDownloadJson = json;
    }
}
