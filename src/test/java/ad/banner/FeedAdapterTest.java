/*
 * Loads feed ads through EventTracker for the game activity, using ad data from answerWith and an
 * image already in the download cache. It then checks how the ad's fields are mapped, that its
 * views are registered, and the events from binding and clicking. Without an answer the game gets
 * a single failing result, and an empty brand falls back to the summary as the title.
 */
package ad.banner;

import static ad.banner.AdFormatTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import ad.banner.banner.EventTracker;
import ad.video.banner.core.AdLoadCallback;
import app.core.ad.task.AdTask;

@RunWith(RobolectricTestRunner.class)
public class FeedAdapterTest {
    @After
    public void tearDown() {
        answerFromServer();
    }

    @Test
    public void feedAdIsReadyWithItsTextsThenBoundShownAndClicked() throws Exception {
        Activity game = startGame();
        answerWith(ad("\"id\":95,\"upId\":\"feed1\",\"brand\":\"Brand\",\"summary\":\"Sum\",\"buttonName\":\"Get\","
                + "\"iconUrl\":\"http://127.0.0.1/i.png\",\"imgUrls\":[\"" + cached("http://127.0.0.1/f95.png") + "\"]"));
        Events events = new Events();
        AdLoadCallback request = new AdLoadCallback(9, "feed1", events);
        EventTracker feeds = new EventTracker(game);
        feeds.load(request);
        // Waits for a successful load or for any result, so a failure ends the wait early.
        waitFor(() -> events.has(AdTask.EVENT_LOADED + ":0") || events.hasResult());
        // brand becomes the title and buttonName becomes the ctaText.
        assertEquals("Brand", request.ad.getTitle());
        assertEquals("Get", request.ad.ctaText);
        assertEquals(Collections.singletonList("http://127.0.0.1/f95.png"), request.ad.getImages());
        assertNotNull(request.ad.logo);
        // Loaded ads are kept in a map keyed by the request id, 9 here.
        assertTrue(EventTracker.getViews(feeds).containsKey(9));
        FrameLayout group = new FrameLayout(game);
        View button = new View(game);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        request.ad.groupListener.bind(group, Collections.singletonList(button), new FrameLayout.LayoutParams(-1, -2));
        button.performClick();
        // Events read as type:code, all with code 0 here, in the order the flow produced them.
        assertEquals("[2:0, 1:0, 0:0]", events.list.toString());
        assertFalse(request.loading);
    }

    @Test
    public void noFillIsTheFailureTheGameGets() throws Exception {
        Activity game = startGame();
        Events events = new Events();
        new EventTracker(game).load(new AdLoadCallback(10, "feed1", events));
        waitFor(events::hasResult);
        assertEquals(1, events.list.size());
        // A no-fill load ends with one result event, type 3, whose code is not 0.
        assertTrue(events.list.get(0).startsWith("3:") && !events.list.get(0).equals("3:0"));
    }

    @Test
    public void feedAdWithoutTitleKeepsItsDescriptionAndShowsItAsTitle() throws Exception {
        Activity game = startGame();
        answerWith(ad("\"id\":96,\"upId\":\"feed1\",\"brand\":\"\",\"summary\":\"Sum\",\"buttonName\":\"Get\","
                + "\"iconUrl\":\"http://127.0.0.1/i.png\",\"imgUrls\":[\"" + cached("http://127.0.0.1/f96.png") + "\"]"));
        Events events = new Events();
        AdLoadCallback request = new AdLoadCallback(11, "feed1", events);
        new EventTracker(game).load(request);
        waitFor(() -> events.has(AdTask.EVENT_LOADED + ":0") || events.hasResult());
        assertEquals("Sum", request.ad.getDescription());
        // With brand empty, the summary stays the description and is also used as the title.
        assertEquals("Sum", request.ad.getTitle());
    }
}
