/*
 * Lazily created singleton holding a public plug-in list, filled from outside, and the application
 * context it last received. init passes that stored context to onInit, so
 * applicationAttachBaseContext or applicationOnCreate has to run before it; otherwise onInit
 * receives null.
 */
package app.core.support;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 插件管理：把应用阶段的事件交给各 {@link ContextAwareBase} 插件（attach 时 onAttach，init 时 onInit 一次）。
 * The plug-in base has no activity hooks, so the activity events stop here.
 */
public class PluginManager {
    private static PluginManager instance;

    public final List<ContextAwareBase> plugins = new ArrayList<>();
    private Context context;

    public static synchronized PluginManager getInstance() {
        if (instance == null) {
            instance = new PluginManager();
        }
        return instance;
    }

    public void applicationAttachBaseContext(Application application) {
        context = application;
        for (ContextAwareBase plugin : plugins) {
            plugin.onAttach(application);
        }
    }

    public void applicationOnCreate(Application application) {
        context = application;
    }

    public void init() {
        for (ContextAwareBase plugin : plugins) {
            // The initialized flag makes repeated init calls harmless: plug-ins added after an
            // earlier call are initialised, and the rest are skipped.
            if (!plugin.initialized) {
                plugin.onInit(context);
                plugin.initialized = true;
            }
        }
    }

    public void activityOnCreate(Activity activity) {
    }

    public void activityOnResume(Activity activity) {
    }

    public void activityOnPause(Activity activity) {
    }
}
