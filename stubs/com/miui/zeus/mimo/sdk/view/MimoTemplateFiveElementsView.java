// Stand-in for the MiMo ad SDK's five-elements row (com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView): a plain LinearLayout the template
// layouts hold; the SDK's own drawing is not had.
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MimoTemplateFiveElementsView extends LinearLayout {
    public MimoTemplateFiveElementsView(Context context) {
        super(context);
    }

    public MimoTemplateFiveElementsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
