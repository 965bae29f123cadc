package app.ad;

import android.webkit.JavascriptInterface;

import ads.NativeAd2.core.internal.impl.template.controller.ActivityHolder;

/**
 * The object a template ad's page calls: close, click (with the clicked area), privacy and permission pages.
 */
public class TemplateJsBridge {
    public final ActivityHolder.IntCallback listener;

    public TemplateJsBridge(ActivityHolder.IntCallback listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void close() {
        if (listener != null) listener.close();
    }

    @JavascriptInterface
    public void click(String area) {
        if (listener != null) listener.click(area);
    }

    @JavascriptInterface
    public void privacy() {
        if (listener != null) listener.privacy();
    }

    @JavascriptInterface
    public void permission() {
        if (listener != null) listener.permission();
    }
}
