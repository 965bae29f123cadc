// Stand-in for the MiMo ad SDK's ad mark (com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView): a plain TextView the template
// layouts hold; the SDK's own drawing is not had.
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MimoTemplateMarkView extends TextView {
    public MimoTemplateMarkView(Context context) {
        super(context);
    }

    public MimoTemplateMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
