/*
 * Builds the client, device and app info for the running application, then an ActivityHolder
 * request for slot pos1, and checks three things: the summary of the request it builds, that
 * fetching from a local URL returns an unsuccessful result, and that parsing an empty JSON object
 * yields a disabled AdInfo.
 */
package Listener.NativeAd2.sdk.core.module.request;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import Listener.NativeAd2.sdk.core.module.request.base.ConnectivityInfo;
import Listener.NativeAd2.sdk.core.module.request.model.AdInfo;
import Listener.NativeAd2.sdk.core.module.request.model.FeedAdView;
import ads.core.base.common.shared.client.report.ALiYunUploader;

@RunWith(RobolectricTestRunner.class)
public class AdConfigRequestTest {

    @Test
    public void configRequestCarriesClientInfoAndFailsWithoutTheHttpMethod() throws Exception {
        // Runs queued main-looper work before the application is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Application app = RuntimeEnvironment.getApplication();
        JSONObject client = ALiYunUploader.request(app);
        assertTrue(client.toString().contains(app.getPackageName()));
        assertNotNull(ALiYunUploader.deviceInfo(app));
        assertNotNull(ALiYunUploader.appInfo(app));

        ActivityHolder request = new ActivityHolder("http://127.0.0.1/config");
        // context and slot are assigned directly and must be set before buildRequest and fetch use
        // them.
        request.context = app;
        request.slot = new FeedAdView("pos1", 1, "{\"k\":1}");
        // The built request's text gives its counts: three headers and one parameter.
        assertTrue(request.buildRequest().toString().contains("headers=3 params=1"));
        // the HTTP module rests on hidden names (TLS protocol, method): the call stops there and fails
        ConnectivityInfo<AdInfo> result = request.fetch(app, request.slot);
        assertFalse(result.isSuccess());

        // An empty object still parses to an AdInfo, which reports not enabled when the field is
        // absent.
        AdInfo info = request.parse("{}");
        assertNotNull(info);
        assertFalse(info.isEnabled());
    }
}
