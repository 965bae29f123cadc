/*
 * Derives the orientation ads are laid out for from the current resource configuration of the ad
 * library's context.
 */
package app.core.base.manager.device;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import adsdk.core.impl.base.common.utils.AppContextProvider;

/**
 * The screen orientation the ads are laid out for, as ActivityInfo's values (0 = landscape, 1 = portrait).
 */
public class DeviceConfig {
    public static final DeviceConfig instance = new DeviceConfig();

    public static DeviceConfig getInstance() {
        return instance;
    }

    public int getOrientation() {
        Context context = AppContextProvider.getContext();
        // Without a context, or for any orientation but landscape, including undefined, the result
        // is portrait.
        boolean landscape = context != null
                && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        return landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }
}
