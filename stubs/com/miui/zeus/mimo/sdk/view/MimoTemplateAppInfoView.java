// Stand-in for the MiMo ad SDK's app info row (developer, version, privacy, permissions) (com.miui.zeus.mimo.sdk.view.MimoTemplateAppInfoView): a plain LinearLayout the template
// layouts hold; the SDK's own drawing is not had.
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MimoTemplateAppInfoView extends LinearLayout {
    public MimoTemplateAppInfoView(Context context) {
        super(context);
    }

    public MimoTemplateAppInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
