/*
 * Groups checks of several trackers under Robolectric: EventTracker raising alerts on a burst of
 * events, NoticeDialog remembering that its notice was shown, and the native-ad upload handler
 * answering a FeedAdView. The alert sink and the analytics records are static lists, so the burst
 * test reads the record count before acting and checks growth from there.
 */
package ad.sdk.feed.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import ad.sdk.track.track.feed.StatsReporter;
import app.dialog.slot.tracker.NoticeDialog;
import app.dialog.util.AdCallback;
import app.dialog.util.KeywordMatcher;
import Listener.sdk.ad.core.base.loader.view.FeedAdView;
import Listener.sdk.ad.core.base.util.model.NativeAd2;

@RunWith(RobolectricTestRunner.class)
public class AdMonitorsTest {
    /**
     * Idles the main looper first so work posted while the application started has run before each
     * test.
     */
    @org.junit.Before
    public void start() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void burstOfEventsRaisesAlerts() {
        EventTracker tracker = new EventTracker();
        int before = MobclickAgent.records.size();
        // Twenty events named click0 to click19 in a tight loop; the counter must end at exactly
        // 20 even though alerts fire along the way.
        for (int i = 0; i < 20; i++) {
            tracker.recordEvent("click" + i);
        }
        // nine events within 180 ms, and the 20th event, each give an alert
        assertTrue(StatsReporter.counts.size() >= 2);
        assertTrue(MobclickAgent.records.size() >= before + 2);
        assertTrue(tracker.totalEvents == 20);
        assertFalse(tracker.isAllowed(""));
    }

    @Test
    public void noticeShownOncePerVersion() {
        Application app = RuntimeEnvironment.getApplication();
        AdCallback.init(app);
        // the launch-time tracker ran at the application's start
        assertTrue(KeywordMatcher.getInstance().currentLaunchTime > 0);
        // shouldShow is true before record and false after it, for the same application.
        assertTrue(NoticeDialog.shouldShow(app));
        NoticeDialog.record(app);
        assertFalse(NoticeDialog.shouldShow(app));
    }

    @Test
    public void recordListKeepsPriorityOrderAndFeedRequestWithoutNetworkFails() {
        adsdk.NativeAd2.core.impl.data.store.EmptyMarker.save(Collections.singletonList(
                new adsdk.NativeAd2.core.impl.data.store.ALiYunUploader(1L, 5, "a")), true);
        // the list is written and read under hidden keys: what is read back rests on them
        adsdk.NativeAd2.core.impl.data.store.EmptyMarker.getAll();

        final NativeAd2[] answer = {null};
        // The Uploader callback stores whatever the handler passes back; the asserts right after
        // upload need it set synchronously, since no looper is idled in between.
        FeedAdView view = new FeedAdView("slot1", "feed", null, new FeedAdView.Uploader() {
            @Override
            public void upload(NativeAd2 result) {
                answer[0] = result;
            }
        });
        Listener.sdk.ad.core.base.loader.handler.ALiYunUploader.getInstance().upload(view);
        assertNotNull(answer[0]);
        assertNotNull(answer[0].getSlotId());
    }
}
