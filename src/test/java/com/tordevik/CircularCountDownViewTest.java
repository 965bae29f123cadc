/*
 * Drives CircularCountDownView on the main looper's clock. Built with R.attr.mie set to "skip",
 * the view must measure to a positive width. After setTimeLength(3000) and startCountDown(1000),
 * 1000 ms of looper time has reported only the start. A further 1100 ms, 2100 ms in all, has added
 * the finish.
 */
package com.tordevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.AttributeSet;
import android.view.View;

import com.yh.xqdbz.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CircularCountDownViewTest {

    @Test
    public void countsDownToFinish() {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.mie, "skip").build();
        CircularCountDownView view = new CircularCountDownView(RuntimeEnvironment.getApplication(), attrs);
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        assertTrue(view.getMeasuredWidth() > 0);
        List<String> calls = new ArrayList<>();
        view.setCountDownTimerListener(new CircularCountDownView.CountDownListener() {
            @Override
            public void onStart() {
                calls.add("start");
            }

            @Override
            public void onFinish2() {
                calls.add("finish");
            }
        });
        view.setTimeLength(3000);
        view.startCountDown(1000);
        // Looper time advances only through idleMainLooper, so the asserts depend on the sums of
        // these waits, not on wall-clock time.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(1, calls.size());
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        assertEquals(List.of("start", "finish"), calls);
    }
}
