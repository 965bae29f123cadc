/*
 * Checks that the application start drives a registered ActionRecorder module through its
 * lifecycle calls in a fixed order. A dynamic proxy records the name of each method called on it
 * and is registered in ServiceRegistry. A fresh GameApplication is then attached and created, and
 * an activity is resumed through ActivityInitializer. The registry entry saved beforehand is put
 * back afterwards, so later tests see the original module.
 */
package com.tordebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.SparseArray;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.cache.store.store.AnalyticsClient;
import app.core.service.module.tracking.app.ActionRecorder;
import app.sdk.core.core.util.ActivityInitializer;

@RunWith(RobolectricTestRunner.class)
public class GameApplicationTest {

    @Test
    public void registeredModulesGetAttachCreateInitAndResumeInOrder() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        assertTrue(AnalyticsClient.getInstance().initialized); // cache-store module was initialised at start

        List<String> calls = new ArrayList<>();
        ActionRecorder module = (ActionRecorder) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ActionRecorder.class}, (proxy, method, args) -> calls.add(method.getName()));
        // The current entry is saved before the proxy replaces it, so the finally block can
        // restore it even if startup throws; without this the recording proxy would stay
        // registered for every later test.
        SparseArray<Object> before = ServiceRegistry.registry.get(ActionRecorder.class);
        ServiceRegistry.register(ActionRecorder.class, module);
        try {
            GameApplication app = new GameApplication();
            app.attachBaseContext(RuntimeEnvironment.getApplication().getBaseContext());
            app.onCreate();
            ActivityInitializer.onResume(Robolectric.buildActivity(Activity.class).get());
        } finally {
            ServiceRegistry.registry.put(ActionRecorder.class, before);
        }
        assertEquals(Arrays.asList("ensureInstance", "onApplicationAttachBaseContext", "onApplicationCreate",
                "init", "onActivityResume"), calls);
    }
}
