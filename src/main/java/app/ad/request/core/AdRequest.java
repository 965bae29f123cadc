/*
 * Holds the values a builder collected. The constructor sets them once and getters read them. The
 * fields are public and not final, so any holder of the object can still change them after
 * construction.
 */
package app.ad.request.core;

import com.bytedance.a.a.a_2;
import com.bytedance.a.a.b;
import com.bytedance.a.a.c_2;

public class AdRequest {
    public String placementId;
    public String sceneId;
    public b valueType;
    public a_2 clickType;
    public c_2 formatType;

    public long expireMillis;
    public long timeoutMillis;

    /**
     * Takes timeout, placement, scene, value type, format type, click type and expiry in that
     * order; no argument is checked or defaulted here.
     */
    public AdRequest(long timeoutMillis, String placementId, String sceneId, b valueType, c_2 formatType, a_2 clickType, long expireMillis) {
        this.timeoutMillis = timeoutMillis;
        this.placementId = placementId;
        this.sceneId = sceneId;
        this.valueType = valueType;
        this.formatType = formatType;
        this.clickType = clickType;
        this.expireMillis = expireMillis;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getSceneId() {
        return sceneId;
    }

    public c_2 getFormatType() {
        return formatType;
    }

    public a_2 getClickType() {
        return clickType;
    }

    public long getExpireMillis() {
        return expireMillis;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    public b getValueType() {
        return valueType;
    }
}
