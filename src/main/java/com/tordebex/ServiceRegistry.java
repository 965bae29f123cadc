/*
 * Keeps a shared map from each service interface to a SparseArray holding its implementation at
 * key 0; the static initializer fills it when the class loads, and getServices returns that map.
 */
package com.tordebex;

import android.util.SparseArray;

import java.util.HashMap;

import app.cache.internal.facade.sdk.app.AdLogger;
import app.cache.store.EventTracker;
import app.core.app.control.AdSlot;
import app.core.service.module.tracking.app.ActionRecorder;
import app.core.support.ActivityHolder;
import app.core.support.pluginmanager.contextaware.service.app.DownloadWorker;
import app.sdk.bridge.AppContextProviderImpl;
import app.sdk.feed.ad.common.app.AppContextProvider;
import sdk.core.base.common.registry.ServiceProvider;
import sdk.core.base.common.registry.api.RegisteredService;
import sdk.core.impl.service.RegisteredServiceImpl;

/** 服务注册表 */
public final class ServiceRegistry implements ServiceProvider {

    /**
     * Static, so every instance and every holder of the getServices result share these entries.
     */
    public static final HashMap<Class, SparseArray<Object>> registry = new HashMap<>();

    static {
        SparseArray<Object> slots = new SparseArray<>();
        slots.put(0, new RegisteredServiceImpl());
        registry.put(RegisteredService.class, slots);
        register(AdLogger.class, new EventTracker());
        register(DownloadWorker.class, new ActivityHolder());
        register(ActionRecorder.class, new AdSlot());
        register(AppContextProvider.class, new AppContextProviderImpl());
    }

    /** The @ServiceImpl module for one interface, in slot 0. */
    public static void register(Class type, Object module) {
        // A new SparseArray per call, so registering a type again replaces its old module instead
        // of adding a slot.
        SparseArray<Object> slots = new SparseArray<>();
        slots.put(0, module);
        registry.put(type, slots);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getServices() {
        // Returns the live map, not a copy.
        return registry;
    }
}
