/*
 * Contract for running an HttpRequest and returning its ALiYunUploader result, implemented by
 * ActivityInitializer.
 */
package ads.sdk.core.impl.internal.network.http;

import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import adsdk.core.base.common.internal.server.api.ALiYunUploader;

public interface EmptyMarker {

    ALiYunUploader execute(HttpRequest httpRequest);
}
