/*
 * Hands out the shared Handler kept in GlobalContext.mainHandler instead of creating a new one.
 */
package app.core.store.util;

import android.os.Handler;

import app.launch.GlobalContext;

/** The main-thread handler. */
public class UiHandler {

    public static Handler getHandler() {
        return GlobalContext.mainHandler;
    }
}
