/*
 * Receives an AdRequest's outcome from AdRequestManager: the loaded ads, or the error wrapped as
 * AdError.
 */
package Listener.NativeAd2.NativeAd2.NativeAd2.NativeAd2.core;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import Listener.NativeAd2.NativeAd2.NativeAd2.NativeAd2.utils.error.AdError;

public interface AdRequestCallback {
    void onSuccess(List<BaseAdInfo> list);

    void onFailed(AdError adError);
}
