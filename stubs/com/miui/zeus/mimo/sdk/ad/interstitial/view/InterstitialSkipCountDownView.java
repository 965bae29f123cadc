// Stand-in for the MiMo ad SDK's interstitial's skip countdown (com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialSkipCountDownView): a plain TextView the template
// layouts hold; the SDK's own drawing is not had.
package com.miui.zeus.mimo.sdk.ad.interstitial.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class InterstitialSkipCountDownView extends TextView {
    public InterstitialSkipCountDownView(Context context) {
        super(context);
    }

    public InterstitialSkipCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
