// Stand-in for the MiMo ad SDK's hand-guide button (com.miui.zeus.mimo.sdk.view.HandGuideBtn): a plain FrameLayout the template
// layouts hold; the SDK's own drawing is not had.
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class HandGuideBtn extends FrameLayout {
    public HandGuideBtn(Context context) {
        super(context);
    }

    public HandGuideBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
