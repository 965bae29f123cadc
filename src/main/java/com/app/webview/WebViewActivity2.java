/*
 * Shows a full-screen WebView and loads a link carried as an EmptyMarker parcel in the launching
 * intent's extras, using the marker's extra text as the window title.
 */
package com.app.webview;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.webkit.WebView;

import app.sdk.core.web.link.EmptyMarker;

/** 网页：显示 app.sdk.core.web.link.ActivityHolder.openUrlWithName 传来的链接 */
public class WebViewActivity2 extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        Bundle extras = getIntent().getExtras();
        if (extras == null) return;
        // Setting this class loader lets getParcelable rebuild EmptyMarker values; without it,
        // unparcelling the custom class can fail.
        extras.setClassLoader(EmptyMarker.class.getClassLoader());
        // Every marker that has a link is applied in turn, so with several such markers the last
        // one's title and page remain.
        for (String key : extras.keySet()) {
            Parcelable value = extras.getParcelable(key);
            if (value instanceof EmptyMarker && ((EmptyMarker) value).linkUrl != null) {
                setTitle(((EmptyMarker) value).extra);
                webView.loadUrl(((EmptyMarker) value).linkUrl);
            }
        }
    }
}
