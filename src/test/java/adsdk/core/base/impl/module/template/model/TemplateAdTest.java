/*
 * Exercises TemplateAd from load to show against ad data served by the shared test support. A
 * loaded ad with an h5Template is shown into a container, where a TemplateWebView loads the markup
 * and registers a TemplateJsBridge. Calling the bridge's click and close, as the page would,
 * yields the click and dismissal events, empties the container and opens the actionUrl. The load
 * and interaction listeners append to one events list, so order across both phases is checked
 * together.
 */
package adsdk.core.base.impl.module.template.model;

import static ad.banner.AdFormatTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.TemplateAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.ad.TemplateJsBridge;
import app.template.web.TemplateWebView;

@RunWith(RobolectricTestRunner.class)
public class TemplateAdTest {
    /**
     * Shared by both listeners, so load and show events land in one ordered list.
     */
    final List<String> events = new ArrayList<>();

    @After
    public void tearDown() {
        answerFromServer();
    }

    TemplateAd.TemplateAdLoadListener loading() {
        return new TemplateAd.TemplateAdLoadListener() {
            public void onAdLoaded() { events.add("loaded"); }
            public void onAdLoadFailed(int code, String message) { events.add("failed " + code); }
        };
    }

    TemplateAd.TemplateAdInteractionListener showing() {
        return new TemplateAd.TemplateAdInteractionListener() {
            public void onAdShow() { events.add("show"); }
            public void onAdClick() { events.add("click"); }
            public void onAdDismissed() { events.add("dismissed"); }
            public void onAdRenderFailed(int code, String message) { events.add("render failed " + code); }
        };
    }

    @Test
    public void templateIsRenderedInItsWebViewClickedAndClosed() throws Exception {
        Activity game = startGame();
        answerWith(ad("\"id\":81,\"upId\":\"tpl1\",\"actionUrl\":\"http://127.0.0.1/land\","
                + "\"h5Template\":\"<html><body>ad</body></html>\""));
        TemplateAd ad = new TemplateAd();
        ad.load("tpl1", loading());
        // The wait ends on the first event, loaded or failed; the final assertion on the whole
        // list tells which.
        waitFor(() -> !events.isEmpty());
        FrameLayout container = new FrameLayout(game);
        game.setContentView(container);
        ad.show(container, showing());
        ShadowLooper.idleMainLooper();
        TemplateWebView page = (TemplateWebView) container.getChildAt(0);
        // Robolectric's shadow returns the data last given to loadDataWithBaseURL, which must
        // match the h5Template string exactly.
        assertEquals("<html><body>ad</body></html>", shadowOf(page.webView).getLastLoadDataWithBaseURL().data);
        // the page's script calls the bridge (its name is a hidden string: its token here)
        TemplateJsBridge bridge = (TemplateJsBridge) shadowOf(page.webView).getJavascriptInterface("b64#183");
        bridge.click("TYPE_BUTTON");
        bridge.close();
        ShadowLooper.idleMainLooper();
        assertEquals("[loaded, show, click, dismissed]", events.toString());
        assertEquals(0, container.getChildCount());
        // The click is expected to start an activity whose data is the ad's actionUrl.
        assertEquals("http://127.0.0.1/land", shadowOf(game).getNextStartedActivity().getDataString());
    }

    @Test
    public void adWithoutTemplateFailsToRenderAndNoFillFailsToLoad() throws Exception {
        Activity game = startGame();
        // This ad has no h5Template: it still loads, but show is expected to report render failed
        // 3008.
        answerWith(ad("\"id\":82,\"upId\":\"tpl1\""));
        TemplateAd ad = new TemplateAd();
        ad.load("tpl1", loading());
        waitFor(() -> !events.isEmpty());
        ad.show(new FrameLayout(game), showing());
        ShadowLooper.idleMainLooper();
        // Going back to server answers before the second load makes it a no-fill, so a third
        // event, a load failure, is awaited.
        answerFromServer();
        new TemplateAd().load("tpl1", loading());
        waitFor(() -> events.size() > 2);
        assertEquals("loaded", events.get(0));
        assertEquals("render failed 3008", events.get(1));
        assertTrue(events.get(2).startsWith("failed "));
    }
}
