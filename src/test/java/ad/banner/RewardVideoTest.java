/*
 * Drives RewardVideoHelper through loading and showing a reward video against ad data served by
 * the shared test support, then plays the library's player activity under Robolectric. The show
 * helper answers the ad request, waits for the load event, checks that the game started the player
 * activity and builds that activity from the intent. The tests then advance the main-looper clock
 * and compare the events the AdTask recorded. Teardown calls answerFromServer, the state the
 * no-fill test relies on, so an answer set by answerWith in one test does not serve the next.
 */
package ad.banner;

import static ad.banner.AdFormatTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.miui.zeus.mimo.sdk.ad.reward.RewardVideoAdActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.core.ad.task.AdTask;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {
    @After
    public void tearDown() {
        answerFromServer();
    }

    /** Loads and shows a reward video on given ad data; returns the player the ad library started. */
    RewardVideoAdActivity show(RewardVideoHelper helper, AdTask task, Events events) throws Exception {
        Activity game = startGame();
        answerWith(ad("\"id\":41,\"upId\":\"reward1\",\"brand\":\"Brand\",\"buttonName\":\"Get\""));
        helper.loadAd(task);
        // Waits on either the load event or any result, so a failed load also ends the wait and
        // the next assertion shows the failure instead of hanging.
        waitFor(() -> events.has(AdTask.EVENT_LOADED + ":0") || events.hasResult());
        assertEquals("[2:0]", events.list.toString());
        helper.showAd(task, null);
        // Robolectric records the started activity instead of launching it, so the intent is
        // fetched here and the player is built by hand with setup().
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(RewardVideoAdActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(RewardVideoAdActivity.class, intent).setup().get();
    }

    @Test
    public void videoWatchedToTheEndGrantsTheReward() throws Exception {
        Events events = new Events();
        RewardVideoHelper helper = new RewardVideoHelper();
        AdTask task = new AdTask(1, "reward1", events);
        RewardVideoAdActivity player = show(helper, task, events);
        // Sixteen seconds of looper time pass before close; the expected list then ends in 3:0,
        // with the task released and its entry gone from helper.ads.
        ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS);
        player.close();
        assertEquals("[2:0, 1:0, 3:0]", events.list.toString());
        assertTrue(player.isFinishing());
        assertTrue(task.released);
        assertFalse(helper.ads.containsKey(1));
    }

    @Test
    public void videoClosedEarlyGrantsNothing() throws Exception {
        Events events = new Events();
        RewardVideoHelper helper = new RewardVideoHelper();
        RewardVideoAdActivity player = show(helper, new AdTask(2, "reward1", events), events);
        // Only 5 seconds pass before back is pressed, so the close comes early and the last event
        // carries -1 instead of 0.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        player.onBackPressed();
        assertEquals("[2:0, 1:0, 3:-1]", events.list.toString());
    }

    @Test
    public void noFillIsTheFailureTheGameGets() throws Exception {
        startGame();
        Events events = new Events();
        new RewardVideoHelper().loadAd(new AdTask(3, "reward1", events));
        waitFor(events::hasResult);
        // the request went through the queue to the HTTP module and came back without an ad
        assertEquals(1, events.list.size());
        // Only the task id and a code other than 0 are checked, so any failure code from the
        // request path passes.
        assertTrue(events.list.get(0).startsWith("3:"));
        assertFalse(events.list.get(0).equals("3:0"));
    }
}
