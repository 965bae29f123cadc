package ads.sdk.core.impl.internal.network.http;

import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

public interface EmptyMarker {

    ALiYunUploader execute(HttpRequest httpRequest);
}
