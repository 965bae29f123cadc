package com.paysdk;

import java.util.HashMap;
import java.util.Iterator;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.app.bridge.DownloadConfig;
import com.fenvaria.ads.AdActivityBase;
import sdk.core.ad.manager.ActivityInitializer;
import sdk.core.ad.manager.BridgeManager;

/**
 * 支付入口：把游戏的购买做成订单（计费点取自计费信息），交给插件管理器，由所选支付插件完成。
 * The front of the pay plug-ins in this tree: it hands every order on to ActivityInitializer.
 */
public class PaySdk {

    public static void orderPay(int productId, int type, int payType, String resv, String extra) {
        pay(productId, payType, null, resv, extra);
    }

    /** The popup's form: an order of that kind for the billing point, straight to the plug-in at that position. */
    public static void launch(int type, int slot, int position, String payCode, String unitId) {
        pay(slot, position, payCode, unitId, null);
    }

    private static void pay(int productId, int payType, String payCode, String name, String extra) {
        BridgeManager order = new BridgeManager();
        order.setType(2);
        order.setProductId(productId);
        order.setPosition(payType);
        order.setOrderId(UUID.randomUUID().toString().replace("-", ""));
        order.setTradeId(order.getOrderId());
        order.setUserInfo(extra);
        AdActivityBase plugin = ActivityInitializer.getInstance().getAdActivity(payType);
        DownloadConfig feeInfo = plugin == null ? null : plugin.getAdUnitInfo();
        DownloadConfig.FeeItem fee = feeInfo == null ? null : feeInfo.findFee(productId);
        if (fee != null) {
            order.setAmount(fee.getAmount());
            order.setPayCode(fee.getOrderId());
            order.setProductName(fee.getProductName());
        } else {
            order.setPayCode(payCode);
            order.setProductName(name);
        }
        ActivityInitializer.getInstance().pay(order);
    }

    /** An order given as JSON (the order's flat form, see BridgeManager); the pay type defaults as above. */
    public static void orderPayJson(String json) {
        HashMap<String, String> params = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                params.put(key, object.getString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        BridgeManager order = new BridgeManager(params);
        if (!params.containsKey(BridgeManager.KEY_POSITION)) {
            order.setPosition(getDefaultPayType());
        }
        orderPay(order.getSlot(), order.getType(), order.getPayType(), order.getProductName(), order.getUserInfo());
    }

    public static int getDefaultPayType() {
        return ActivityInitializer.getInstance().getDefaultPayType();
    }

    public static void setPayResultCallback(ActivityInitializer.PayResultCallback callback) {
        ActivityInitializer.getInstance().payResultCallback = callback;
    }

    public static void setTradeIdListener(ActivityInitializer.TradeIdListener listener) {
        ActivityInitializer.getInstance().tradeIdListener = listener;
    }

    /** The market the app is published in (setting "market_type"; none: 0). */
    public static int getMarketType() {
        return intConfig("market_type");
    }

    /** The phone operator billing goes through (setting "pay_operator"; none: 0). */
    public static int getPayOperator() {
        return intConfig("pay_operator");
    }

    private static int intConfig(String key) {
        String value = ActivityInitializer.getInstance().getConfig(key);
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
