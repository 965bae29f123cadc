// Stand-in for the MiMo ad SDK's public template-ad class (com.miui.zeus.mimo.sdk.TemplateAd): its listeners,
// with the callbacks the ad library's template code calls.
package com.miui.zeus.mimo.sdk;

public class TemplateAd {
    public interface TemplateAdLoadListener {
        void onAdLoaded();

        void onAdLoadFailed(int code, String message);
    }

    public interface TemplateAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdDismissed();

        void onAdRenderFailed(int code, String message);
    }
}
