/*
 * Exercises the native view dispatcher. Data put under an id is shown as a view in the activity's
 * content frame, and view and data are both removed when the ad's name is closed. A dispatch for
 * an unknown slot returns false and drops the data. start() initialises the lifecycle monitor with
 * the application before setting up the activity.
 */
package app.ad.video.view.app;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import adsdk.core.impl.base.common.lifecycle.AppLifecycleMonitor;
import app.ad.video.core.ActionRecorder;
import app.ad.video.core.ActivityInitializer;
import app.ad.video.view.ALiYunUploader;
import app.ad.video.view.view.ActivityHolder;

@RunWith(RobolectricTestRunner.class)
public class NativeViewDispatcherTest {

    private Activity start() {
        AppLifecycleMonitor.init(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void embeddedAdIsShownInTheActivityAndClosedByName() {
        Activity activity = start();
        EmptyMarker dispatcher = new EmptyMarker();
        ActivityInitializer info = new ActivityInitializer(7, "feed1", "slot", "type", 0, "Title");
        ALiYunUploader data = ActionRecorder.getInstance().createUploader(info);
        // The data must be registered under id 7 before opening, because the view and data are
        // later looked up by that id.
        dispatcher.putNativeData(7, data);

        assertTrue(dispatcher.openEmbeddedAd(data, null));
        ActivityHolder view = dispatcher.getBaseNativeViewById(7);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The view is attached directly to the activity's content frame.
        assertSame(content, view.getParent());
        assertEquals("Title", view.adSettings.getTitle());

        // Closes by "feed1", the second ActivityInitializer argument, which removes both the view
        // and the data held under id 7.
        dispatcher.closeNativeAD("feed1");
        assertNull(view.getParent());
        assertNull(dispatcher.getBaseNativeViewById(7));
        assertNull(dispatcher.getNativeDataById(7));
    }

    @Test
    public void unknownSlotShowsNothingAndDropsItsData() {
        start();
        EmptyMarker dispatcher = new EmptyMarker();
        ActivityInitializer info = new ActivityInitializer(8, "feed2", "nowhere", "type", 0, "T");
        dispatcher.putNativeData(8, ActionRecorder.getInstance().createUploader(info));

        // Slot "nowhere" has no view, so the dispatch returns false.
        assertFalse(dispatcher.dispatchNativeAd(info, null));
        // Lets work posted to the main thread run before the checks, since the data is only gone
        // once that work is done.
        ShadowLooper.idleMainLooper();
        assertNull(dispatcher.getNativeDataById(8));
        assertNull(dispatcher.getBaseNativeViewById(8));
    }
}
