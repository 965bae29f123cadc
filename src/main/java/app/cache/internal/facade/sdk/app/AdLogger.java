/*
 * Contract for a module driven by the application's lifecycle: hooks for the application's attach
 * and creation steps, for each activity's create, resume, pause and destroy, and two init entry
 * points.
 */
package app.cache.internal.facade.sdk.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/** Module started with the application (see com.tordebex.GameApplication). */
public interface AdLogger {
    void initCore();

    void applicationAttachBaseContext2(Application app, Context base);

    void onInit(Context app);

    void applicationOnCreate2(Application app);

    void activityOnCreate2(Activity activity);

    void activityOnResume2(Activity activity);

    void activityOnPause2(Activity activity);

    void activityOnDestroy(Activity activity);
}
