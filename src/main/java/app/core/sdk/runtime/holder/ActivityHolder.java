/*
 * Eagerly created singleton that gives the application context from GlobalContext. Callers assign
 * its public AdStateListener field; getListener returns null until someone sets it.
 */
package app.core.sdk.runtime.holder;

import android.content.Context;

import app.core.sdk.runtime.listener.AdStateListener;
import app.launch.GlobalContext;

/** 运行时：应用上下文和配置读取器 */
public class ActivityHolder {
    private static final ActivityHolder instance = new ActivityHolder();
    public AdStateListener listener;

    public static ActivityHolder getInstance() {
        return instance;
    }

    public AdStateListener getListener() {
        return listener;
    }

    public Context getContext() {
        return GlobalContext.getAppContext();
    }
}
