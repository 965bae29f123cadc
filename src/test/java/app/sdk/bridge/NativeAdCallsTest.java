/*
 * Runs the game activity's message-ad calls end to end. A configured slot and a canned ad answer
 * make showMsgAD add one view to the content frame, and a second show under the same id replaces
 * that view. closeMSGAD removes the view and empties its data. Static holders are reset before the
 * activity is built, and the teardown clears the config and the canned answer.
 */
package app.sdk.bridge;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ad.banner.AdFormatTestSupport;
import app.sdk.aliyun.core.config.ConfigUtils;
import com.zalnerix.eoheck;

/** The game's native (message) ad calls: the loaded feed ad goes to the native view dispatcher. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdCallsTest {
    /**
     * Kept as a field so the teardown can pause, stop and destroy the activity the test built.
     */
    private ActivityController<eoheck> controller;

    @After
    public void finish() {
        controller.pause().stop().destroy();
        // Clears the app id and the slot mapping so later tests start without them.
        ConfigUtils.getInstance().setConfig("appid", "");
        ConfigUtils.getInstance().setConfig("nativeSlot.msg1", "");
        AdFormatTestSupport.answerFromServer();
    }

    @Test
    public void messageAdWithNoViewForItsSlotShowsInTheGamesFrameGivesItsDataAndClosesByName() throws Exception {
        ConfigUtils.getInstance().setConfig("appid", "2882303761520000000");
        ConfigUtils.getInstance().setConfig("nativeSlot.msg1", "msgSlot");
        // Robolectric gives each test a new application, so static holders from earlier tests are
        // cleared and set up again with this one.
        ad.banner.ActivityHolder.instance = null;
        adsdk.core.impl.base.common.lifecycle.AppLifecycleMonitor.instance.application = null;
        adsdk.core.impl.base.common.utils.AppContextProvider.appContext = null;
        controller = Robolectric.buildActivity(eoheck.class).setup();
        eoheck game = controller.get();
        ViewGroup content = game.findViewById(android.R.id.content);
        // The frame may already hold views, so counts are compared against this baseline.
        int before = content.getChildCount();
        AdFormatTestSupport.answerWith(AdFormatTestSupport.ad("\"id\":61,\"upId\":\"msg1\",\"brand\":\"Brand\","
                + "\"imgUrls\":[\"" + AdFormatTestSupport.cached("http://127.0.0.1/m61.png") + "\"]"));

        game.showMsgAD("msg1", "");
        // The ad loads asynchronously; waitFor polls until its view has been added.
        AdFormatTestSupport.waitFor(() -> content.getChildCount() > before);
        assertEquals(before + 1, content.getChildCount());
        assertTrue(game.getNativeData("msg1").contains("Brand"));
        // shown again under the same id: the new ad takes the place of the old one
        View first = content.getChildAt(before);
        game.showMsgAD("msg1", "");
        // Waits until the last child is no longer the first ad's view and the count is above the
        // baseline, that is, until the new view is in place.
        AdFormatTestSupport.waitFor(() -> content.getChildAt(content.getChildCount() - 1) != first
                && content.getChildCount() > before);
        // Still baseline + 1: the old view was replaced, not joined by a second one.
        assertEquals(before + 1, content.getChildCount());

        game.closeMSGAD("msg1");
        AdFormatTestSupport.waitFor(() -> content.getChildCount() == before);
        assertEquals(before, content.getChildCount());
        // After closing, the data for "msg1" is an empty string.
        assertEquals("", game.getNativeData("msg1"));
    }
}
