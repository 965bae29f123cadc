/*
 * Starts the app. It first stores itself as the global context, then for each of four module
 * interfaces pulls the registered implementations from a static ServiceRegistry. Their
 * attach-stage hooks run in attachBaseContext and their create-stage hooks in onCreate, always in
 * the same interface order. After the registered modules, onCreate starts further SDK bridges and
 * the keyword matcher.
 */
package com.tordebex;

import android.app.Application;
import android.content.Context;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import app.cache.internal.facade.sdk.app.AdLogger;
import app.core.service.module.tracking.app.ActionRecorder;
import app.dialog.util.AdCallback;
import app.core.support.pluginmanager.contextaware.service.app.DownloadWorker;
import app.launch.GlobalContext;
import app.sdk.feed.ad.common.app.AppContextProvider;
import sdk.core.base.common.registry.ServiceProvider;

/** 应用：从服务注册表取出各模块，转发 attach / create / init；活动回调见 app.sdk.core.core.util.ActivityInitializer */
public class GameApplication extends Application {

    /**
     * Created during class initialisation, so it already exists when attachBaseContext first calls
     * getServices.
     */
    public static final ServiceProvider provider = new ServiceRegistry();

    /** The modules registered for one interface, in slot order. */
    public static <T> List<T> getServices(Class<T> type) {
        List<T> services = new ArrayList<>();
        // An interface with no registered modules gives null here, and an empty list is returned.
        // Slots are read by index, so the list follows the SparseArray's ascending key order.
        SparseArray<Object> slots = provider.getServices().get(type);
        for (int i = 0; slots != null && i < slots.size(); i++) {
            // type.cast throws ClassCastException if a slot holds an object of another type, which
            // aborts application startup.
            services.add(type.cast(slots.valueAt(i)));
        }
        return services;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set before any module hook runs, so modules that read GlobalContext.appContext while
        // attaching see this application.
        GlobalContext.appContext = this;
        AdCallback.init(this);
        // Each module runs its setup call (ensureInstance, prepare or initCore) before its attach
        // hook. Interfaces go in a fixed order: recorders, context providers, loggers, then
        // download workers.
        for (ActionRecorder module : getServices(ActionRecorder.class)) {
            module.ensureInstance();
            module.onApplicationAttachBaseContext(this, base);
        }
        for (AppContextProvider module : getServices(AppContextProvider.class)) {
            module.prepare();
        }
        for (AdLogger module : getServices(AdLogger.class)) {
            module.initCore();
            module.applicationAttachBaseContext2(this, base);
        }
        for (DownloadWorker module : getServices(DownloadWorker.class)) {
            module.prepare();
            module.onAttachBaseContext(this, base);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // These two SDKs are initialised before any registered module's create hook runs.
        com.xiaomi.ad.common.onetrack.OneTrackManager.getInstance().init(this);
        adsdk.core.impl.base.common.lifecycle.AppLifecycleMonitor.init(this);
        for (ActionRecorder module : getServices(ActionRecorder.class)) {
            module.onApplicationCreate(this);
            module.init(this);
        }
        for (AppContextProvider module : getServices(AppContextProvider.class)) {
            module.init(this);
        }
        for (AdLogger module : getServices(AdLogger.class)) {
            module.applicationOnCreate2(this);
            module.onInit(this);
        }
        for (DownloadWorker module : getServices(DownloadWorker.class)) {
            module.onApplicationCreate(this);
            module.initialize(this);
        }
        // The bridged SDKs and the keyword matcher start only after every registered module has
        // finished its create hooks.
        Listener.NativeAd2.app.core.platform.startup.SdkBridge.initAll(this);
        app.dialog.util.KeywordMatcher.getInstance().init();
    }
}
