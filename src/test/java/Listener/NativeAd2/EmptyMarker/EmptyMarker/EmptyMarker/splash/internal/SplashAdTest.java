/*
 * Robolectric tests of splash ads opened through the eoheck game activity. Before each test a
 * splash unit is configured, shared singletons and recorded UnityPlayer messages are reset and a
 * new game is started; the server answer is set through the support helpers, and the outcome is
 * read back from the messages the game got. Tests cover a shown splash closing by itself, failure
 * when the picture can't be fetched or there is no fill, and destroy detaching from the picture
 * loader and stopping the skip countdown.
 */
package Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.splash.internal;

import static ad.banner.AdFormatTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.SplashAd;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.unity3d.player.UnityPlayer;
import com.zalnerix.eoheck;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.sdk.aliyun.core.config.ConfigUtils;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {
    private eoheck game;

    @Before
    public void launch() {
        ConfigUtils.getInstance().setConfig("appid", "2882303761520000000");
        ConfigUtils.getInstance().setConfig("adType.splash1", "splash");
        // Clearing these singletons keeps state from the previous test's game out of this one.
        ad.banner.ActivityHolder.instance = null;
        adsdk.core.impl.base.common.lifecycle.AppLifecycleMonitor.instance.application = null;
        adsdk.core.impl.base.common.utils.AppContextProvider.appContext = null;
        game = Robolectric.buildActivity(eoheck.class).setup().get();
        // Cleared after setup so only messages from this test's ad calls are counted.
        UnityPlayer.messages.clear();
    }

    @After
    public void finish() {
        // the game isn't paused (after seconds of play its play-time record stops at a hidden date pattern): it
        // stops taking the ad events of the next test's game
        org.greenrobot.eventbus.EventBus.getDefault().unregister(game);
        // Clears the app id set in launch.
        ConfigUtils.getInstance().setConfig("appid", "");
        answerFromServer();
    }

    /** The ad events eoheck sent the game, as "event type:code". */
    private List<String> events() throws Exception {
        List<String> list = new ArrayList<>();
        for (String[] message : UnityPlayer.messages) {
            // Only payloads that start as a JSON object are counted as events; others are skipped.
            if (message[2].startsWith("{")) {
                JSONObject event = new JSONObject(message[2]);
                // Two integer fields joined by a colon: a type of 3 and a code of 0 give "3:0".
                list.add(event.getInt(HexDecryptUtils.decrypt(new byte[]{}, 127)) + ":"
                        + event.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 212)));
            }
        }
        return list;
    }

    /** The text of eoheck's splash callback to the game, or null. */
    private String splashCallback() {
        for (String[] message : UnityPlayer.messages) {
            // The first message whose target, message[1], matches wins; its payload is returned.
            if (message[1].equals(HexDecryptUtils.decrypt(new byte[]{}, 216))) {
                return message[2];
            }
        }
        return null;
    }

    @Test
    public void splashShowsOverTheGameAndFinishesByItself() throws Exception {
        // The picture URL goes through cached before the answer, so the splash can show it.
        answerWith(ad("\"id\":71,\"upId\":\"splash1\",\"imgUrls\":[\"" + cached("http://127.0.0.1/s71.png") + "\"]"));
        game.openAd("splash1");
        ShadowLooper.idleMainLooper();
        // the template frame is on the game's screen (its views, named by hidden strings, aren't found and stay empty)
        ViewGroup content = game.findViewById(android.R.id.content);
        // The splash frame is taken to be the last child added to the content view.
        ViewGroup splash = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        assertTrue(splash.getChildAt(0) instanceof EventRecordRelativeLayout);
        assertEquals(View.VISIBLE, splash.getVisibility());
        // Nothing is sent to the game while the splash is still showing.
        assertEquals(0, UnityPlayer.messages.size());
        // it closes by itself after its five seconds, and the game gets the success
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        // Two messages are expected: the event and the splash callback.
        waitFor(() -> UnityPlayer.messages.size() >= 2);
        assertEquals(View.GONE, splash.getVisibility());
        // Exactly one event, of type 3 with code 0.
        assertEquals("[3:0]", events().toString());
        // and its splash callback: the ad id, no error
        waitFor(() -> splashCallback() != null);
        assertEquals("splash1" + HexDecryptUtils.decrypt(new byte[]{}, 44), splashCallback());
    }

    @Test
    public void splashWhosePictureCantBeFetchedIsTheGamesFailure() throws Exception {
        // The picture is not cached and the loopback URL has nothing behind it, so the fetch fails
        // and the event code is 3000.
        answerWith(ad("\"id\":72,\"upId\":\"splash1\",\"imgUrls\":[\"http://127.0.0.1/missing72.png\"]"));
        game.openAd("splash1");
        waitFor(() -> UnityPlayer.messages.size() >= 2);
        assertEquals("[3:3000]", events().toString());
    }

    @Test
    public void splashWithoutFillIsTheGamesFailure() throws Exception {
        // No answer is set, so there is no fill; any non-zero code of type 3 is accepted.
        game.openAd("splash1");
        waitFor(() -> UnityPlayer.messages.size() >= 2);
        assertEquals(1, events().size());
        assertTrue(events().get(0).startsWith("3:"));
        assertNotEquals("3:0", events().get(0));
        // the splash callback has an error text
        waitFor(() -> splashCallback() != null);
        assertNotEquals("splash1" + HexDecryptUtils.decrypt(new byte[]{}, 44), splashCallback());
    }

    @Test
    public void splashDestroyedWhileItsPictureLoadsStopsWaitingForIt() throws Exception {
        // the picture is still loading for an earlier request
        String picture = "http://127.0.0.1/s73.png";
        NativeAd2.core.core.core.core.ad.download.AdSlot pictures =
                Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.common.internal.ImageLoaderProvider.get();
        // Marking the URL as loading makes this splash wait on it as a listener.
        pictures.loadingUrls.add(picture);
        try {
            answerWith(ad("\"id\":73,\"upId\":\"splash1\",\"imgUrls\":[\"" + picture + "\"]"));
            SplashAd splash = new SplashAd();
            splash.show(new FrameLayout(game), "splash1", null);
            // Waiting for the listener first keeps the later check from passing because none was
            // ever added.
            waitFor(() -> pictures.listeners.stream().anyMatch(l -> l instanceof EmptyMarker.ActivityHolder));
            assertTrue(pictures.listeners.stream().anyMatch(l -> l instanceof EmptyMarker.ActivityHolder));
            splash.destroy();
            // After destroy no such listener is left on the loader.
            assertTrue(pictures.listeners.stream().noneMatch(l -> l instanceof EmptyMarker.ActivityHolder));
        } finally {
            // The mark is removed even on failure so later tests don't find the URL loading.
            pictures.loadingUrls.remove(picture);
        }
    }

    @Test
    public void splashDestroyedWhileShowingStopsItsSkipCountdown() throws Exception {
        answerWith(ad("\"id\":74,\"upId\":\"splash1\",\"imgUrls\":[\"" + cached("http://127.0.0.1/s74.png") + "\"]"));
        SplashAd splash = new SplashAd();
        splash.show(new FrameLayout(game), "splash1", null);
        // The countdown's repeating task is set once the splash is showing.
        waitFor(() -> splash.loader.templateAd.countDownTimer.repeating != null);
        assertNotNull(splash.loader.templateAd.countDownTimer.repeating);
        splash.destroy();
        // destroy clears the repeating task, so the countdown no longer runs.
        assertNull(splash.loader.templateAd.countDownTimer.repeating);
    }
}
