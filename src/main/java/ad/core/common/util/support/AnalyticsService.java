package ad.core.common.util.support;

/**
 * The banner width setting: the configured width (dp) and the largest the screen allows (dp).
 */
public class AnalyticsService {
    public final int configValue;
    public final int maxValue;

    public AnalyticsService(int configValue, int maxValue) {
        this.configValue = configValue;
        this.maxValue = maxValue;
    }

    public int getConfigValue() {
        return configValue;
    }

    public int getMaxValue() {
        return maxValue;
    }
}
