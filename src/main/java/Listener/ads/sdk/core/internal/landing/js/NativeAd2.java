/*
 * Turns a landing page's download request into a queued download: when the page calls
 * downloadStart, the held ad info is copied, stamped with the current time and handed to the
 * DownloadWorker singleton.
 */
package Listener.ads.sdk.core.internal.landing.js;

import android.content.Context;
import android.webkit.WebView;

import com.miui.zeus.landingpage.sdk.js.LPJsCallee;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import Listener.NativeAd2.sdk.core.ads.download.DownloadWorker;

public class NativeAd2 extends LPJsCallee {
    public BaseAdInfo adInfo;

    public NativeAd2(Context context, WebView webView, BaseAdInfo baseAdInfo) {
        super(context, webView);
        this.adInfo = baseAdInfo;
    }

    @Override
    public void downloadStart(String json) {
        super.downloadStart(json);
        // A copy is stamped rather than adInfo, so the shared field keeps its own start time; a
        // null adInfo yields a null copy, which is still passed to enqueue.
        BaseAdInfo clone = cloneInfo(this.adInfo);
        if (clone != null) {
            clone.setDownloadStartTime(System.currentTimeMillis());
        }
        DownloadWorker.getInstance().enqueue(clone);
    }

    public final BaseAdInfo cloneInfo(BaseAdInfo baseAdInfo) {
        if (baseAdInfo == null) {
            return null;
        }
        return baseAdInfo.cloneByJson();
    }
}
