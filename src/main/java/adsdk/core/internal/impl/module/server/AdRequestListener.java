/*
 * Callback for a module-level ad request: either the loaded ad infos or an AdError.
 */
package adsdk.core.internal.impl.module.server;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import adsdk.core.internal.impl.module.utils.error.AdError;

public interface AdRequestListener {
    void onAdLoaded(List<BaseAdInfo> ads);

    void onError(AdError error);
}
