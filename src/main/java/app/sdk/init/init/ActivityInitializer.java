package app.sdk.init.init;

/** The host SDK's init state; OneTrackManager reads appCreated as its debug-mode flag. */
public class ActivityInitializer {
    private static final ActivityInitializer INSTANCE = new ActivityInitializer();

    public boolean appCreated;

    public static ActivityInitializer getInstance() {
        return INSTANCE;
    }
}
