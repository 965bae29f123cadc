package com.zalnerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import app.sdk.aliyun.core.config.ConfigUtils;
import gameserver.GameServer;

import com.xiaomi.gamecenter.sdk.GameCenterSDKStandIn;
import com.xiaomi.gamecenter.sdk.GameCenterTestSupport;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The program's start: launches the manifest's launcher activity through its lifecycle and, in place of the
 * game, calls the public method named by {@code -Dstart.call} with the arguments of {@code -Dstart.args} (a JSON
 * array), then prints what came back. With {@code -Dserver.data=DIR} the game server's stand-in answers from DIR
 * (DIR/member.json) at 127.0.0.1; otherwise the setting serverUrl of {@code -Dsdk.config} (if any) is used. It
 * prints the UnitySendMessage lines as they are sent. The Game Center app's service is its stand-in (an account
 * with {@code -Dgamecenter.account.uid}, none: not signed in). Without a name it calls getAppName.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GameServer server = null;
        if (System.getProperty("server.data") != null) {
            server = GameServer.start(new File(System.getProperty("server.data")));
            ConfigUtils.getInstance().setConfig("serverUrl", server.getUrl());
        }
        // the device's Game Center app: its sign-in and billing service's stand-in
        GameCenterTestSupport.install(new GameCenterSDKStandIn());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher activity in the manifest", launch);
        Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(main, launch).setup();
        Activity activity = controller.get();

        String name = System.getProperty("start.call", "getAppName");
        JSONArray args = new JSONArray(System.getProperty("start.args", "[]"));
        Object[] values = new Object[args.length()];
        Method method = find(main, name, args, values);
        Object result = method.invoke(activity, values);
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("call " + method.getName() + Arrays.deepToString(values) + " -> " + show(result));
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            System.out.println("activity started " + started);
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            System.out.println("dialog shown " + dialog.getClass().getName() + " " + shadowOf(dialog).getTitle());
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("toast shown " + ShadowToast.getTextOfLatestToast());
        }
        if (server != null) {
            server.stop();
        }
        if (System.getProperty("start.call") == null) {
            assertEquals(app.getString(com.yh.xqdbz.mi.R.string.app_name), result);
        }
    }

    /** The public method of that name whose parameters take the arguments. */
    private static Method find(Class<?> type, String name, JSONArray args, Object[] values) {
        for (Method method : type.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length()) {
                try {
                    for (int i = 0; i < values.length; i++) {
                        values[i] = convert(method.getParameterTypes()[i], args.get(i));
                    }
                    return method;
                } catch (Exception e) {
                    // the arguments don't fit this overload
                }
            }
        }
        throw new IllegalArgumentException("no public method " + name + " taking " + args);
    }

    private static Object convert(Class<?> type, Object value) throws Exception {
        String text = String.valueOf(value);
        if (type == int.class) return Integer.parseInt(text);
        if (type == long.class) return Long.parseLong(text);
        if (type == float.class) return Float.parseFloat(text);
        if (type == double.class) return Double.parseDouble(text);
        if (type == boolean.class) return Boolean.parseBoolean(text);
        if (type == String.class) {
            if (!(value instanceof String)) throw new IllegalArgumentException(text);
            return text;
        }
        if (type == HashMap.class) {
            HashMap<String, String> map = new HashMap<>();
            JSONObject json = new JSONObject(text);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, json.getString(key));
            }
            return map;
        }
        return text;
    }

    private static String show(Object result) {
        if (result instanceof int[]) return Arrays.toString((int[]) result);
        if (result instanceof Object[]) return Arrays.toString((Object[]) result);
        return String.valueOf(result);
    }
}
