package app.ad.listener;

import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;

/**
 * The end page of a reward template: its ad container, laid out by screen orientation.
 */
public interface TemplateEndPageView {
    EventRecordRelativeLayout getAdContainer();

    void setScreenOrientation(int orientation);
}
