/*
 * Callback for a feed ad request: the loaded list of ad infos, or the queue's error marker.
 */
package adsdk.internal.core.common.base.net;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.common.error.EmptyMarker;

public interface Listener {
    void onListLoaded(List<BaseAdInfo> list);

    void onError(EmptyMarker marker);
}
