/*
 * Renders a template feed view from layout JSON set as the ad's extra, and checks the sizes and
 * margins it applies. The outer box gets 200 by 100, and the button view gets a left margin of 10,
 * a top margin of 20 and a width of 100. It also checks how many click views the view registers.
 */
package app.ad.video.view.feed;

import static org.junit.Assert.*;

import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.video.banner.core.AdLoadCallback;
import ad.video.view.AdSettings;

@RunWith(RobolectricTestRunner.class)
public class TemplateFeedViewTest {

    @Test
    public void templateJsonPlacesTheButtonAndMediaInsideTheUnionBox() {
        // A null load callback is enough, because only rendering is exercised.
        AdSettings ad = new AdSettings(RuntimeEnvironment.getApplication(), (AdLoadCallback) null);
        // keys are the hidden-string tokens the view reads
        ad.setExtra("{\"hex#175\":{\"hex#201\":0,\"hex#207\":0,\"b64#205\":200,\"b64#225\":100},"
                + "\"b64#215\":[{\"hex#201\":10,\"b64#250\":20,\"b64#109\":100,\"hex#100\":40}]}");
        ALiYunUploader view = new ALiYunUploader(RuntimeEnvironment.getApplication(), ad);

        assertTrue(view.renderAd());
        FrameLayout.LayoutParams box = (FrameLayout.LayoutParams) view.getLayoutParams();
        assertEquals(200, box.width);
        assertEquals(100, box.height);
        // bgView is the view that takes the button's position from the single entry of the JSON
        // array.
        FrameLayout.LayoutParams button = (FrameLayout.LayoutParams) view.bgView.getLayoutParams();
        assertEquals(10, button.leftMargin);
        assertEquals(20, button.topMargin);
        assertEquals(100, button.width);
        // renderAd registers three clickable views for this template.
        assertEquals(3, view.clickViews.size());
    }
}
