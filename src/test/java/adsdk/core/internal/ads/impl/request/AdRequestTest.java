/*
 * Tests the ad request path in stages: parsing a canned HTTP answer into a response and then into
 * BaseAdInfo entries, mapping empty, failed and bodiless answers to Error values, and a full
 * submit that gets no answer. The answer helper wraps a JSON string in the HTTP response type with
 * status 200, so parseResponse runs without a network. submit reports through the NativeAd2
 * container's onAdsLoaded or onAdFailed, and a latch joins the test to whichever fires.
 */
package adsdk.core.internal.ads.impl.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.server.http.Error;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.common.error.EmptyMarker;
import adsdk.core.impl.base.common.utils.AppContextProvider;
import adsdk.core.internal.ads.impl.request.model.AdResponse;
import adsdk.core.internal.ads.impl.request.model.NativeAd2;

@RunWith(RobolectricTestRunner.class)
public class AdRequestTest {
    // the answer's envelope keys are hidden strings in the code, so they stand here as their tokens
    static final String AD_JSON = "{\"b64#195\":0,\"b64#134\":\"ok\",\"adList\":[{\"id\":7,\"upId\":\"slot1\","
            + "\"imgUrls\":[\"http://127.0.0.1/a.png\"]}],\"config\":{\"hex#110\":30000,\"hex#38\":2}}";

    static adsdk.core.base.common.internal.server.api.ALiYunUploader answer(String body) {
        // The length is body.length(), a count of chars; it equals the byte count only for ASCII
        // bodies like these.
        return new adsdk.core.base.common.internal.server.api.ALiYunUploader(200, "OK", body.length(), new ByteArrayInputStream(body.getBytes()));
    }

    @Test
    public void serverAnswerIsParsedIntoAdData() {
        NativeAd2 request = new NativeAd2("slot1", "0", null);
        ads.sdk.core.impl.internal.network.http.DownloadWorker<AdResponse> result =
                DownloadWorker.getInstance().createCall(request).parseResponse(answer(AD_JSON));
        assertTrue(result.isSuccess());
        // The parsed response value goes to parseAds, which is expected to carry the config values
        // onto each ad.
        List<BaseAdInfo> ads = new ALiYunUploader().parseAds(result.getValue());
        assertEquals(1, ads.size());
        assertEquals(7L, ads.get(0).getId());
        assertEquals("http://127.0.0.1/a.png", ads.get(0).getFirstAssetUrl());
        assertEquals(30000L, ads.get(0).getRefreshInterval());
        assertEquals(2, ads.get(0).getCirculationMaxTime());
    }

    @Test
    public void emptyOrFailedAnswersAreErrors() {
        NativeAd2 request = new NativeAd2("slot1", "0", null);
        // Three separate failures: code 0 with an empty adList gives NO_CONTENT, a non-zero code
        // gives SERVER, and a 204 with a null stream gives NULL_RESPONSE.
        assertEquals(Error.NO_CONTENT, DownloadWorker.getInstance().createCall(request)
                .parseResponse(answer("{\"b64#195\":0,\"adList\":[]}")).getError());
        assertEquals(Error.SERVER, DownloadWorker.getInstance().createCall(request)
                .parseResponse(answer("{\"b64#195\":300255}")).getError());
        assertEquals(Error.NULL_RESPONSE, DownloadWorker.getInstance().createCall(request)
                .parseResponse(new adsdk.core.base.common.internal.server.api.ALiYunUploader(204, "", 0, null)).getError());
    }

    @Test
    public void requestWithoutAnAnswerEndsInOnAdFailed() throws Exception {
        AppContextProvider.init(RuntimeEnvironment.getApplication());
        final EmptyMarker[] error = new EmptyMarker[1];
        final List<?>[] ads = new List<?>[1];
        // Counted down by either callback, so one outcome is enough to release the wait.
        final CountDownLatch done = new CountDownLatch(1);
        new ALiYunUploader().submit(new NativeAd2("slot1", "0", new NativeAd2.Container() {
            @Override
            public void onAdsLoaded(List<BaseAdInfo> list) {
                ads[0] = list;
                done.countDown();
            }

            @Override
            public void onAdFailed(EmptyMarker e) {
                error[0] = e;
                done.countDown();
            }
        }));
        // await returns false on timeout, which fails the test instead of hanging.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        // No ad list arrives on the failure path; the error code is compared with NULL_RESPONSE's
        // numeric value.
        assertNull(ads[0]);
        // the request went out with its headers (user agent included) and got no answer
        assertEquals(Error.NULL_RESPONSE.value(), error[0].getCode());
    }
}
