/*
 * Loads a NativeAd against served or absent ad data and follows it through binding to a view. The
 * load listener keeps the loaded NativeAd2 in a one-element array and appends to a shared events
 * list. registerAdView then attaches an interaction listener to a TextView shown in the game
 * activity, and the expected order is loaded, show, click.
 */
package adsdk.core.internal.impl.base.nativead.loader;

import static ad.banner.AdFormatTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.NativeAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {
    final List<String> events = new ArrayList<>();

    @After
    public void tearDown() {
        answerFromServer();
    }

    /**
     * loaded works as an out-parameter: the success callback stores its data there so the test can
     * read the title after waitFor returns.
     */
    NativeAd.NativeAdLoadListener loadListener(final NativeAd2[] loaded) {
        return new NativeAd.NativeAdLoadListener() {
            public void onAdLoadSuccess(NativeAd2 data) { loaded[0] = data; events.add("loaded"); }
            public void onAdLoadFailed(int code, String message) { events.add("failed " + code); }
        };
    }

    @Test
    public void nativeAdIsLoadedBoundShownAndClicked() throws Exception {
        Activity game = startGame();
        answerWith(ad("\"id\":71,\"upId\":\"native1\",\"brand\":\"Brand\",\"summary\":\"Sum\""));
        NativeAd2[] loaded = new NativeAd2[1];
        NativeAd ad = new NativeAd();
        ad.load("native1", loadListener(loaded));
        waitFor(() -> !events.isEmpty());
        assertEquals("Brand", loaded[0].getTitle());
        TextView view = new TextView(game);
        view.setText(loaded[0].getTitle());
        game.setContentView(view);
        // The view is set as content and the looper idled before registering, and idled again
        // before the click, so show is expected ahead of click.
        ShadowLooper.idleMainLooper();
        ad.registerAdView(view, new NativeAd.NativeAdInteractionListener() {
            public void onAdClick() { events.add("click"); }
            public void onAdShow() { events.add("show"); }
        });
        ShadowLooper.idleMainLooper();
        view.performClick();
        assertEquals("[loaded, show, click]", events.toString());
    }

    @Test
    public void noFillIsALoadFailure() throws Exception {
        startGame();
        // With no answer served, load must produce exactly one failure event.
        new NativeAd().load("native1", loadListener(new NativeAd2[1]));
        waitFor(() -> !events.isEmpty());
        assertEquals(1, events.size());
        assertTrue(events.get(0).startsWith("failed "));
    }
}
