package renbezo.core.core.core.core.utils.utils;

/**
 * A task whose throw is logged (the ad library's safe task) under the name the splash uses.
 */
public abstract class SafeRunnable extends Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.common.task.EmptyMarker {
    public SafeRunnable(String tag, String name) {
        super(tag, name);
    }
}
