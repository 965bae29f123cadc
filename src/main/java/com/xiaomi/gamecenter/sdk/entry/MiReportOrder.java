/*
 * Plain holder for one delivery report, whose three fields ReqReportOrder copies into its JSON
 * body. delivery defaults to false and both strings to null until set.
 */
package com.xiaomi.gamecenter.sdk.entry;

/**
 * 订单发货上报：CP订单号、是否发货、错误信息
 */
public class MiReportOrder {

    private String cpOrderId;
    private boolean delivery;
    private String errMsg;

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setDelivery(boolean delivery) {
        this.delivery = delivery;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public boolean isDelivery() {
        return delivery;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
