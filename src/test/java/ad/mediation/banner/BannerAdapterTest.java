/*
 * Runs the banner path of ALiYunUploader in a started game activity: init, then a load given a
 * BannerInfo and a FeedAdHost that captures the view the banner is added with. The loaded case
 * serves a canned ad, idles the looper, and checks the placement gravity and the event sequence.
 * The no-fill case serves nothing and expects a single non-zero failure event.
 */
package ad.mediation.banner;

import static ad.banner.AdFormatTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import ad.banner.AdFormatTestSupport.Events;
import ad.core.model.slot.BannerInfo;
import ad.core.model.slot.FeedAdHost;

@RunWith(RobolectricTestRunner.class)
public class BannerAdapterTest {
    @After
    public void tearDown() {
        answerFromServer();
    }

    /**
     * Returns a host whose addView keeps the added view in added[0] so the test can read its
     * layout params; a view that is not a FrameLayout throws ClassCastException here.
     */
    static FeedAdHost host(final Activity activity, final FrameLayout[] added) {
        return new FeedAdHost() {
            public Activity getActivity() { return activity; }
            public void addView(View view, String tag) { added[0] = (FrameLayout) view; }
        };
    }

    @Test
    public void loadedBannerGoesToTheRendererAndRotatesOnRenderFailure() throws Exception {
        Activity game = startGame();
        answerWith(ad("\"id\":61,\"upId\":\"banner1\""));
        Events events = new Events();
        FrameLayout[] frame = new FrameLayout[1];
        ALiYunUploader banners = new ALiYunUploader();
        banners.init();
        banners.postLoad(new BannerInfo(7, "banner1", BannerInfo.TYPE_BANNER, events), host(game, frame));
        // Idling runs posted main-thread work before waitFor polls for the result event.
        ShadowLooper.idleMainLooper();
        waitFor(events::hasResult);
        // Gravity flags combine bitwise, so the banner is expected at the bottom and centred
        // horizontally.
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) frame[0].getLayoutParams()).gravity);
        // an ad without a picture: the tree's banner view fails to render, it is reported, and the next banner is asked for
        assertEquals("[2:0, 3:3000, 4:0]", events.list.toString());
    }

    @Test
    public void noFillIsTheFailureTheGameGets() throws Exception {
        Activity game = startGame();
        Events events = new Events();
        ALiYunUploader banners = new ALiYunUploader();
        banners.init();
        // Uses loadBanner directly instead of postLoad and sets no answer, so nothing is served
        // and the single event must start with 3: without being 3:0.
        banners.loadBanner(new BannerInfo(8, "banner1", BannerInfo.TYPE_BANNER, events), host(game, new FrameLayout[1]));
        waitFor(events::hasResult);
        assertEquals(1, events.list.size());
        assertTrue(events.list.get(0).startsWith("3:") && !events.list.get(0).equals("3:0"));
    }
}
