/*
 * Holds one pay order or ad result as typed fields and converts it to and from a flat string map.
 * The map constructor reads the known keys, using a default for a missing or non-numeric value,
 * and keeps every other key in extras; adInfo writes extras first and the known keys over them, so
 * a round trip keeps the unknown entries. payStatus and errMsg are never part of the map. Many
 * getters are aliases returning the same field under another name.
 */
package sdk.core.ad.manager;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付订单与结果：游戏的一次购买（计费点、金额、支付插件），以及插件回给它的支付状态。
 * Ad results use the same object with type 0; pay orders have type 2.
 */
public class BridgeManager {
    /**
     * Keys read by the map constructor and written by adInfo; each must also be in KEYS, or its
     * value would be copied into extras as well.
     */
    public static final String KEY_TYPE = "type";
    public static final String KEY_POSITION = "position";
    public static final String KEY_PRODUCT_ID = "productId";
    public static final String KEY_AMOUNT = "amount";
    public static final String KEY_QUANTITY = "quantity";
    public static final String KEY_PAY_CODE = "payCode";
    public static final String KEY_PRODUCT_NAME = "productName";
    public static final String KEY_ORDER_ID = "orderId";
    public static final String KEY_TRADE_ID = "tradeId";
    public static final String KEY_CHANNEL = "channel";
    public static final String KEY_USER_INFO = "userInfo";
    public static final String KEY_DIALOG_TYPE = "dialogType";
    public static final String KEY_TIME = "time";
    public static final String KEY_STATE = "state";
    /**
     * The 14 known keys; isKey scans this array to decide what goes to extras.
     */
    private static final String[] KEYS = {KEY_TYPE, KEY_POSITION, KEY_PRODUCT_ID, KEY_AMOUNT, KEY_QUANTITY,
            KEY_PAY_CODE, KEY_PRODUCT_NAME, KEY_ORDER_ID, KEY_TRADE_ID, KEY_CHANNEL, KEY_USER_INFO,
            KEY_DIALOG_TYPE, KEY_TIME, KEY_STATE};

    /**
     * 2 for a pay order, 0 for an ad result; dispatch saves state only for type 2.
     */
    private int type;
    // the pay plug-in's ad type the order goes to
    private int position;
    private int productId;
    private int amount;
    /**
     * 1 here and also when the map has no quantity, so a plain purchase counts one item.
     */
    private int quantity = 1;
    private String payCode;
    private String productName;
    private String orderId;
    private String tradeId;
    private String channel;
    private String userInfo;
    private int dialogType;
    /**
     * Creation time in milliseconds, kept unless the map holds a time key.
     */
    private long time = System.currentTimeMillis();
    // order state: 0 shipped/paid, 1 unshipped, 2 given up
    private int state = 1;
    // pay status: 0 paid, 1 failed, 2 cancelled, -2 plug-in not started, -3 no product code
    private int payStatus = 1;
    /**
     * Not in the map form; toString appends it and payStatus after the map since adInfo leaves
     * both out.
     */
    private String errMsg;
    /**
     * Final and handed out live by getExtras, so a caller's changes show up in later adInfo calls.
     */
    private final HashMap<String, String> extras = new HashMap<>();

    public BridgeManager() {
    }

    public BridgeManager(HashMap<String, String> params) {
        // A null map leaves every default: quantity 1, state 1, payStatus 1, time now.
        if (params == null) {
            return;
        }
        type = toInt(params.get(KEY_TYPE), 0);
        position = toInt(params.get(KEY_POSITION), 0);
        productId = toInt(params.get(KEY_PRODUCT_ID), 0);
        amount = toInt(params.get(KEY_AMOUNT), 0);
        quantity = toInt(params.get(KEY_QUANTITY), 1);
        payCode = params.get(KEY_PAY_CODE);
        productName = params.get(KEY_PRODUCT_NAME);
        orderId = params.get(KEY_ORDER_ID);
        tradeId = params.get(KEY_TRADE_ID);
        channel = params.get(KEY_CHANNEL);
        userInfo = params.get(KEY_USER_INFO);
        dialogType = toInt(params.get(KEY_DIALOG_TYPE), 0);
        // A present but unparsable time becomes 0, not the creation time. Example: "abc" gives 0,
        // and a time key mapped to null also gives 0.
        time = params.containsKey(KEY_TIME) ? toLong(params.get(KEY_TIME)) : time;
        // Missing state defaults to 1 (unshipped), as the field does.
        state = toInt(params.get(KEY_STATE), 1);
        // Example: {orderId=A1, sku=x} sets orderId to A1 and leaves extras as {sku=x}.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (!isKey(entry.getKey())) {
                extras.put(entry.getKey(), entry.getValue());
            }
        }
    }

    private static boolean isKey(String key) {
        for (String k : KEYS) {
            if (k.equals(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Trims first, so " 5 " gives 5; "5.0", "" and an overflowing "3000000000" all give def.
     */
    private static int toInt(String value, int def) {
        try {
            return value == null ? def : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * A null value throws NullPointerException, caught as a RuntimeException, so it gives 0 like a
     * bad number.
     */
    private static long toLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (RuntimeException e) {
            return 0L;
        }
    }

    /** The order as a flat map (the form {@link #BridgeManager(HashMap)} reads). */
    public static HashMap<String, String> adInfo(BridgeManager order) {
        // Starting from a copy of extras lets the known keys overwrite any extra of the same name.
        // Numeric fields are always written; a null string field is left out, so it reads back as
        // null.
        HashMap<String, String> params = new HashMap<>(order.extras);
        params.put(KEY_TYPE, String.valueOf(order.type));
        params.put(KEY_POSITION, String.valueOf(order.position));
        params.put(KEY_PRODUCT_ID, String.valueOf(order.productId));
        params.put(KEY_AMOUNT, String.valueOf(order.amount));
        params.put(KEY_QUANTITY, String.valueOf(order.quantity));
        params.put(KEY_DIALOG_TYPE, String.valueOf(order.dialogType));
        params.put(KEY_TIME, String.valueOf(order.time));
        params.put(KEY_STATE, String.valueOf(order.state));
        putIfSet(params, KEY_PAY_CODE, order.payCode);
        putIfSet(params, KEY_PRODUCT_NAME, order.productName);
        putIfSet(params, KEY_ORDER_ID, order.orderId);
        putIfSet(params, KEY_TRADE_ID, order.tradeId);
        putIfSet(params, KEY_CHANNEL, order.channel);
        putIfSet(params, KEY_USER_INFO, order.userInfo);
        return params;
    }

    // The pay facade's name for adInfo.
    public static HashMap<String, String> getParams(BridgeManager order) {
        return adInfo(order);
    }

    private static void putIfSet(HashMap<String, String> params, String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
    }

    public Integer getType() { return type; }
    public void setType(int type) { this.type = type; }
    public void setPosition(int position) { this.position = position; }
    public Integer getPayType() { return position; }
    public Integer getSlot() { return productId; }
    public void setProductId(int productId) { this.productId = productId; }
    /**
     * Returns "0" for an unset product id, never null.
     */
    public String getSlotId() { return String.valueOf(productId); }
    public String getProductId() { return String.valueOf(productId); }
    public Integer getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    public Integer getCount() { return quantity; }
    public Integer getQuantity() { return quantity; }
    public String getPayCode() { return payCode; }
    public String getProductCode() { return payCode; }
    public void setPayCode(String payCode) { this.payCode = payCode; }
    /**
     * The unit id is the product name field.
     */
    public String getUnitId() { return productName; }
    public String getProductName() { return productName; }
    public void setProductName(String productName) { this.productName = productName; }
    public String getOrderId() { return orderId; }
    public String getCpOrderId() { return orderId; }
    /**
     * getCpOrderId and getAdId both return the order id.
     */
    public String getAdId() { return orderId; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public String getTradeId() { return tradeId; }
    public void setTradeId(String tradeId) { this.tradeId = tradeId; }
    public String getChannel() { return channel; }
    public void setChannel(String channel) { this.channel = channel; }
    public String getUserInfo() { return userInfo; }
    public void setUserInfo(String userInfo) { this.userInfo = userInfo; }
    public int getDialogType() { return dialogType; }
    public long getTime() { return time; }
    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
    /**
     * Same value as getPayStatus.
     */
    public int getCode() { return payStatus; }
    public int getPayStatus() { return payStatus; }
    public void setPayStatus(int payStatus) { this.payStatus = payStatus; }
    // The popup's name for setPayStatus.
    public void setStatus(int status) { this.payStatus = status; }
    public String getErrMsg() { return errMsg; }
    public void setErrMsg(String errMsg) { this.errMsg = errMsg; }
    public HashMap<String, String> getExtras() { return extras; }

    @Override
    public String toString() {
        return adInfo(this) + " payStatus=" + payStatus + " errMsg=" + errMsg;
    }
}
