package app.ads.common.util.tools;

import com.xiaomi.analytics.Action;
import com.xiaomi.analytics.Actions;
import com.xiaomi.analytics.Analytics;

import java.util.Map;

import app.launch.GlobalContext;

/** An ad event with its values, tracked through the ad analytics SDK under the tracker of the given id. */
public class AdTracker {
    public static void track(String trackerId, String event, Map<?, ?> values) {
        Action action = Actions.newAdAction(event);
        for (Map.Entry<?, ?> entry : values.entrySet()) {
            action.addParam(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
        }
        Analytics.getInstance(GlobalContext.getAppContext()).getTracker(trackerId).track(event, action);
    }
}
