/*
 * A chained builder for an AdRequest that keeps seven settings in public fields, starting from
 * defaults: empty ids, zero timeout and expiry, NO_VALUE for the value and format types, and CLICK
 * for the click type. Each setter stores one value and returns the same instance, so calls can be
 * chained. build copies the current values into a new AdRequest and does not reset the builder, so
 * further setter calls followed by another build give a second, separate request.
 */
package app.ad.request.core;

import com.bytedance.a.a.a_2;
import com.bytedance.a.a.b;
import com.bytedance.a.a.c_2;

/**
 * 构造广告请求对象的辅助类。
 */
public class ALiYunUploader {
    public String placementId;
    public String sceneId;
    public long expireMillis;
    public b valueType;
    public c_2 formatType;
    public a_2 clickType;
    public long timeoutMillis;

    /**
     * 构造一个使用默认值的辅助类。
     */
    public ALiYunUploader() {
        // Zero is the default for both times, and no setter here rejects negative values.
        this.timeoutMillis = 0;
        this.placementId = "";
        this.sceneId = "";
        this.valueType = b.NO_VALUE;
        this.formatType = c_2.NO_VALUE;
        this.clickType = a_2.CLICK;
        this.expireMillis = 0;
    }

    /**
     * 点击广告的行为，默认是点击。
     *
     * @param clickType 点击行为的枚举。
     * @return 带有点击行为的广告辅助类。
     */
    public ALiYunUploader setClickType(a_2 clickType) {
        this.clickType = clickType;
        return this;
    }

    /**
     * 广告的类型，默认没有值。
     *
     * @param valueType 广告类型。
     * @return 带有广告类型的对象。
     */
    public ALiYunUploader setValueType(b valueType) {
        this.valueType = valueType;
        return this;
    }


    /**
     * 占位ID。
     *
     * @param placementId 占位ID
     * @return 带有占位ID的对象。
     */
    public ALiYunUploader setPlacementId(String placementId) {
        // The value is stored without a null check; requestToJson later writes it into the
        // parameter map as given.
        this.placementId = placementId;
        return this;
    }




    /**
     * 完成带有广告信息的请求对象。
     *
     * @return 返回广告信息。
     */
    public AdRequest build() {
        // The argument order must match the AdRequest constructor, with timeout first and expiry
        // last; because both are long, swapping them would still compile.
        return new AdRequest(timeoutMillis, placementId, sceneId,
                 valueType, formatType,
                 clickType, expireMillis);

    }

    public ALiYunUploader setExpireMillis(long expireMillis) {
        this.expireMillis = expireMillis;
        return this;
    }

    public ALiYunUploader setTimeoutMillis(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        return this;
    }

    public ALiYunUploader setFormatType(c_2 formatType) {
        this.formatType = formatType;
        return this;
    }

    public ALiYunUploader setSceneId(String sceneId) {
        this.sceneId = sceneId;
        return this;
    }

}
