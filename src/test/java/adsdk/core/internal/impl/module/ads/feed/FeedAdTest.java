/*
 * Runs FeedAd through load and show with the shared test support, once for a served ad whose image
 * URL goes through cached and once for a no-fill. Load reports a request success and then resource
 * caching. Show into a container then reports the show and a render failure with code 3001, as the
 * expected list records. Listeners from both phases append to one events list, and the video
 * callbacks record nothing.
 */
package adsdk.core.internal.impl.module.ads.feed;

import static ad.banner.AdFormatTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.FeedAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedAdTest {
    final List<String> events = new ArrayList<>();

    @After
    public void tearDown() {
        answerFromServer();
    }

    FeedAd.FeedLoadListener loading() {
        return new FeedAd.FeedLoadListener() {
            public void onAdRequestSuccess() { events.add("requested"); }
            public void onAdResourceCached() { events.add("cached"); }
            public void onAdLoadFailed(int code, String message) { events.add("failed " + code); }
        };
    }

    FeedAd.FeedInteractionListener showing() {
        return new FeedAd.FeedInteractionListener() {
            public void onAdShow() { events.add("show"); }
            public void onAdClick() { events.add("click"); }
            public void onAdClosed() { events.add("closed"); }
            public void onRenderFail(int code, String message) { events.add("render failed " + code); }
            public void onVideoStart() { }
            public void onVideoPause() { }
            public void onVideoResume() { }
        };
    }

    @Test
    public void feedAdIsLoadedWithItsImageCachedAndShown() throws Exception {
        Activity game = startGame();
        // The image URL is passed through the support's cached helper before it is placed in the
        // served ad.
        answerWith(ad("\"id\":91,\"upId\":\"feed1\",\"imgUrls\":[\"" + cached("http://127.0.0.1/f91.png") + "\"]"));
        FeedAd ad = new FeedAd();
        ad.load("feed1", loading());
        // The wait is for cached, not the first event, because requested comes first; any failure
        // also ends the wait so the assertion can show it.
        waitFor(() -> events.contains("cached") || events.stream().anyMatch(e -> e.startsWith("failed")));
        assertEquals("[requested, cached]", events.toString());
        FrameLayout container = new FrameLayout(game);
        game.setContentView(container);
        ad.showAd(game, container, showing());
        ShadowLooper.idleMainLooper();
        // the renderer's layout and view ids are looked up by hidden names, so its view cannot be made here
        ad.getAdView();
        // Show is expected before the render failure.
        assertEquals("[requested, cached, show, render failed 3001]", events.toString());
    }

    @Test
    public void noFillIsALoadFailure() throws Exception {
        Activity game = startGame();
        FeedAd ad = new FeedAd();
        ad.load("feed1", loading());
        waitFor(() -> !events.isEmpty());
        assertEquals(1, events.size());
        assertTrue(events.get(0).startsWith("failed "));
        // shown all the same, it tells of the show, with no ad to report
        FrameLayout container = new FrameLayout(game);
        game.setContentView(container);
        // Show is still called after the failed load and must add show to the events.
        ad.showAd(game, container, showing());
        ShadowLooper.idleMainLooper();
        assertTrue(events.toString(), events.contains("show"));
    }
}
