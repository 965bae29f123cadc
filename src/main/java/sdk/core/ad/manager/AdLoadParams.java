package sdk.core.ad.manager;

/** Whether a unit's config is asked again after a result (the delayed re-check of AdActivityBase.reportStatus). */
public class AdLoadParams {
    public static boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }
}
