// Stand-in for the MiMo ad SDK's public template-ad class (com.miui.zeus.mimo.sdk.TemplateAd): the tree holds the
// library's template loader (adsdk/core/base/impl/module/template/model/TemplateAdModel, shown through the template
// holder and TemplateWebView), so load, show and destroy hand on to it.
package com.miui.zeus.mimo.sdk;

import android.view.ViewGroup;

import adsdk.core.base.impl.module.template.model.TemplateAdModel;

public class TemplateAd {
    public final TemplateAdModel model = new TemplateAdModel();

    public void load(String tagId, TemplateAdLoadListener listener) {
        model.loadAd(tagId, listener);
    }

    public void show(ViewGroup container, TemplateAdInteractionListener listener) {
        model.showAd(container, listener);
    }

    public void destroy() {
        model.destroy();
    }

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
