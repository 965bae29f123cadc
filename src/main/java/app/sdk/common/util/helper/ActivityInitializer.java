package app.sdk.common.util.helper;

import android.app.Activity;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Registers the SDK's own screens (such as the age-tips overlay) by class name.
 */
public class ActivityInitializer {

    public static final Set<String> WHITELIST = new CopyOnWriteArraySet<>();

    public static void activityWhitelist(Activity activity) {
        WHITELIST.add(activity.getClass().getName());
    }
}
