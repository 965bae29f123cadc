// Stand-in for the MiMo ad SDK's reward video's skip countdown (com.miui.zeus.mimo.sdk.ad.reward.view.RewardSkipCountDownView): a plain TextView the template
// layouts hold; the SDK's own drawing is not had.
package com.miui.zeus.mimo.sdk.ad.reward.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RewardSkipCountDownView extends TextView {
    public RewardSkipCountDownView(Context context) {
        super(context);
    }

    public RewardSkipCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
