package app.ads.core.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.xiaomi.analytics.Analytics;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.ads.core.report.stats.AdReport;
import app.sdk.aliyun.core.config.ConfigUtils;

@RunWith(RobolectricTestRunner.class)
public class AdSlotTest {
    final List<String> events = new ArrayList<>();

    AdSlot slot(String name) {
        AdSlot slot = new AdSlot();
        slot.slotId = name;
        slot.listener = new BridgeManager() {
            public void onReadyChanged(boolean ready) { events.add("ready " + ready); }
            public void onLoaded() { events.add("loaded"); }
            public void onAttach(ActivityHolder holder) { events.add("attach"); }
            public void onDetach(ActivityHolder holder) { events.add("detach"); }
            public void onShow() { events.add("show"); }
            public void onDismiss() { events.add("dismiss"); }
            public void onReward() { events.add("reward"); }
            public void onClose() { events.add("close"); }
        };
        return slot;
    }

    @After
    public void tearDown() {
        ConfigUtils.getInstance().setConfig("adSlot.home", "home");
    }

    @Test
    public void unitLoadedIntoTheSlotIsReportedAndReleasedOnClose() {
        ConfigUtils.getInstance().setConfig("adSlot.home", "unit9");
        AdSlot slot = slot("home");
        ActivityInitializer unit = new ActivityInitializer();
        slot.load(unit);
        assertEquals("unit9", unit.getAdUnitId());
        assertEquals("home", unit.getPlacement());
        assertEquals(1, unit.getState());
        AdReport.report(unit);
        String record = Analytics.getRecords().get(Analytics.getRecords().size() - 1);
        assertTrue(record, record.contains("unit9") && record.contains("home"));
        slot.close();
        assertEquals("[loaded, ready true, close]", events.toString());
        assertEquals(0, unit.getState());
        assertNull(slot.getInitializer());
        assertTrue(SdkBridge.getInstance().released.contains(slot));
    }

    @Test
    public void secondLoadIsIgnoredAndPreloadKeepsTheBoundUnit() {
        AdSlot slot = slot("home");
        ActivityInitializer first = new ActivityInitializer();
        slot.preload(first);
        slot.preload(new ActivityInitializer());
        slot.load(new ActivityInitializer());
        slot.load(new ActivityInitializer());
        assertSame(first, slot.getInitializer());
        assertEquals("[loaded, ready true]", events.toString());
    }
}
