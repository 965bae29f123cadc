/*
 * Loads an interstitial for slot inter1 through FullScreenAdManager with a cached image and shows
 * it over the game activity. It then clicks the first two children of the screen layout and checks
 * that the dialog closes, that the four events all carry code 0 and that the manager holds no ads
 * afterwards. Without an answer the load gives one failing result.
 */
package ad.banner;

import static ad.banner.AdFormatTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.core.ad.slot.AdSlot;
import app.core.ad.task.AdTask;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {
    @After
    public void tearDown() {
        // Restores the server-backed request queue after each test.
        answerFromServer();
    }

    @Test
    public void interstitialIsShownClickedAndClosed() throws Exception {
        Activity game = startGame();
        answerWith(ad("\"id\":51,\"upId\":\"inter1\",\"imgUrls\":[\"" + cached("http://127.0.0.1/i51.png") + "\"]"));
        Events events = new Events();
        AdSlot slot = new AdSlot(5, "k5", "inter1", events);
        FullScreenAdManager manager = new FullScreenAdManager();
        manager.loadAd(slot);
        waitFor(() -> events.has(AdTask.EVENT_LOADED + ":0") || events.hasResult());
        // The activity is passed in as a supplier.
        manager.showAd(slot, () -> game);
        // Idles 500 ms of main-looper time so that delayed show work runs before the dialog is
        // read.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewGroup root = (ViewGroup) dialog.findViewById(android.R.id.content);
        ViewGroup screen = (ViewGroup) root.getChildAt(0);
        // Clicks the first and then the second child of the ad's screen layout; after both, the
        // dialog is closed.
        screen.getChildAt(0).performClick();
        screen.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals("[2:0, 1:0, 0:0, 3:0]", events.list.toString());
        // The closed ad is dropped from the manager.
        assertEquals(0, manager.ads.size());
    }

    @Test
    public void noFillIsTheFailureTheGameGets() throws Exception {
        startGame();
        Events events = new Events();
        new FullScreenAdManager().loadAd(new AdSlot(6, "k6", "inter1", events));
        waitFor(events::hasResult);
        assertEquals(1, events.list.size());
        // A no-fill load ends with a single result event, type 3, whose code is not 0.
        assertTrue(events.list.get(0).startsWith("3:"));
        assertFalse(events.list.get(0).equals("3:0"));
    }
}
