/*
 * Records an activity's screen orientation on a shared instance as openState.
 */
package app.sdk.feedad.feedad.config;

import android.app.Activity;
import android.content.res.Configuration;

/** 界面方向：0 竖屏，1 横屏（选弹窗布局） */
public class LaunchStateManager {
    private static final LaunchStateManager instance = new LaunchStateManager();
    public int openState;

    public static LaunchStateManager getInstance() {
        return instance;
    }

    public void attach(Activity activity) {
        // Landscape gives 1, and every other orientation, undefined included, gives 0. The value
        // stays 0 before the first attach and keeps its last setting until attach runs again.
        openState = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 1 : 0;
    }

    public int getOpenState() {
        return openState;
    }
}
