/*
 * Receives the outcome of one ad request: onLoad with the loaded ads, or onError.
 */
package adsdk.core.base.impl.module.request;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import adsdk.core.base.impl.module.util.error.AdError;

public interface AdRequestListener {
    void onLoad(List<BaseAdInfo> ads);

    void onError(AdError error);
}
