// Stand-in for the MiMo ad SDK's ad container (com.miui.zeus.mimo.sdk.view.EventRecordFrameLayout): a FrameLayout that
// records the last touch on it, for click reports.
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class EventRecordFrameLayout extends FrameLayout {
    private final ViewEventInfo viewEventInfo = new ViewEventInfo();

    public EventRecordFrameLayout(Context context) {
        super(context);
    }

    public EventRecordFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EventRecordFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        viewEventInfo.record(this, ev);
        return super.dispatchTouchEvent(ev);
    }

    public ViewEventInfo getViewEventInfo() {
        return viewEventInfo;
    }
}
