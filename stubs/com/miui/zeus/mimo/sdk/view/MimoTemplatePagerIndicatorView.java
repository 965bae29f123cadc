// Stand-in for the MiMo ad SDK's pager indicator (com.miui.zeus.mimo.sdk.view.MimoTemplatePagerIndicatorView): a plain LinearLayout the template
// layouts hold; the SDK's own drawing is not had.
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MimoTemplatePagerIndicatorView extends LinearLayout {
    public MimoTemplatePagerIndicatorView(Context context) {
        super(context);
    }

    public MimoTemplatePagerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
