/*
 * Holds no state: each DownloadWorker callback fetches the PluginManager from getInstance on every
 * call and passes the event straight through.
 */
package app.core.support;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import app.core.support.pluginmanager.contextaware.service.app.DownloadWorker;

/**
 * Forwards application and activity lifecycle events to {@link PluginManager}.
 */
@ServiceImpl
public class ActivityHolder implements DownloadWorker{

    @Override
    public void onApplicationCreate(Application application) {
        PluginManager.getInstance().applicationOnCreate(application);
    }

    @Override
    public void onActivityCreate(Activity activity) {
        PluginManager.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityResume(Activity activity) {
        PluginManager.getInstance().activityOnResume(activity);
    }

    @Override
    public void prepare() {
        // Only calls getInstance and discards the result; the init call is made separately in
        // initialize.
        PluginManager.getInstance();
    }

    @Override
    public void initialize(Context context) {
        // The context argument is ignored because init takes no arguments.
        PluginManager.getInstance().init();
    }

    @Override
    public void onActivityPause(Activity activity) {
        PluginManager.getInstance().activityOnPause(activity);
    }

    @Override
    public void onAttachBaseContext(Application application, Context newBase) {
        // Only the application is forwarded; newBase is dropped.
        PluginManager.getInstance().applicationAttachBaseContext(application);
    }
}
