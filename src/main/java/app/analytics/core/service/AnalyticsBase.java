/*
 * Defines the calls an analytics plug-in must answer, so its loader can drive any plug-in through
 * one type. The abstract methods cover the application and activity lifecycle, page timing,
 * sign-in, custom events, in-game currency and item flows, level progress and the OpenGL context.
 * Three non-abstract methods have empty bodies, so a plug-in overrides them only if it uses them.
 */
package app.analytics.core.service;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/**
 * Base of an analytics plug-in: com.bravevo.tracker.EventTracker loads each one by class name
 * and hands every call on to it.
 */
public abstract class AnalyticsBase {

    public abstract void applicationAttachBaseContext(Application application);

    public abstract void applicationOnCreate(Application application);

    /**
     * The only hook that returns a value, a boolean; all the other methods are void.
     */
    public abstract boolean init(Context context);

    public abstract void onCreate(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onDestroy(Activity activity);

    /**
     * Passes on an activity result with its request code, result code and intent.
     */
    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void onPageStart(String pageName);

    public abstract void onPageEnd(String pageName);

    public abstract void setDebugMode(boolean enable);

    /**
     * Two forms: a user id alone, or a provider together with the id.
     */
    public abstract void profileSignIn(String puid);

    public abstract void profileSignIn(String provider, String puid);

    public abstract void profileSignOff();

    public abstract void event(Context context, String eventName);

    public abstract void event(Context context, String eventName, String label);

    /**
     * Event parameters come as a String-to-String map; eventValue adds an int value alongside
     * them.
     */
    public abstract void event(Context context, String eventName, HashMap<String, String> eventParams);

    public abstract void eventValue(Context context, String eventName, HashMap<String, String> eventParams, int value);

    public abstract void setFirstLaunchEvent(Context context, List<String> eventList);

    /**
     * Two pay forms: cash for coin from a source, or cash for a number of items at a unit price.
     */
    public abstract void pay(double cash, double coin, int source);

    public abstract void pay(double cash, String item, int num, double price, int source);

    public abstract void buy(String item, int num, double price);

    public abstract void use(String item, int num, double price);

    public abstract void bonus(double coin, int source);

    public abstract void bonus(String item, int num, double price, int source);

    public abstract void setPlayerLevel(int level);

    public abstract void startLevel(String levelName);

    public abstract void finishLevel(String levelName, String levelSet);

    public abstract void failLevel(String levelName, String cause);

    public abstract void setOpenGLContext(GL10 gl);

    // Not every plug-in takes these: by default they are left alone.
    public void setAccountId(String account) {
    }

    /**
     * Takes its parameters as an Object-valued map, whereas trackCustomParameter takes one string.
     */
    public void trackCommonParameter(Map<String, Object> params) {
    }

    public void trackCustomParameter(String params) {
    }
}
