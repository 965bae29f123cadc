/*
 * Resolves the class name of this package's launcher activity from the package manager's launch
 * intent; getName returns null when there is no launch intent or the intent names no component.
 */
package app.cache.internal.internal.util;

import android.content.ComponentName;
import android.content.Intent;

import app.launch.GlobalContext;

/** 主活动（启动器活动）的类名 */
public class ActivityNames {
    private static final ActivityNames instance = new ActivityNames();

    public static ActivityNames getInstance() {
        return instance;
    }

    public String getName() {
        Intent launch = GlobalContext.getAppContext().getPackageManager()
                .getLaunchIntentForPackage(GlobalContext.getAppContext().getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        return component == null ? null : component.getClassName();
    }
}
