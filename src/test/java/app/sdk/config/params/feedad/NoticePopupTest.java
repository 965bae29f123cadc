/*
 * Tests the notice popup logic. A response of items, each with a name and a priority, is parsed
 * into priorities sorted highest first. Handling the response takes the highest item as current,
 * removes its priority from the list and shows it in a dialog. JSON keys come from the decrypt
 * calls, so item() and response() build every payload. The @Before hook registers the lifecycle
 * monitor with each test's application.
 */
package app.sdk.config.params.feedad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yh.xqdbz.mi.R;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import adsdk.core.impl.base.common.lifecycle.AppLifecycleMonitor;

@RunWith(RobolectricTestRunner.class)
public class NoticePopupTest {

    @Before
    public void trackTheActivitiesOfThisApplication() {
        // each test has a new application: the activity tracker registers with it again
        AppLifecycleMonitor.instance.application = null;
        AppLifecycleMonitor.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Puts the name under two keys and the priority under two keys, along with the fixed values
     * "7", "1002" and a text made from the name.
     */
    private static JSONObject item(String name, int priority) throws Exception {
        return new JSONObject()
                .put(Base64DecryptUtils.decrypt(new byte[]{}, 24), name)
                .put(Base64DecryptUtils.decrypt(new byte[]{}, 95), name)
                .put(Base64DecryptUtils.decrypt(new byte[]{}, 178), "text of " + name)
                .put(HexDecryptUtils.decrypt(new byte[]{}, 44), "7")
                .put(HexDecryptUtils.decrypt(new byte[]{}, 69), "1002")
                .put(HexDecryptUtils.decrypt(new byte[]{}, 211), String.valueOf(priority))
                .put(HexDecryptUtils.decrypt(new byte[]{}, 36), String.valueOf(priority));
    }

    /**
     * Wraps the items in an inner object under one key, next to two top-level fields set to 1.
     */
    private static String response(JSONArray items) throws Exception {
        return new JSONObject()
                .put(Base64DecryptUtils.decrypt(new byte[]{}, 81), 1)
                .put(Base64DecryptUtils.decrypt(new byte[]{}, 36), 1)
                .put(Base64DecryptUtils.decrypt(new byte[]{}, 181),
                        new JSONObject().put(Base64DecryptUtils.decrypt(new byte[]{}, 15), items))
                .toString();
    }

    @Test
    public void messagesAreSortedByPriorityAndTheHighestIsShownFirst() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Items are given out of order (1, 3, 2), so sorting is really tested.
        JSONArray items = new JSONArray().put(item("low", 1)).put(item("high", 3)).put(item("mid", 2));
        String json = response(items);

        EmptyMarker notices = new EmptyMarker();
        notices.parseJson(json);
        // Parsing alone only sorts: [3, 2, 1], highest first.
        assertArrayEquals(new Integer[]{3, 2, 1}, notices.sortedPriorities);

        notices.handleResponse(json);
        assertEquals("high", notices.currentItem.getName());
        // Handling used priority 3, leaving [2, 1].
        assertArrayEquals(new Integer[]{2, 1}, notices.sortedPriorities);
        // The dialog is posted to the main thread, so the looper is run 1 s forward before looking
        // for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's two text views show the current item's name and its text.
        assertEquals("high", ((TextView) dialog.findViewById(R.id.vzd)).getText().toString());
        assertEquals("text of high", ((TextView) dialog.findViewById(R.id.ucp)).getText().toString());
    }

    @Test
    public void aHigherMessageWhoseNameALaterOneTookIsPassedOver() throws Exception {
        // Two items share the name "same", with priorities 3 and 1.
        String json = response(new JSONArray().put(item("same", 3)).put(item("same", 1)));
        EmptyMarker notices = new EmptyMarker();
        notices.handleResponse(json);
        // The priority-3 item is passed over because the later item took its name, and no current
        // item is set.
        assertNull(notices.currentItem);
        // Priority 3 was removed while being passed over, so only 1 remains.
        assertArrayEquals(new Integer[]{1}, notices.sortedPriorities);
    }
}
