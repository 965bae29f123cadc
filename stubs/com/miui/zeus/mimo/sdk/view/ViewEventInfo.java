// Stand-in for the MiMo ad SDK's record of a touch on an ad view (com.miui.zeus.mimo.sdk.view.ViewEventInfo):
// where the finger went down and up (in the view and on the screen) and the view's size.
package com.miui.zeus.mimo.sdk.view;

import android.view.MotionEvent;
import android.view.View;

public class ViewEventInfo {
    public int downX, downY, upX, upY, width, height, screenX, screenY;

    public void record(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = (int) event.getX();
            downY = (int) event.getY();
            screenX = (int) event.getRawX();
            screenY = (int) event.getRawY();
            width = view.getWidth();
            height = view.getHeight();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            upX = (int) event.getX();
            upY = (int) event.getY();
        }
    }
}
