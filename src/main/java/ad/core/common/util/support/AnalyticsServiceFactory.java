package ad.core.common.util.support;

import android.app.Application;
import android.util.DisplayMetrics;

/**
 * Reads the banner width setting (system property "ad.banner.width", dp, default 360) and caps it at the
 * screen's width in dp.
 */
public class AnalyticsServiceFactory {
    public static final String BANNER_WIDTH_KEY = "ad.banner.width";

    public static AnalyticsService create(Application application) {
        DisplayMetrics metrics = application.getResources().getDisplayMetrics();
        int screenDp = (int) (metrics.widthPixels / metrics.density);
        return new AnalyticsService(Integer.getInteger(BANNER_WIDTH_KEY, 360), screenDp);
    }
}
