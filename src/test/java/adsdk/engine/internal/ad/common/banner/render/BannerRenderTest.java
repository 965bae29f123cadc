/*
 * Loads a banner from a canned answer, shows it into a fresh container and checks how far binding
 * gets. The presenter's banner view inflates its template and holds the cached image path, but its
 * image view stays null, so idling the main looper ends in a NullPointerException. Listener
 * callbacks go into a plain list, which ends up showing only the load success.
 */
package adsdk.engine.internal.ad.common.banner.render;

import static ad.banner.AdFormatTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.BannerAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannerRenderTest {
    @After
    public void tearDown() {
        answerFromServer();
    }

    @Test
    public void loadedBannerIsBoundToItsTemplateUpToTheImageViewAHiddenIdCantFind() throws Exception {
        Activity game = startGame();
        // The image URL is turned into a cached local path, so the ad's image can be bound without
        // a download.
        answerWith(ad("\"id\":62,\"upId\":\"banner2\",\"buttonName\":\"Get\",\"imgUrls\":[\"" + cached("http://127.0.0.1/b.png") + "\"]"));
        final List<String> events = new ArrayList<>();
        BannerAd ad = new BannerAd();
        ad.loadAd("banner2", new BannerAd.BannerLoadListener() {
            public void onAdLoadSuccess() { events.add("loaded"); }
            public void onAdLoadFailed(int code, String message) { events.add("failed " + code); }
        });
        FrameLayout container = new FrameLayout(game);
        ad.showAd(game, container, 1f, new BannerAd.BannerInteractionListener() {
            public void onRenderSuccess() { events.add("rendered"); }
            public void onRenderFail(int code, String message) { events.add("render failed " + code); }
            public void onAdShow() { events.add("shown"); }
            public void onAdClick() { events.add("clicked"); }
            public void onAdDismiss() { events.add("dismissed"); }
        });
        // the banner view's image view is looked up by a hidden name: none is found, and Glide refuses to load into no view
        assertThrows(NullPointerException.class, () -> {
            // Idles for up to 500 rounds × 10 ms; the exception that assertThrows expects ends the
            // loop early.
            for (int i = 0; i < 500; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
        });
        // up to there, the presenter made the banner view, which inflated its template and holds the cached picture
        assertNotNull(ad.presenter.bannerView.getChildAt(0));
        // The banner view was given the same ad info as the loaded ad, so both report the same
        // local image path.
        assertEquals(ad.adInfo.getImgLocalPath(), ad.presenter.bannerView.adInfo.getImgLocalPath());
        assertNotNull(ad.adInfo.getImgLocalPath());
        assertNull(ad.presenter.bannerView.imageView);
        // Only the load callback ran: rendering stopped before onRenderSuccess or onAdShow could
        // be called.
        assertEquals("[loaded]", events.toString());
        // The container is still empty, because the interrupted render never attached the banner
        // view to it.
        assertEquals(0, container.getChildCount());
    }
}
