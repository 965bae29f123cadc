/*
 * Mutable purchase description passed from the game into the pay flow. Because it is Serializable,
 * it can travel as an Intent extra, as PayListActivity does. Fields stay null or 0 until the
 * setters run, so callers check isValid before using it.
 */
package com.xiaomi.gamecenter.sdk.entry;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 购买信息：CP订单号、商品代码、数量、CP透传信息
 */
public class MiBuyInfo implements Serializable {

    private String cpOrderId;
    private String productCode;
    private int count;
    private String cpUserInfo;

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCpUserInfo(String cpUserInfo) {
        this.cpUserInfo = cpUserInfo;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public String getProductCode() {
        return productCode;
    }

    public int getCount() {
        return count;
    }

    public String getCpUserInfo() {
        return cpUserInfo;
    }

    /** 订单号与商品代码必填，数量须大于0 */
    public boolean isValid() {
        // Example: count 0, or a null or empty order id, gives false.
        return !TextUtils.isEmpty(cpOrderId) && !TextUtils.isEmpty(productCode) && count > 0;
    }
}
