// Stand-in for the MiMo ad SDK's ad container (com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout): a RelativeLayout that
// records the last touch on it, for click reports.
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class EventRecordRelativeLayout extends RelativeLayout {
    private final ViewEventInfo viewEventInfo = new ViewEventInfo();

    public EventRecordRelativeLayout(Context context) {
        super(context);
    }

    public EventRecordRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EventRecordRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
