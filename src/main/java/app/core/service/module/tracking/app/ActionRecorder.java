/*
 * Callback contract for a module. It receives the application's creation and base-context attach,
 * each activity's create, resume, pause and result, and new intents. It also has the setup calls
 * ensureInstance and init(Context). The interface itself fixes no call order.
 */
package app.core.service.module.tracking.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

/** Module started with the application (see com.tordebex.GameApplication). */
public interface ActionRecorder {
    void ensureInstance();

    void init(Context context);

    void onApplicationCreate(Application application);

    void onApplicationAttachBaseContext(Application application, Context base);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onActivityResume(Activity activity);

    void onActivityCreate(Activity activity);

    void onActivityPause(Activity activity);

    void onNewIntent(Intent intent);
}
