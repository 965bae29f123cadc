/*
 * Forwards a host activity's lifecycle callbacks to a LifecycleRegistry and to
 * ActivityInitializer, and turns incoming intents into deeplink parameters for SdkBridge. Both
 * onResume and onNewIntent call handleDeeplink. handleDeeplink keeps only intents whose component
 * class name contains the configured package prefix, merges bundle extras and URI query parameters
 * into one string map, and passes it to SdkBridge only when it is non-empty. The host should call
 * the callbacks in activity order, because the registry moves through exactly the events it is
 * given.
 */
package app.sdk.bridge;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;
import java.util.Set;

import app.sdk.core.core.bridge.DeeplinkConfig;
import app.sdk.core.core.util.ActivityInitializer;
import app.sdk.core.core.util.EventTracker;
import app.bridge.core.common.util.Logger2;
import app.sdk.util.core.AdManager;

public class DeeplinkLifecycleDelegate {

    /**
     * Public, and also returned by getLifecycle, so the owner passed to the constructor can expose
     * it as its Lifecycle.
     */
    public LifecycleRegistry lifecycleRegistry;

    public DeeplinkLifecycleDelegate(LifecycleOwner lifecycleOwner) {
        lifecycleRegistry = new LifecycleRegistry(lifecycleOwner);

    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ActivityInitializer.onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onStart() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 118),
                Base64DecryptUtils.decrypt(new byte[]{}, 38));
    }

    /**
     * Collects the intent's extras and URI query parameters as deeplink parameters.
     */
    public final void handleDeeplink(Intent intent) {
        if (intent == null)
            return;

        ComponentName componentName = intent.getComponent();
        // A missing component or a class outside the prefix ends the method before any extras are
        // read: with a prefix of app.sdk, app.sdk.MainActivity passes but com.other.Main returns
        // here.
        if (null == componentName
                || !componentName.getClassName().contains(DeeplinkConfig.getConfig().getPackagePrefix()))
            return;

        Bundle bundle = intent.getExtras();
        // The empty bundle lets a URI-only intent still reach the query loop below.
        if (bundle == null)
            bundle = new Bundle();

        HashMap<String, String> arguments = new HashMap<>();

        Set<String> keys = bundle.keySet();
        for (String key : keys) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 96),
                    Base64DecryptUtils.decrypt(new byte[]{}, 203) + key
                    + HexDecryptUtils.decrypt(new byte[]{}, 1) + bundle.get(key));
            final Object value = bundle.get(key);
            // Null values are dropped, and every other value is stored as its string form, so a
            // Long 42 becomes "42" and a Boolean true becomes "true".
            if (value != null) {
                if (value instanceof String) {
                    arguments.put(key, bundle.getString(key));
                } else if (value instanceof Long) {
                    arguments.put(key, String.valueOf(bundle.getLong(key)));
                } else if (value instanceof Integer) {
                    arguments.put(key, String.valueOf(bundle.getInt(key)));
                } else if (value instanceof Boolean) {
                    arguments.put(key, String.valueOf(bundle.getBoolean(key)));
                } else {
                    arguments.put(key, String.valueOf(bundle.get(key)));
                }
            }
        }

        Uri uri = intent.getData();

        if (uri != null) {
            Set<String> queryKeys = uri.getQueryParameterNames();

            for (String queryKey : queryKeys) {
                String paramValue = uri.getQueryParameter(queryKey);
                // This loop runs after the extras loop, so a query key that matches an extra's key
                // replaces the extra's value.
                arguments.put(queryKey, paramValue);
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 126),
                        Base64DecryptUtils.decrypt(new byte[]{}, 93) + queryKey
                        + Base64DecryptUtils.decrypt(new byte[]{}, 113) + paramValue);
            }
        }

        // An empty map skips the call, so any params already set in SdkBridge stay as they were.
        if (arguments.size() <= 0)
            return;

        SdkBridge.getInstance().setDeeplinkParams(arguments);
    }

    public void onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    public void onNewIntent(Activity activity, Intent newIntent) {
        ActivityInitializer.onNewIntent(activity, newIntent);
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 0),
                HexDecryptUtils.decrypt(new byte[]{}, 185) + newIntent);

        // Parses the intent passed in here, while onResume parses activity.getIntent().
        handleDeeplink(newIntent);
    }

    public void onPause(Activity activity) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        ActivityInitializer.onPause(activity);
    }

    public void onRestart() {

    }


    /**
     * Shows the ad unless the hide-ad flag is set.
     */
    public void maybeShowAd(boolean isDeeplink) {
        int hideAdFlag = SdkBridge.getInstance().getHideAdFlag();

        // Both conditions must hold. With isDeeplink false the ad is never shown, and a flag of 1
        // suppresses it, while a flag of 0 or 2 with isDeeplink true shows it.
        if (isDeeplink && hideAdFlag != 1) {
            AdManager.getAdManager().show();
        }
    }

    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    public void onCreate(Bundle savedInstanceState, Activity activity) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        ActivityInitializer.onCreate(activity);

        EventTracker.trackEvent(4);

        // Runs after the registry reaches ON_CREATE and after ActivityInitializer.onCreate.
        DeeplinkConfig.getConfig().handleActivity(activity);
    }

    public void onResume(Activity activity) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        ActivityInitializer.onResume(activity);

        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 67),
                Base64DecryptUtils.decrypt(new byte[]{}, 202));
        // Runs on every resume, so coming back from the background parses the same intent again
        // and sets the params again.
        handleDeeplink(activity.getIntent());

    }

    public void onStop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);

    }


}
