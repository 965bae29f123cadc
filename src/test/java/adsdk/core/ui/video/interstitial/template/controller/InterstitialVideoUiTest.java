/*
 * Drives a video interstitial from a canned server answer through load and show, and checks that
 * the show ends with no dialog. The AdFormatTestSupport helpers supply the started game activity,
 * the canned ad answer, cached file paths and the polling wait. tearDown puts back the normal
 * server answer so later tests don't get this ad.
 */
package adsdk.core.ui.video.interstitial.template.controller;

import static ad.banner.AdFormatTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import ad.banner.FullScreenAdManager;
import app.core.ad.slot.AdSlot;
import app.core.ad.task.AdTask;

@RunWith(RobolectricTestRunner.class)
public class InterstitialVideoUiTest {
    @After
    public void tearDown() {
        answerFromServer();
    }

    @Test
    public void videoInterstitialGoesToTheVideoUiWhichStopsAtItsHiddenTemplateLayout() throws Exception {
        Activity game = startGame();
        answerWith(ad("\"id\":52,\"upId\":\"inter2\",\"templateType\":\"TEMPLATE_VIDEO\",\"videoUrl\":\""
                + cached("http://127.0.0.1/v52.mp4") + "\",\"imgUrls\":[\"" + cached("http://127.0.0.1/i52.png") + "\"]"));
        Events events = new Events();
        AdSlot slot = new AdSlot(5, "k5", "inter2", events);
        FullScreenAdManager manager = new FullScreenAdManager();
        manager.loadAd(slot);
        // Show must not start before load has finished, so the test waits for either the loaded
        // event with code 0 or any final result.
        waitFor(() -> events.has(AdTask.EVENT_LOADED + ":0") || events.hasResult());
        manager.showAd(slot, () -> game);
        // Runs the main-thread work that showAd posted, for 500 ms of looper time, so the UI steps
        // of the show actually happen.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // the template layout is named by a hidden string: the video UI can't inflate it, the show is a render failure
        assertNull(ShadowDialog.getLatestDialog());
        // The whole event list is compared as a string, so it must be exactly event 2 with value 0
        // followed by event 3 with value 3000, with nothing extra.
        assertEquals("[2:0, 3:3000]", events.list.toString());
    }
}
