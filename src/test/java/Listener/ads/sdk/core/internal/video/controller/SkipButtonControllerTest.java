/*
 * Feeds progress, start and end events to SkipButtonController over a VideoAdView, then checks
 * when skipping is allowed, the countdown text and the mute state.
 */
package Listener.ads.sdk.core.internal.video.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.google.gson.Gson;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adsdk.video.player.core.view.widget.VideoAdView;

@RunWith(RobolectricTestRunner.class)
public class SkipButtonControllerTest {

    @Test
    public void skipAllowedAfterThirtySecondsOrAtTheEnd() {
        Application app = RuntimeEnvironment.getApplication();
        VideoAdView video = new VideoAdView(app);
        video.setAdInfo(new Gson().fromJson("{\"videoUrl\":\"http://127.0.0.1/ad.mp4\"}", BaseAdInfo.class));
        SkipButtonController controller = new SkipButtonController(app, video);
        // the bar's layout and ids are looked up by hidden names: the test hands its views in
        controller.countdownText = new TextView(app);
        controller.muteButton = new ImageView(app);
        video.setOnVideoAdListener(controller);

        // Remaining time is (60000 - 10000) / 1000 = 50 seconds, shown with a suffix; with only 10
        // seconds played, skipping is not yet allowed.
        controller.onVideoProgress(10000, 60000);
        assertFalse(controller.canSkip());
        assertEquals("50" + HexDecryptUtils.decrypt(new byte[]{}, 221), controller.countdownText.getText().toString());

        // At 30 seconds played skipping opens, and the text for the 30 seconds left gains a
        // further suffix.
        controller.onVideoProgress(30000, 60000);
        assertTrue(controller.canSkip());
        assertEquals("30" + HexDecryptUtils.decrypt(new byte[]{}, 221) + Base64DecryptUtils.decrypt(new byte[]{}, 32),
                controller.countdownText.getText().toString());

        // After a restart, an 8-second video at 5 seconds still cannot be skipped; only reaching
        // its end allows it.
        controller.onVideoStart();
        controller.onVideoProgress(5000, 8000);
        assertFalse(controller.canSkip());
        controller.onVideoEnd();
        assertTrue(controller.canSkip());

        // Muting sets the video's muted flag and leaves the mute button unselected.
        controller.onMuteChanged(true);
        assertTrue(video.muted);
        assertFalse(controller.muteButton.isSelected());
    }
}
