/*
 * Callback for one ad request: onLoaded receives the loaded ad infos, and onError receives the
 * request queue's error marker.
 */
package adsdk.core.internal.impl.base.request;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.common.error.EmptyMarker;

public interface AdLoadListener {
    void onLoaded(List<BaseAdInfo> ads);

    void onError(EmptyMarker marker);
}
