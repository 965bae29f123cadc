/*
 * Checks the event tracker's plug-in fan-out. A class named to the private registerListener is
 * loaded, and only counted in the private listeners list if it exists and fits. Event, pay and
 * level calls then reach the registered analytics plug-in, whose calls are read back from
 * MobclickAgent.records. Both tests reach the private members by reflection on the shared
 * singleton.
 */
package com.bravevo.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {

    // The plug-in loader EventTracker runs for each class name its config lists.
    private static void register(String className) throws Exception {
        // registerListener is not public, so it is looked up with getDeclaredMethod and opened
        // with setAccessible.
        Method method = EventTracker.class.getDeclaredMethod("registerListener", String.class, android.content.Context.class);
        method.setAccessible(true);
        method.invoke(EventTracker.getInstance(), className, RuntimeEnvironment.getApplication());
    }

    private static List<?> listeners() throws Exception {
        Field field = EventTracker.class.getDeclaredField("listeners");
        field.setAccessible(true);
        return (List<?>) field.get(EventTracker.getInstance());
    }

    @Test
    public void eventsAndGameCallsReachTheUmengPlugin() throws Exception {
        // The plug-in has to be registered first, so the calls below have a listener to reach.
        register("com.talmetec.umeng.UmengAnalytics");
        Application app = RuntimeEnvironment.getApplication();
        EventTracker.getInstance().applicationOnCreate(app);
        // Cleared after applicationOnCreate, so only the calls below are checked.
        MobclickAgent.records.clear();
        HashMap<String, String> params = new HashMap<>();
        params.put("stage", "3");
        EventTracker.getInstance().event(app, "level_up", params);
        // Sources 5, 120 and 0 each take one branch of the mapping: 5 + 20 = 25, 120 − 50 = 70,
        // and 0 gives 1.
        EventTracker.getInstance().pay(6.0, 60.0, 5);
        EventTracker.getInstance().pay(6.0, 60.0, 120);
        EventTracker.getInstance().pay(6.0, 60.0, 0);
        EventTracker.getInstance().startLevel("L1");
        assertTrue(MobclickAgent.records.contains("onEventObject level_up {stage=3}"));
        // pay sources map onto Umeng's 1..99: 1-29 -> +20, 100-149 -> -50, others -> 1
        assertTrue(MobclickAgent.records.contains("pay 6.0 60.0 25"));
        assertTrue(MobclickAgent.records.contains("pay 6.0 60.0 70"));
        assertTrue(MobclickAgent.records.contains("pay 6.0 60.0 1"));
        assertTrue(MobclickAgent.records.contains("startLevel L1"));
    }

    @Test
    public void listedPluginsThatAreMissingOrNoAnalyticsBaseAreSkipped() throws Exception {
        // The tracker is a shared singleton that the other test may already have filled, so the
        // size is compared against this baseline.
        int before = listeners().size();
        // No class has this name, so registering it adds nothing.
        register("com.talmetec.missing.NoSuchAnalytics");
        // String exists but is not an analytics plug-in, so it is skipped too.
        register("java.lang.String");
        // The size is unchanged, and neither bad name let an exception escape the reflective call.
        assertEquals(before, listeners().size());
    }
}
