// Stand-in for the MiMo ad SDK's splash template types (com.miui.zeus.mimo.sdk.ad.splash.SplashAdTemplateType): the
// template for the activity's orientation and its layout (one plain layout of the app's resources, an event-recording
// frame, stands for the SDK's template layouts).
package com.miui.zeus.mimo.sdk.ad.splash;

import android.app.Activity;
import android.content.res.Configuration;

public enum SplashAdTemplateType {
    TEMPLATE_PORTRAIT, TEMPLATE_LANDSCAPE;

    public static SplashAdTemplateType typeOf(Activity activity) {
        return activity != null && activity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE ? TEMPLATE_LANDSCAPE : TEMPLATE_PORTRAIT;
    }

    public int getLayoutId() {
        return com.yh.xqdbz.mi.R.layout.mimo_splash_template;
    }
}
