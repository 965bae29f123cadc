package Listener.NativeAd2.app.core.platform.startup;

import android.app.Application;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import java.util.ArrayList;
import java.util.List;

import Listener.NativeAd2.app.core.platform.util.AltComponentKey;
import Listener.NativeAd2.app.core.platform.util.AdLogger;
import Listener.NativeAd2.app.core.platform.util.TaskScheduler;

public class SdkBridge {
    public static List<Class<? extends NativeAd2>> modules;

    public static void initAll(final Application application) {
        for (Class<? extends NativeAd2> cls : getModules()) {
            if (cls != null) {
                NativeAd2 module = null;
                try {
                    module = cls.newInstance();
                } catch (Exception e) {
                    AdLogger.error(Base64DecryptUtils.decrypt(new byte[]{}, 183), e.getMessage());
                }
                if (module != null) {
                    final NativeAd2 target = module;
                    // Modules reporting true are posted through TaskScheduler, the rest run on the executor
                    if (target.isAsync()) {
                        initAsync(target, application);
                    } else {
                        initSync(target, application);
                    }
                }
            }
        }
    }

    public static void initSync(final NativeAd2 module, final Application application) {
        AltComponentKey.executor.execute(new Runnable() {
            @Override
            public void run() {
                NativeAd2 target = module;
                if (target != null) {
                    target.init(application);
                }
            }
        });
    }

    public static void initAsync(final NativeAd2 module, final Application application) {
        TaskScheduler.post(new Runnable() {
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
