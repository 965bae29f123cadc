/*
 * Static slot for the analytics service; it stays null until code assigns it.
 */
package app.sdk.feedad.EmptyMarker.analytics;

import app.sdk.feedad.EmptyMarker.analytics.app.AnalyticsService;

/** 弹窗展示上报的去处（未设置时不上报） */
public final class AnalyticsHolder {
    public static AnalyticsService service;
}
