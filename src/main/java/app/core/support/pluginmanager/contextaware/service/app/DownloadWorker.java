/*
 * Lifecycle contract with application create and base-context attach, activity create, resume and
 * pause, and the setup calls prepare and initialize(Context). The interface imposes no order among
 * them.
 */
package app.core.support.pluginmanager.contextaware.service.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/** Module started with the application (see com.tordebex.GameApplication). */
public interface DownloadWorker {
    void onApplicationCreate(Application application);

    void onActivityCreate(Activity activity);

    void onActivityResume(Activity activity);

    void prepare();

    void initialize(Context context);

    void onActivityPause(Activity activity);

    void onAttachBaseContext(Application application, Context newBase);
}
