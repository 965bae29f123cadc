package platform.common.util.state;

import android.app.Activity;

import app.core.store.ui.util.ActivityHolder;
import sdk.core.ad.manager.ActivityInitializer;

/** The game's state as the pay plug-in sees it: its screen is up; its exit. */
public class GameState {

    public static boolean isReady() {
        Activity activity = ActivityHolder.getInstance().getActivity();
        return activity != null && !activity.isFinishing();
    }

    /** The game's own exit when it set one, else its screen is closed. */
    public static void exitGame(Activity activity) {
        Runnable gameExit = ActivityInitializer.getInstance().gameExitCallback;
        if (gameExit != null) {
            gameExit.run();
        } else if (activity != null) {
            activity.finish();
        }
    }
}
