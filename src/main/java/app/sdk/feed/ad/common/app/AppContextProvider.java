/*
 * Contract for an application-level module: prepare, then init with the application context, then
 * the host activity's create, resume and pause callbacks.
 */
package app.sdk.feed.ad.common.app;

import android.app.Activity;
import android.content.Context;

/** Module started with the application (see com.tordebex.GameApplication). */
public interface AppContextProvider {
    void prepare();

    void init(Context app);

    void onActivityCreate(Activity activity);

    void onActivityResume(Activity activity);

    void onActivityPause(Activity activity);
}
