// Stand-in for the GDT ad plug-in host's feature switch (outside code): setting "feature_switch", else the default given.
package com.qq.e.comm.plugin.feature;

import com.qq.e.comm.plugin.core.SdkContext;

public class FeatureSwitch {
    public static boolean isEnabled(boolean def) {
        return SdkContext.getInstance().getSettings().getInt("feature_switch", def ? 1 : 0) == 1;
    }
}
