package app.dialog.base;

import java.util.HashMap;
import java.util.Map;

/**
 * Base for singletons: keeps one instance per subclass, created on first request.
 */

public abstract class EmptyMarker {

    public static synchronized <E extends EmptyMarker> EmptyMarker getInstance(Class<E> o) {
        EmptyMarker FeedAdView;
        if (Callback.getInstances().containsKey(o)) {

            FeedAdView = (EmptyMarker) Callback.getInstances().get(o);
        } else {

            FeedAdView = null;

            try {

                FeedAdView = o.newInstance();
                Callback.getInstances().put(o , FeedAdView);
            } catch (IllegalAccessException e) {

                e.printStackTrace();
            } catch (InstantiationException e) {

                e.printStackTrace();
            }
        }
        return FeedAdView;
    }
    public static final class Callback {

        public static Map<Class<? extends EmptyMarker> ,EmptyMarker> instances = new HashMap<Class<? extends EmptyMarker>,EmptyMarker>();

        public static Map getInstances() {
            return instances;
        }
    }
}
