package app.ad.control.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Build;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ad.control.model.AdNode;
import app.ads.sdk.core.internal.support.payload.NativeAd2;

/** The ad config's request helpers and the device payload of ad requests. */
@RunWith(RobolectricTestRunner.class)
public class AdRequestHelpersTest {
    @Test
    public void nodeBecomesAPositionWithDefaultsForMissingNumbers() {
        AdNode node = new AdNode();
        node.nodeId = "n1";
        node.width = "320";
        node.height = "";
        node.priority = "";
        BridgeManager position = AdLoadParams.createBridgeManager(node);
        assertEquals("n1", position.nodeId);
        assertEquals(320, position.width);
        assertEquals(0, position.height);
        assertEquals(-1, position.priority);
        assertNull(AdLoadParams.createBridgeManager(null));
    }

    @Test
    public void deviceIdFallsBackAndMissingConfigOptsOut() {
        Context context = RuntimeEnvironment.getApplication();
        System.setProperty("deviceinfo.primary", "id-a");
        try {
            assertEquals("id-a", AdLoadParams.getDeviceId());
        } finally {
            System.clearProperty("deviceinfo.primary");
        }
        assertFalse(AdLoadParams.getDeviceId().isEmpty());
        assertTrue(AdLoadParams.isOptedOut());
        assertEquals(0, AdLoadParams.readVersionCode(context));
    }

    @Test
    public void payloadCarriesPositionAndDeviceInfoWithoutTheProviderValue() throws Exception {
        JSONObject payload = NativeAd2.buildPayload(RuntimeEnvironment.getApplication(), "pos1");
        assertEquals("pos1", payload.getString(HexDecryptUtils.decrypt(new byte[]{}, 82)));
        JSONObject device = payload.getJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 112));
        assertEquals(Build.VERSION.SDK_INT, device.getInt(HexDecryptUtils.decrypt(new byte[]{}, 131)));
        assertEquals(523, device.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 117)));
        assertFalse(payload.has(Base64DecryptUtils.decrypt(new byte[]{}, 10)));
    }
}
