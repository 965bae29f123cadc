/*
 * Frame layout hosting a WebView that renders ad HTML and exposes a TemplateJsBridge to page
 * scripts. The constructor builds the WebView on the application context, with JavaScript on, file
 * access off, no scrollbars and a transparent background, filling the frame. loadAdHtml replaces
 * the JavaScript interfaces and then loads the markup. The bridge gets adListener as it is at that
 * moment, so setTemplateUIControllerAdListener has to be called before loading. Detaching from the
 * window destroys the WebView and sets the field to null.
 */
package app.template.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.view.EventRecordFrameLayout;

import ads.NativeAd2.core.internal.impl.template.controller.ActivityHolder;
import app.ad.TemplateJsBridge;

public class TemplateWebView extends EventRecordFrameLayout {

    public ActivityHolder.IntCallback adListener;
    public WebView webView;

    /**
     * An empty subclass, so navigation gets the default WebViewClient handling.
     */
    public WebViewClient webViewClient = new WebViewClient() {
    };

    public TemplateWebView(Context context) {
        super(context);
        initWebView(context);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void initWebView(Context context) {
        // The application context keeps the WebView from referencing the hosting activity.
        webView = new WebView(context.getApplicationContext());
        webView.setWebViewClient(webViewClient);
        //得到webview设置
        WebSettings webSetting = webView.getSettings();
        //启用js
        webSetting.setJavaScriptEnabled(true);
        // Stops the WebView from offering to save form passwords.
        webSetting.setSavePassword(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // 禁止访问文件
        webSetting.setAllowFileAccess(false);
        webView.setBackgroundColor(Color.TRANSPARENT);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(webView, lp);
    }

    public void loadAdHtml(String adHtml) {
        // Null or empty HTML returns before any interface is changed.
        if (TextUtils.isEmpty(adHtml)) {
            return;
        }
        webView.removeJavascriptInterface(HexDecryptUtils.decrypt(new byte[]{}, 137));
        webView.removeJavascriptInterface(HexDecryptUtils.decrypt(new byte[]{}, 141));
        webView.removeJavascriptInterface(HexDecryptUtils.decrypt(new byte[]{}, 127));
        // The bridge captures the listener current at this call; setting a new listener later does
        // not reach an already loaded page.
        TemplateJsBridge injectObject = new TemplateJsBridge(adListener);
        webView.addJavascriptInterface(injectObject, Base64DecryptUtils.decrypt(new byte[]{}, 183));
        // A null base URL and a null history URL load the markup without an origin.
        webView.loadDataWithBaseURL(null, adHtml, Base64DecryptUtils.decrypt(new byte[]{}, 102), HexDecryptUtils.decrypt(new byte[]{}, 211), null);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Takes the WebView out of this frame before it is torn down.
        removeAllViews();

        if (webView != null) {
            // Loading and work are halted and history is cleared before destroy, since the WebView
            // cannot be used after destroy; the field is then set to null.
            webView.stopLoading();
            webView.onPause();
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    public void setTemplateUIControllerAdListener(ActivityHolder.IntCallback adListener) {
        this.adListener = adListener;
    }
}
