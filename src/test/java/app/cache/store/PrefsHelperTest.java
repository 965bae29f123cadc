package app.cache.store;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrefsHelperTest {

    @Test
    public void eventsAndListEntriesReachEachRegisteredCallback() {
        final List<String> received = new ArrayList<>();
        PrefsHelper.getInstance().registerCallback((eventId, params) -> received.add(eventId + params));
        HashMap<String, String> params = new HashMap<>();
        params.put("level", "3");
        PrefsHelper.getInstance().sendEvent("finish", params);
        PrefsHelper.getInstance().sendList(new ArrayList<>(Arrays.asList("a", "b")));
        assertEquals(Arrays.asList("finish{level=3}", "a{}", "b{}"), received);
    }
}
