/*
 * Creates each registered startup module by reflection and hands its init call either to the main
 * handler or to a shared executor, chosen by isAsync. The module list is built lazily and cached
 * in a static field. Its order sets the order in which init tasks are submitted, but tasks on
 * different threads may finish in any order.
 */
package Listener.NativeAd2.app.core.platform.startup;

import android.app.Application;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import java.util.ArrayList;
import java.util.List;

import u8975u8070u6b1au77d8u6b1au7e92u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u6b1au8975u8975u7e92u77d8u6b1au6b1au8070u6b1au6b1a.AdLogger;
import adsdk.core.impl.base.common.utils.AppContextProvider;

public class SdkBridge {
    /**
     * Filled lazily by getModules. It is public and mutable, so code that sets it before initAll
     * replaces the default list.
     */
    public static List<Class<? extends NativeAd2>> modules;

    public static void initAll(final Application application) {
        for (Class<? extends NativeAd2> cls : getModules()) {
            if (cls != null) {
                NativeAd2 module = null;
                try {
                    // newInstance needs a public no-arg constructor. If it throws, the message is
                    // logged, that module is skipped and the loop continues with the next class.
                    module = cls.newInstance();
                } catch (Exception e) {
                    AdLogger.error(Base64DecryptUtils.decrypt(new byte[]{}, 183), e.getMessage());
                }
                if (module != null) {
                    final NativeAd2 target = module;
                    // Modules reporting true are posted to the main handler, the rest run on the executor
                    if (target.isAsync()) {
                        initAsync(target, application);
                    } else {
                        initSync(target, application);
                    }
                }
            }
        }
    }

    /**
     * Returns at once; init runs later on the shared executor, not on the caller's thread.
     */
    public static void initSync(final NativeAd2 module, final Application application) {
        Listener.ads.sdk.core.internal.utils.ALiYunUploader.executor.execute(new Runnable() {
            @Override
            public void run() {
                NativeAd2 target = module;
                if (target != null) {
                    target.init(application);
                }
            }
        });
    }

    /**
     * Returns at once; init runs when AppContextProvider's main handler processes the posted task,
     * so even a caller on that handler's thread sees init deferred.
     */
    public static void initAsync(final NativeAd2 module, final Application application) {
        AppContextProvider.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                NativeAd2 target = module;
                if (target != null) {
                    target.init(application);
                }
            }
        });
    }

    public static List<Class<? extends NativeAd2>> getModules() {
        // Built on the first call and reused afterwards, so later calls return the same list
        // object.
        if (modules == null) {
            modules = new ArrayList<>();
            modules.add(AdSlot.class);
            modules.add(DownloadWorker.class);
            modules.add(AdLoadParams.class);
            modules.add(ALiYunUploader.class);
            modules.add(EventTracker.class);
            modules.add(ActivityHolder.class);
            modules.add(ActivityInitializer.class);
        }
        return modules;
    }
}
