/*
 * Keeps one instance per subclass in a shared static map, creating it through the subclass's
 * no-argument constructor on the first getInstance call for that class and returning the cached
 * one afterwards. Because the method is synchronized on the EmptyMarker class, concurrent first
 * calls through it build a single instance.
 */
package app.dialog.base;

import java.util.HashMap;
import java.util.Map;

/**
 * Base for singletons: keeps one instance per subclass, created on first request.
 */

public abstract class EmptyMarker {

    public static synchronized <E extends EmptyMarker> EmptyMarker getInstance(Class<E> type) {
        EmptyMarker instance;
        if (Callback.getInstances().containsKey(type)) {

            instance = (EmptyMarker) Callback.getInstances().get(type);
        } else {

            instance = null;

            try {

                // If either caught exception is thrown, its trace is printed, nothing is cached
                // and null is returned, so the next call tries again.
                instance = type.newInstance();
                Callback.getInstances().put(type , instance);
            } catch (IllegalAccessException e) {

                e.printStackTrace();
            } catch (InstantiationException e) {

                e.printStackTrace();
            }
        }
        return instance;
    }
    public static final class Callback {

        public static Map<Class<? extends EmptyMarker> ,EmptyMarker> instances = new HashMap<Class<? extends EmptyMarker>,EmptyMarker>();

        public static Map getInstances() {
            return instances;
        }
    }
}
