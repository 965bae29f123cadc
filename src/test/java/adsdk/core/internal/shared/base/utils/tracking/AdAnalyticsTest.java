/*
 * Checks that the tracking helper drops an event sent while reporting is off and passes on one
 * sent after reporting is turned back on. It reads the result from the records that the Analytics
 * class collects.
 */
package adsdk.core.internal.shared.base.utils.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.xiaomi.analytics.Analytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adsdk.core.impl.base.common.utils.AppContextProvider;

@RunWith(RobolectricTestRunner.class)
public class AdAnalyticsTest {

    @Test
    public void eventsAreReportedOnlyWhileEnabled() throws Exception {
        AppContextProvider.init(RuntimeEnvironment.getApplication());
        // Records left by earlier tests would spoil the count of exactly one, so they are cleared
        // first.
        Analytics.getRecords().clear();
        EmptyMarker.setEnabled(false);
        EmptyMarker.trackEvent("load", "stream1", "slot1", System.currentTimeMillis(), "trace1");
        EmptyMarker.setEnabled(true);
        EmptyMarker.trackEvent("show", "stream2", "slot2", System.currentTimeMillis(), "trace2");
        // Polls for up to 100 × 50 ms, about 5 s, because the test lets a record appear after
        // trackEvent has returned.
        for (int i = 0; i < 100 && Analytics.getRecords().isEmpty(); i++) {
            Thread.sleep(50);
        }
        // A short extra wait gives a late record from the disabled call time to appear, so a size
        // of 1 shows that it really was dropped.
        Thread.sleep(100);
        assertEquals(1, Analytics.getRecords().size());
        String record = Analytics.getRecords().get(0);
        assertTrue(record, record.contains("show") && record.contains("slot2") && record.contains("trace2"));
    }
}
