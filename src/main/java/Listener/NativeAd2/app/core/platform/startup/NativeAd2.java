/*
 * Contract that every startup module listed in SdkBridge implements.
 */
package Listener.NativeAd2.app.core.platform.startup;

import android.app.Application;

public interface NativeAd2 {
    void init(Application application);

    /**
     * True sends init to the main handler; false sends it to the background executor.
     */
    boolean isAsync();
}
