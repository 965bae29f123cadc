/*
 * Builds native feed template views from an action that ActionRecorder creates for an
 * ActivityInitializer carrying a loaded AdSettings, then gives them ad data and checks their
 * layout. The tests pass openType 5, 2 and 9 to action, and with 9 also supply the ad's own
 * renderView. Each action call clears the lifecycle monitor's application and initialises it
 * again, because every Robolectric test gets a new application.
 */
package ad.video.view.feed;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.video.banner.core.AdLoadCallback;
import ad.video.view.AdSettings;
import adsdk.core.impl.base.common.lifecycle.AppLifecycleMonitor;
import app.ad.video.core.ActionRecorder;
import app.ad.video.core.ActivityInitializer;
import app.ad.video.view.NativeAdData;
import app.ad.video.view.template.AdTemplateHelper;

/** The native views the dispatcher picks, built on a recorded action and given a loaded ad. */
@RunWith(RobolectricTestRunner.class)
public class NativeFeedViewsTest {
    /**
     * A single-element array, so the close-listener lambda can set a flag that the test reads
     * afterwards.
     */
    private final boolean[] closed = new boolean[1];

    private NativeAdData action(int id, int openType) {
        // each test has a new application: the activity tracker registers with it again
        AppLifecycleMonitor.instance.application = null;
        AppLifecycleMonitor.init(RuntimeEnvironment.getApplication());
        ActivityInitializer info = new ActivityInitializer(id, "feed" + id, "slot", "type", openType, "Title");
        info.setAd(loadedAd());
        // The cast expects the recorder to return a NativeAdData for these arguments; any other
        // type fails the test with ClassCastException.
        return (NativeAdData) ActionRecorder.getInstance().createUploader(info);
    }

    private AdSettings loadedAd() {
        AdSettings ad = new AdSettings(RuntimeEnvironment.getApplication(), (AdLoadCallback) null);
        ad.setTitle("Title");
        ad.setDescription("Desc");
        ad.setCtaText("Get");
        // A real 320 by 180 ARGB bitmap gives the media frame a picture without any image
        // download.
        ad.image = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
        return ad;
    }

    @Test
    public void bottomBarTemplateShowsTheAdOnScreenAndItsCancelClosesIt() {
        NativeAdData data = action(21, 5);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdTemplateHelper view = new AdTemplateHelper(activity, data);
        view.setOnCloseListener(() -> closed[0] = true);

        // After setData the view is expected to sit directly in the activity's content frame, with
        // the description text and three media children filled in.
        view.setData(loadedAd());
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(content, view.getParent());
        assertEquals("Desc", ((android.widget.TextView) view.findViewById(com.yh.xqdbz.mi.R.id.udd)).getText().toString());
        // picture, its mask and the picture view itself in the media frame; the logo row below
        assertEquals(3, view.mediaView.getChildCount());
        assertTrue(view.templateViews.contains(view.buttonView));

        // Clicking the cancel view is expected to detach the template from its parent and call the
        // close listener, both checked below.
        view.findViewById(com.yh.xqdbz.mi.R.id.p_r).performClick();
        assertNull(view.getParent());
        assertTrue(closed[0]);
    }

    @Test
    public void templateTypeSetsTheTextLinesAndHeightAndFillsTheMedia() {
        ad.video.view.feed.template.EmptyMarker view = new ad.video.view.feed.template.EmptyMarker(RuntimeEnvironment.getApplication(), action(22, 2));
        view.setData(loadedAd());
        assertEquals(2, view.descView.getMaxLines());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        // The height is expected to equal rootHeight, and the animator set to be running right
        // after setData, with no looper idle in between.
        assertEquals(view.rootHeight, params.height);
        assertEquals(3, view.mediaView.getChildCount());
        assertTrue(view.animatorSet.isStarted());
    }

    @Test
    public void renderViewTemplateShowsTheAdsOwnViewWithoutMedia() {
        NativeAdData data = action(23, 9);
        // A renderView set before the template is built takes the media frame's place: mediaView
        // stays null, and the ad's view becomes the first child of rootView's first child.
        data.renderView = new FrameLayout(RuntimeEnvironment.getApplication());
        ad.video.view.feed.template.EmptyMarker view = new ad.video.view.feed.template.EmptyMarker(RuntimeEnvironment.getApplication(), data);
        view.setData(loadedAd());
        assertTrue(view.templateRendered);
        assertNull(view.mediaView);
        assertSame(data.renderView, ((ViewGroup) view.rootView.getChildAt(0)).getChildAt(0));
        // its frame takes the size of the ad's view
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, view.rootView.getChildAt(0).getLayoutParams().width);
    }
}
