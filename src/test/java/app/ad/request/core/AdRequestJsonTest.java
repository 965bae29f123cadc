package app.ad.request.core;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class AdRequestJsonTest {

    // A request built with a placement and a timeout goes into the request JSON with the builder's defaults.
    @Test
    public void builtRequestBecomesJson() throws Exception {
        AdRequest request = new ALiYunUploader().setPlacementId("p7").setTimeoutMillis(3000).build();
        JSONObject json = AdRequestJson.requestToJson(request, new HashMap<String, String>());
        assertEquals("p7", json.getString("b64#147"));
        assertEquals("3000", json.getString("b64#60"));
        assertEquals("no_value", json.getString("b64#200"));
        assertEquals("click", json.getString("hex#240"));
        assertEquals("", json.getString("b64#186"));
    }
}
