/*
 * Checks what reaches the analytics records when an ad event is tracked: a click through
 * EmptyMarker with a monitor URL, and a view through ActivityHolder.report. Each test clears the
 * shared record list first, and awaitRecord polls it because the record may arrive after the call
 * returns.
 */
package adsdk.core.internal.module.common.tracker;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.xiaomi.analytics.Analytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdk.core.internal.impl.ad.tracking.ActivityHolder;

@RunWith(RobolectricTestRunner.class)
public class MonitorTrackerTest {

    /**
     * Polls up to 100 times at 50 ms, about five seconds, then reads the first record; if none
     * arrived, get(0) fails the test.
     */
    static String awaitRecord() throws InterruptedException {
        for (int i = 0; i < 100 && Analytics.getRecords().isEmpty(); i++) {
            Thread.sleep(50);
        }
        return Analytics.getRecords().get(0);
    }

    // A click is tracked with the ad's click monitor urls, their click-info parameter rewritten.
    @Test
    public void clickIsTrackedWithRewrittenMonitorUrls() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The URL holds percent-encoded query names, an encoded JSON value and a plain k=v pair;
        // the checks expect the b64%23156 value emptied while k=v is kept.
        String url = "http://127.0.0.1/c?b64%239=" + Uri.encode("{\"a\":\"b64#230\"}") + "&b64%23156=old&k=v";
        BaseAdInfo info = new Gson().fromJson("{\"clickMonitorUrls\":[\"" + url + "\"]}", BaseAdInfo.class);
        // Cleared before tracking so that get(0) in awaitRecord returns this test's record.
        Analytics.getRecords().clear();
        new EmptyMarker<BaseAdInfo>(context, "monitor").trackEventWorker(AdEvent.CLICK, info, new DownloadWorker());
        String record = awaitRecord();
        assertTrue(record, record.startsWith("Analytics monitor"));
        assertTrue(record, record.contains("monitors=[http://127.0.0.1/c?b64%239="));
        assertTrue(record, record.contains("&b64%23156=&k=v]"));
    }

    // An ad event is tracked with the app's details, the channel among them.
    @Test
    public void reportTracksEventWithAppDetails() throws Exception {
        Analytics.getRecords().clear();
        // The record is expected to name ads and to contain the application's package name and the
        // extra string.
        new ActivityHolder(RuntimeEnvironment.getApplication(), "ads").report(AdEvent.VIEW, "extra");
        String record = awaitRecord();
        assertTrue(record, record.startsWith("Analytics ads"));
        assertTrue(record, record.contains("com.yh.xqdbz.mi") && record.contains("extra"));
    }
}
