/*
 * SdkBridge is a shared singleton facade that games call for payments, order bookkeeping,
 * lifecycle forwarding and store features, passing most work on to PaySdk and the
 * ActivityInitializer singleton. The tracked orderPay overloads share one flow: they replace the
 * payParams snapshot, send an EventTracker event, register a TradeIdListener, then start the
 * payment. When a trade id of two or more characters arrives, the listener copies payParams into
 * payMaps under that id, and putPayMap persists payMaps through AdCallback so getPayGiftParam can
 * read it back later. Unshipped-order queries read the ActivityHolder order list on worker
 * threads, and checkOrderId asks a server and records the answer through updateOrderState. The
 * listener reads payParams when the callback runs, so clearing or replacing the snapshot before
 * then changes what gets stored.
 */
package app.core.app.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.appinfo.AppInfo;
import com.bravevo.tracker.EventTracker;
import com.paysdk.PaySdk;
import com.fenvaria.ads.AdActivityBase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.sdk.base.app.HttpRequest;
import app.core.sdk.base.ui.DialogHolder;
import app.core.sdk.base.ui.app.ApproveDialog;
import app.core.sdk.base.util.PackageStateHelper;
import app.core.sdk.base.util.RequestHelper;
import app.core.sdk.sdk.base.EventConfig;
import app.core.store.util.tools.Logger2;
import app.dialog.base.EmptyMarker;
import app.dialog.util.AdCallback;
import sdk.core.ad.manager.ActivityInitializer;
import sdk.core.ad.manager.BridgeManager;

/**
 * Holds per-instance order state, so callers should go through getInstance to share one snapshot
 * and one payMaps cache.
 */
public class SdkBridge extends EmptyMarker {
    /**
     * Trade id mapped to that order's parameter snapshot. When empty it is reloaded lazily from
     * storage, and every change rewrites the whole map to storage.
     */
    private HashMap<String, HashMap<String, String>> payMaps = new HashMap<>();
    /**
     * Snapshot of the order in progress. Each tracked orderPay replaces the whole map rather than
     * merging into it; getPayGiftParam and clearOrderTempInfo empty it.
     */
    private HashMap<String, String> payParams = new HashMap<>();
    /**
     * While this is null, getUnshippedOrderListInThread builds its result and then discards it.
     */
    private Callback unshippedCallback = null;

    /**
     * getUnshippedOrderListInThread reports val 1 when orders exist, 0 when there are none, and -1
     * when building the JSON failed; text is the JSON itself.
     */
    public interface Callback {
        void onResult(int val, String text);
    }

    /**
     * A null map does nothing. Otherwise the caller's map is changed in place to add the default
     * pay type when that key is absent, then the whole map is serialized to JSON and handed to
     * PaySdk. The retry buttons in showPayFailDialog and the HashMap overload both end here.
     */
    public void orderPay(Map<String, Object> method_args) {
        if (method_args != null) {
            if (!method_args.containsKey(Base64DecryptUtils.decrypt(new byte[]{}, 17))) {
                // Boxed as Integer so the JSON carries a number rather than a string.
                Integer payType = Integer.valueOf(getDefaultPayType());
                method_args.put(HexDecryptUtils.decrypt(new byte[]{}, 48), payType);
            }
            PaySdk.orderPayJson(new JSONObject(method_args).toString());
        }
    }

    /**
     * Tracked payment entry point. The snapshot, the analytics event and the trade-id listener all
     * use the full argument list, but the payment itself receives only productId and extra, and
     * its amount comes from the fee table.
     */
    public void orderPay(int productId, int amount, int payType, String itemCode, String itemName, int count, String orderName, String orderExtra, String extra, String channel) {
        Log.d(HexDecryptUtils.decrypt(new byte[]{}, 243), HexDecryptUtils.decrypt(new byte[]{}, 52));
        // Replaced before the listener is registered, so the callback reads this order's snapshot
        // unless another call replaces it first.
        this.payParams = buildPayParams(productId, amount, payType, itemCode, itemName, count, orderName, orderExtra);
        HashMap<String, String> act_params = new HashMap<>();
        String appChannelName = AppInfo.getStoredAppChannel();
        act_params.put(HexDecryptUtils.decrypt(new byte[]{}, 130), appChannelName);
        String appName = AppInfo.getAppName();
        act_params.put(Base64DecryptUtils.decrypt(new byte[]{}, 38), appName);
        act_params.put(HexDecryptUtils.decrypt(new byte[]{}, 112), itemCode);
        act_params.put(Base64DecryptUtils.decrypt(new byte[]{}, 143), itemName);
        // act_params holds only strings, so numbers are concatenated. For example, an amount of
        // 600 becomes "600".
        String amountStr = "" + amount;
        act_params.put(HexDecryptUtils.decrypt(new byte[]{}, 26), amountStr);
        String countStr = "" + count;
        act_params.put(HexDecryptUtils.decrypt(new byte[]{}, 233), countStr);
        act_params.put(Base64DecryptUtils.decrypt(new byte[]{}, 112), orderExtra);
        String payTypeStr = "" + payType;
        act_params.put(HexDecryptUtils.decrypt(new byte[]{}, 141), payTypeStr);
        act_params.put(Base64DecryptUtils.decrypt(new byte[]{}, 59), orderName);
        act_params.put(HexDecryptUtils.decrypt(new byte[]{}, 20), channel);
        // The start time goes into the snapshot only, not into the event parameters.
        String startT = String.valueOf(System.currentTimeMillis());
        this.payParams.put(Base64DecryptUtils.decrypt(new byte[]{}, 132), startT);
        // The event name comes from EventConfig; the second argument picks the event within it.
        EventTracker.getInstance().event(EventConfig.getEventName().getName(), HexDecryptUtils.decrypt(new byte[]{}, 10), act_params);
        // Registered before the payment starts so the listener is in place when PaySdk reports the
        // trade id for this call. onFail stores nothing.
        setTradeIdListener(new ActivityInitializer.TradeIdListener() {
            @Override
            public void onFail() {
            }

            @Override
            public void onSuccess(BridgeManager order) {
                String tradeID = order.getTradeId();
                String szMsg = HexDecryptUtils.decrypt(new byte[]{}, 10) + tradeID;
                Logger2.storeLog(Base64DecryptUtils.decrypt(new byte[]{}, 31), szMsg);
                // Ids shorter than two characters are skipped. For example, "7" is ignored and
                // "T123" is stored.
                if (tradeID != null && tradeID.length() > 1) {
                    Logger2.storeLog(HexDecryptUtils.decrypt(new byte[]{}, 34), HexDecryptUtils.decrypt(new byte[]{}, 200));
                    // An empty snapshot means it was cleared after the order started, so nothing
                    // is saved for this trade id.
                    if (SdkBridge.getPayParams(SdkBridge.this) == null || SdkBridge.getPayParams(SdkBridge.this).isEmpty()) {
                        return;
                    }
                    // The trade id is written into the snapshot itself, so the saved copy records
                    // its own key.
                    SdkBridge.getPayParams(SdkBridge.this).put(HexDecryptUtils.decrypt(new byte[]{}, 253), tradeID);
                    String szMsg1 = HexDecryptUtils.decrypt(new byte[]{}, 97) + tradeID;
                    Logger2.storeLog(Base64DecryptUtils.decrypt(new byte[]{}, 77), szMsg1);
                    SdkBridge sdkBridge = SdkBridge.this;
                    // putPayMap clones the snapshot, so later clearing of payParams does not empty
                    // the stored entry.
                    sdkBridge.putPayMap(tradeID, SdkBridge.getPayParams(sdkBridge));
                }
            }
        });
        Logger2.storeLog(HexDecryptUtils.decrypt(new byte[]{}, 228), Base64DecryptUtils.decrypt(new byte[]{}, 144));
        // If there is no fee info or no fee item for productId, no payment starts, even though the
        // event was already sent and the listener is registered.
        orderPay(productId, extra);
    }

    /**
     * Fee table for whatever pay type PaySdk reports as the default; the result may be null.
     */
    public DownloadConfig getDefaultFeeInfo() {
        int payType = getDefaultPayType();
        return getFeeInfo(payType);
    }

    public int getDefaultPayType() {
        return PaySdk.getDefaultPayType();
    }

    /**
     * Asks ActivityInitializer for the client registered under the pay type. With no client, the
     * result is null.
     */
    public DownloadConfig getFeeInfo(int payType) {
        DownloadConfig feeInfo = null;
        AdActivityBase client = ActivityInitializer.getInstance().getAdActivity(payType);
        if (client != null) {
            return client.getAdUnitInfo();
        }
        return feeInfo;
    }

    /**
     * Returns the live field, not a copy, so the listeners above write straight into the current
     * snapshot.
     */
    public static HashMap getPayParams(SdkBridge sdkBridge) {
        return sdkBridge.payParams;
    }

    /**
     * Read on the worker thread each time a result is ready, so a callback set later still
     * receives results from a query already running.
     */
    public static Callback getUnshippedCallback(SdkBridge sdkBridge) {
        return sdkBridge.unshippedCallback;
    }

    public void setUnshippedCallback(Callback callback) {
        this.unshippedCallback = callback;
    }

    /**
     * Blocking query. It builds the JSON on a new thread and waits on the latch until that thread
     * finishes. The result carries -1 and an empty array when the list is null or empty, or 200
     * and one object per order otherwise. It stays null if a JSONException occurred.
     */
    public String getUnshippedOrderList() {
        // The count of 1 is released in the finally block, so await returns whether the JSON
        // building succeeded or threw.
        final CountDownLatch mCountDown = new CountDownLatch(1);
        // A one-element array lets the anonymous Runnable hand back a value, because captured
        // locals must be effectively final.
        final String[] orderList = new String[1];
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject json_data = new JSONObject();
                List<BridgeManager> list = ActivityHolder.getInstance().getOrderList();
                try {
                    if (list == null) {
                        json_data.put(Base64DecryptUtils.decrypt(new byte[]{}, 62), -1);
                        json_data.put(Base64DecryptUtils.decrypt(new byte[]{}, 242), new JSONArray());
                    } else if (list.size() == 0) {
                        json_data.put(Base64DecryptUtils.decrypt(new byte[]{}, 62), -1);
                        json_data.put(Base64DecryptUtils.decrypt(new byte[]{}, 242), new JSONArray());
                    } else {
                        JSONArray json_list = new JSONArray();
                        // Each order becomes an object with seven fields, and position i keeps the
                        // list order.
                        for (int i = 0; i < list.size(); i++) {
                            JSONObject json_object = new JSONObject();
                            json_object.put(Base64DecryptUtils.decrypt(new byte[]{}, 4), list.get(i).getProductId());
                            json_object.put(Base64DecryptUtils.decrypt(new byte[]{}, 87), list.get(i).getOrderId());
                            json_object.put(Base64DecryptUtils.decrypt(new byte[]{}, 100), list.get(i).getAmount());
                            json_object.put(HexDecryptUtils.decrypt(new byte[]{}, 92), list.get(i).getChannel());
                            json_object.put(Base64DecryptUtils.decrypt(new byte[]{}, 98), list.get(i).getProductName());
                            json_object.put(Base64DecryptUtils.decrypt(new byte[]{}, 108), list.get(i).getTime());
                            json_object.put(Base64DecryptUtils.decrypt(new byte[]{}, 5), list.get(i).getState());
                            json_list.put(i, json_object);
                        }
                        json_data.put(Base64DecryptUtils.decrypt(new byte[]{}, 239), 200);
                        json_data.put(Base64DecryptUtils.decrypt(new byte[]{}, 132), json_list);
                    }
                    // Only assigned after the whole object is built, so a failure part-way leaves
                    // the result null rather than partial.
                    orderList[0] = json_data.toString();
                } catch (JSONException ex) {
                    Logger2.storeLog(HexDecryptUtils.decrypt(new byte[]{}, 106), Base64DecryptUtils.decrypt(new byte[]{}, 237) + ex.toString());
                } finally {
                    mCountDown.countDown();
                }
            }
        }).start();
        try {
            // The calling thread stalls until the worker finishes. If interrupted, it returns
            // whatever the worker had set by then, possibly null.
            mCountDown.await();
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
        String szMsg = Base64DecryptUtils.decrypt(new byte[]{}, 75) + orderList[0];
        Logger2.storeLog(HexDecryptUtils.decrypt(new byte[]{}, 159), szMsg);
        return orderList[0];
    }

    /**
     * Non-blocking version of getUnshippedOrderList. The result goes to unshippedCallback on the
     * worker thread, not the main thread, so UI work in the callback must post back itself.
     */
    public void getUnshippedOrderListInThread() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Set only in the non-empty branch, which is what turns into the 1/0 result below.
                boolean hasJarray = false;
                JSONObject json_data = new JSONObject();
                List<BridgeManager> list = ActivityHolder.getInstance().getOrderList();
                try {
                    if (list == null) {
                        json_data.put(HexDecryptUtils.decrypt(new byte[]{}, 178), -1);
                        json_data.put(Base64DecryptUtils.decrypt(new byte[]{}, 234), new JSONArray());
                    } else if (list.size() == 0) {
                        json_data.put(HexDecryptUtils.decrypt(new byte[]{}, 178), -1);
                        json_data.put(Base64DecryptUtils.decrypt(new byte[]{}, 234), new JSONArray());
                    } else {
                        JSONArray json_list = new JSONArray();
                        for (int i = 0; i < list.size(); i++) {
                            JSONObject json_object = new JSONObject();
                            json_object.put(Base64DecryptUtils.decrypt(new byte[]{}, 151), list.get(i).getProductId());
                            json_object.put(Base64DecryptUtils.decrypt(new byte[]{}, 71), list.get(i).getOrderId());
                            json_object.put(HexDecryptUtils.decrypt(new byte[]{}, 102), list.get(i).getAmount());
                            json_object.put(HexDecryptUtils.decrypt(new byte[]{}, 128), list.get(i).getChannel());
                            json_object.put(Base64DecryptUtils.decrypt(new byte[]{}, 80), list.get(i).getProductName());
                            json_object.put(HexDecryptUtils.decrypt(new byte[]{}, 172), list.get(i).getTime());
                            json_object.put(Base64DecryptUtils.decrypt(new byte[]{}, 217), list.get(i).getState());
                            json_list.put(i, json_object);
                        }
                        json_data.put(Base64DecryptUtils.decrypt(new byte[]{}, 104), 200);
                        json_data.put(Base64DecryptUtils.decrypt(new byte[]{}, 11), json_list);
                        hasJarray = true;
                    }
                    // The snapshot is logged before delivery, so the log shows the result even
                    // when no callback is set.
                    String szMsg = Base64DecryptUtils.decrypt(new byte[]{}, 197) + json_data.toString();
                    Logger2.storeLog(Base64DecryptUtils.decrypt(new byte[]{}, 12), szMsg);
                    // 1 when unshipped orders were found, 0 when the list is empty
                    if (SdkBridge.getUnshippedCallback(SdkBridge.this) != null) {
                        SdkBridge.getUnshippedCallback(SdkBridge.this).onResult(hasJarray ? 1 : 0, json_data.toString());
                    }
                } catch (JSONException e) {
                    // A fallback object with -1 and an empty array is sent as val -1. If even that
                    // fails, the callback receives nothing.
                    try {
                        JSONObject json_error = new JSONObject();
                        json_error.put(HexDecryptUtils.decrypt(new byte[]{}, 140), -1);
                        json_error.put(HexDecryptUtils.decrypt(new byte[]{}, 95), new JSONArray());
                        if (SdkBridge.getUnshippedCallback(SdkBridge.this) != null) {
                            SdkBridge.getUnshippedCallback(SdkBridge.this).onResult(-1, json_error.toString());
                        }
                    } catch (JSONException ex) {
                        // ignored
                    }
                }
            }
        }).start();
    }

    /**
     * Same as passing an empty extra.
     */
    public void orderPay(int iProductId) {
        orderPay(iProductId, "");
    }

    /**
     * Looks the product up in the default fee table and passes the fee amount as the second int.
     * For example, product 3 with a fee of 600 calls orderPay(3, 600, defaultPayType, extra). A
     * missing table or item means no payment starts.
     */
    public void orderPay(int iProductId, String extra) {
        DownloadConfig feeInfo = getDefaultFeeInfo();
        if (feeInfo != null) {
            DownloadConfig.FeeItem feeInfoItem = feeInfo.findFee(iProductId);
            if (feeInfoItem != null) {
                orderPay(iProductId, feeInfoItem.getAmount(), getDefaultPayType(), extra);
            }
        }
    }

    /**
     * Uses the default pay type and an empty extra.
     */
    public void orderPay(int iProductId, int iType) {
        int paramProductId = iProductId;
        int paramType = iType;
        orderPay(paramProductId, paramType, getDefaultPayType(), "");
    }

    /**
     * Same as the two-int form, but the caller chooses extra.
     */
    public void orderPay(int iProductId, int iType, String extra) {
        int paramProductId = iProductId;
        int paramType = iType;
        orderPay(paramProductId, paramType, getDefaultPayType(), extra);
    }

    /**
     * extra goes into PaySdk's fourth argument, and the fifth gets "". The five-argument overload
     * below lets callers fill both.
     */
    public void orderPay(int iProductId, int iType, int payType, String extra) {
        int paramProductId = iProductId;
        int paramType = iType;
        int paramPayType = payType;
        String str = extra;
        PaySdk.orderPay(paramProductId, paramType, paramPayType, str, "");
    }

    /**
     * Direct pass-through with no snapshot, event or listener.
     */
    public void orderPay(int iProductId, int iType, int payType, String resv, String extra) {
        PaySdk.orderPay(iProductId, iType, payType, resv, extra);
    }

    /**
     * Tracked payment driven by a parameter map. Each field is read with a default and logged.
     * When productId is non-zero, the fee table overrides the amount and order id, and the changed
     * map is what gets paid. Then the snapshot, event and listener are set up as in the
     * ten-argument overload, and a copy of params goes to orderPay(Map).
     */
    public void orderPay(int productId, HashMap<String, String> params) {
        Logger2.storeLog(Base64DecryptUtils.decrypt(new byte[]{}, 202), HexDecryptUtils.decrypt(new byte[]{}, 130));
        String strPaytype = params.get(Base64DecryptUtils.decrypt(new byte[]{}, 185)) == null ? HexDecryptUtils.decrypt(new byte[]{}, 39) : params.get(Base64DecryptUtils.decrypt(new byte[]{}, 59));
        // Integer.parseInt throws NumberFormatException on a non-numeric value, which aborts
        // before any event or payment.
        int payType = Integer.parseInt(strPaytype);
        String szMsg = Base64DecryptUtils.decrypt(new byte[]{}, 114) + payType;
        Logger2.storeLog(Base64DecryptUtils.decrypt(new byte[]{}, 134), szMsg);
        String payTimeStr = params.get(HexDecryptUtils.decrypt(new byte[]{}, 254)) == null ? Base64DecryptUtils.decrypt(new byte[]{}, 171) : params.get(HexDecryptUtils.decrypt(new byte[]{}, 124));
        int payTime = Integer.parseInt(payTimeStr);
        String szMsg2 = Base64DecryptUtils.decrypt(new byte[]{}, 17) + payTime;
        Logger2.storeLog(HexDecryptUtils.decrypt(new byte[]{}, 252), szMsg2);
        // A missing value defaults to "0", so curntaddNum starts at zero.
        String curntaddNumStr = params.get(HexDecryptUtils.decrypt(new byte[]{}, 10)) == null ? "0" : params.get(Base64DecryptUtils.decrypt(new byte[]{}, 162));
        int curntaddNum = Integer.parseInt(curntaddNumStr);
        String szMsg3 = HexDecryptUtils.decrypt(new byte[]{}, 104) + curntaddNum;
        Logger2.storeLog(Base64DecryptUtils.decrypt(new byte[]{}, 230), szMsg3);
        String channelId = params.get(Base64DecryptUtils.decrypt(new byte[]{}, 206)) == null ? "" : params.get(HexDecryptUtils.decrypt(new byte[]{}, 177));
        String szMsg4 = HexDecryptUtils.decrypt(new byte[]{}, 88) + channelId;
        Logger2.storeLog(HexDecryptUtils.decrypt(new byte[]{}, 242), szMsg4);
        // The string form goes into the event parameters as read, and the parsed int from the next
        // line feeds the snapshot.
        String strAddonum = params.get(HexDecryptUtils.decrypt(new byte[]{}, 15)) == null ? "" : params.get(HexDecryptUtils.decrypt(new byte[]{}, 198));
        String addonumStr = params.get(HexDecryptUtils.decrypt(new byte[]{}, 15)) == null ? Base64DecryptUtils.decrypt(new byte[]{}, 108) : params.get(HexDecryptUtils.decrypt(new byte[]{}, 167));
        int addonum = Integer.parseInt(addonumStr);
        String szMsg5 = Base64DecryptUtils.decrypt(new byte[]{}, 74) + addonum;
        Logger2.storeLog(Base64DecryptUtils.decrypt(new byte[]{}, 24), szMsg5);
        String feeCode = params.get(Base64DecryptUtils.decrypt(new byte[]{}, 74)) == null ? "" : params.get(Base64DecryptUtils.decrypt(new byte[]{}, 239));
        String szMsg6 = HexDecryptUtils.decrypt(new byte[]{}, 222) + feeCode;
        Logger2.storeLog(Base64DecryptUtils.decrypt(new byte[]{}, 111), szMsg6);
        String useName = params.get(Base64DecryptUtils.decrypt(new byte[]{}, 222)) == null ? "" : params.get(Base64DecryptUtils.decrypt(new byte[]{}, 6));
        String szMsg7 = HexDecryptUtils.decrypt(new byte[]{}, 193) + useName;
        Logger2.storeLog(HexDecryptUtils.decrypt(new byte[]{}, 155), szMsg7);
        String curPayTime = params.get(Base64DecryptUtils.decrypt(new byte[]{}, 233)) == null ? "" : params.get(HexDecryptUtils.decrypt(new byte[]{}, 148));
        String szMsg8 = HexDecryptUtils.decrypt(new byte[]{}, 102) + curPayTime;
        Logger2.storeLog(Base64DecryptUtils.decrypt(new byte[]{}, 177), szMsg8);
        String lastPayTime = params.get(Base64DecryptUtils.decrypt(new byte[]{}, 61)) == null ? "" : params.get(Base64DecryptUtils.decrypt(new byte[]{}, 208));
        String szMsg9 = HexDecryptUtils.decrypt(new byte[]{}, 191) + lastPayTime;
        Logger2.storeLog(HexDecryptUtils.decrypt(new byte[]{}, 219), szMsg9);
        String orderName = params.get(Base64DecryptUtils.decrypt(new byte[]{}, 155)) == null ? "" : params.get(HexDecryptUtils.decrypt(new byte[]{}, 164));
        String szMsg10 = Base64DecryptUtils.decrypt(new byte[]{}, 110) + orderName;
        Logger2.storeLog(Base64DecryptUtils.decrypt(new byte[]{}, 31), szMsg10);
        String extra = params.get(Base64DecryptUtils.decrypt(new byte[]{}, 87)) == null ? "" : params.get(Base64DecryptUtils.decrypt(new byte[]{}, 174));
        String szMsg11 = Base64DecryptUtils.decrypt(new byte[]{}, 207) + extra;
        Logger2.storeLog(HexDecryptUtils.decrypt(new byte[]{}, 1), szMsg11);
        String startT = params.get(HexDecryptUtils.decrypt(new byte[]{}, 161)) == null ? Base64DecryptUtils.decrypt(new byte[]{}, 32) : params.get(Base64DecryptUtils.decrypt(new byte[]{}, 241));
        String szMsg12 = HexDecryptUtils.decrypt(new byte[]{}, 71) + startT;
        Logger2.storeLog(Base64DecryptUtils.decrypt(new byte[]{}, 177), szMsg12);
        String middleSign = params.get(Base64DecryptUtils.decrypt(new byte[]{}, 197)) == null ? "" : params.get(Base64DecryptUtils.decrypt(new byte[]{}, 164));
        String szMsg13 = HexDecryptUtils.decrypt(new byte[]{}, 83) + middleSign;
        Logger2.storeLog(Base64DecryptUtils.decrypt(new byte[]{}, 33), szMsg13);
        int iProductId = productId;
        // A product id of 0 skips the fee lookup, and params go through exactly as the caller
        // supplied them.
        if (productId != 0) {
            String szMsg14 = Base64DecryptUtils.decrypt(new byte[]{}, 164) + iProductId;
            Logger2.storeLog(HexDecryptUtils.decrypt(new byte[]{}, 0), szMsg14);
            DownloadConfig feeInfo = getDefaultFeeInfo();
            if (feeInfo != null) {
                // The fee item is looked up by the parsed payType value.
                DownloadConfig.FeeItem feeInfoItem = feeInfo.findFee(payType);
                // With no fee item, the method returns before the snapshot, the event and the
                // payment.
                if (feeInfoItem == null) {
                    Logger2.storeLog(HexDecryptUtils.decrypt(new byte[]{}, 12), Base64DecryptUtils.decrypt(new byte[]{}, 184));
                    return;
                }
                // The fee amount replaces the caller's value, so both the snapshot and the event
                // report the table price. For example, it sends "600" even if params said
                // otherwise.
                payTime = feeInfoItem.getAmount();
                String channelId2 = feeInfoItem.getOrderId();
                String payTime2 = Integer.toString(payTime);
                // The fee amount and order id are written back into the caller's map, so the copy
                // passed to orderPay(Map) carries them.
                params.put(Base64DecryptUtils.decrypt(new byte[]{}, 156), payTime2);
                params.put(Base64DecryptUtils.decrypt(new byte[]{}, 206), channelId2);
                // The product name is only filled in when lastPayTime is empty.
                if (lastPayTime == null || lastPayTime.length() <= 0) {
                    String orderName2 = feeInfoItem.getProductName();
                    params.put(Base64DecryptUtils.decrypt(new byte[]{}, 255), orderName2);
                }
            }
        } else {
            String szMsg15 = Base64DecryptUtils.decrypt(new byte[]{}, 216) + iProductId;
            Logger2.storeLog(Base64DecryptUtils.decrypt(new byte[]{}, 213), szMsg15);
        }
        // Replaces the snapshot before the listener is registered, as in the ten-argument
        // overload.
        this.payParams = buildPayParams(payType, payTime, curntaddNum, channelId, strAddonum, addonum, feeCode, useName);
        HashMap<String, String> act_params = new HashMap<>();
        String appChannelName = AppInfo.getStoredAppChannel();
        act_params.put(HexDecryptUtils.decrypt(new byte[]{}, 104), appChannelName);
        String appName = AppInfo.getAppName();
        act_params.put(Base64DecryptUtils.decrypt(new byte[]{}, 150), appName);
        act_params.put(Base64DecryptUtils.decrypt(new byte[]{}, 172), channelId);
        act_params.put(Base64DecryptUtils.decrypt(new byte[]{}, 235), strAddonum);
        String amountStr = "" + payTime;
        act_params.put(Base64DecryptUtils.decrypt(new byte[]{}, 238), amountStr);
        String payTypeStr = "" + addonum;
        act_params.put(Base64DecryptUtils.decrypt(new byte[]{}, 199), payTypeStr);
        act_params.put(Base64DecryptUtils.decrypt(new byte[]{}, 85), useName);
        String itimeStr = "" + curntaddNum;
        act_params.put(HexDecryptUtils.decrypt(new byte[]{}, 162), itimeStr);
        act_params.put(HexDecryptUtils.decrypt(new byte[]{}, 202), feeCode);
        act_params.put(Base64DecryptUtils.decrypt(new byte[]{}, 36), startT);
        // A non-empty middleSign is parsed as JSON into a map and merged into the event
        // parameters. Matching keys overwrite earlier entries. If parsing fails, it is only
        // logged, and the snapshot lacks the raw value.
        if (middleSign != null && middleSign.length() > 0) {
            try {
                HashMap<String, String> extraMap = AdCallback.parseJson(middleSign);
                act_params.putAll(extraMap);
                // The raw string is stored in the snapshot only after a successful parse.
                this.payParams.put(Base64DecryptUtils.decrypt(new byte[]{113, 57, 79, 110, 57, 53, 98, 107, 104, 101, 105, 98, 10}, 206), middleSign);
            } catch (Exception e) {
                String szMsg16 = HexDecryptUtils.decrypt(new byte[]{}, 121) + e.toString();
                Logger2.storeLog(HexDecryptUtils.decrypt(new byte[]{}, 62), szMsg16);
            }
        }
        // The current time in milliseconds marks when this order was issued.
        String payTimeNow = String.valueOf(System.currentTimeMillis());
        this.payParams.put(HexDecryptUtils.decrypt(new byte[]{}, 188), payTimeNow);
        EventTracker.getInstance().event(EventConfig.getEventName().getName(), HexDecryptUtils.decrypt(new byte[]{}, 7), act_params);
        setTradeIdListener(new ActivityInitializer.TradeIdListener() {
            @Override
            public void onFail() {
            }

            @Override
            public void onSuccess(BridgeManager order) {
                String tradeID = order.getTradeId();
                // The same guard as the ten-argument listener, folded into one condition: the id
                // must have two or more characters and the snapshot must be non-empty.
                if (tradeID != null && tradeID.length() > 1 && SdkBridge.getPayParams(SdkBridge.this) != null && !SdkBridge.getPayParams(SdkBridge.this).isEmpty()) {
                    SdkBridge.getPayParams(SdkBridge.this).put(HexDecryptUtils.decrypt(new byte[]{}, 16), tradeID);
                    SdkBridge sdkBridge = SdkBridge.this;
                    sdkBridge.putPayMap(tradeID, SdkBridge.getPayParams(sdkBridge));
                }
            }
        });
        // A copy is passed, so any default pay type that orderPay(Map) inserts lands in the copy,
        // not in the caller's params. The values are strings, so the JSON carries them as strings.
        orderPay(new HashMap(params));
    }

    /**
     * This and the following query and open methods pass through to ActivityInitializer unchanged.
     */
    public boolean isMoreGame() {
        return ActivityInitializer.getInstance().isMoreGame();
    }

    public boolean isCertificationed() {
        return ActivityInitializer.getInstance().isCertificationed();
    }

    public boolean isExitGame() {
        return ActivityInitializer.getInstance().isExitGame();
    }

    public boolean openAppraise() {
        return ActivityInitializer.getInstance().openAppraise();
    }

    public boolean openMarket(String url) {
        return ActivityInitializer.getInstance().openMarket(url);
    }

    public void openCertification(ActivityInitializer.Callback callback) {
        ActivityInitializer.getInstance().openCertification(callback);
    }

    public void openExitGame() {
        ActivityInitializer.getInstance().openExitGame();
    }

    public void openMoreGame() {
        ActivityInitializer.getInstance().openMoreGame();
    }

    /**
     * Forwards any Context, although the parameter is named activity.
     */
    public void init(Context activity) {
        ActivityInitializer.getInstance().init(activity);
    }

    /**
     * The pay result callback is registered with PaySdk, not ActivityInitializer.
     */
    public void setPayResultCallback(ActivityInitializer.PayResultCallback callback) {
        PaySdk.setPayResultCallback(callback);
    }

    public void setCCertificationListener(ActivityInitializer.Callback callback) {
        ActivityInitializer.getInstance().setCCertificationListener(callback);
    }

    public void setOpenExitGameCallback(Runnable runnable) {
        ActivityInitializer.getInstance().setOpenExitGameCallback(runnable);
    }

    public void setGameExitCallback(Runnable callback) {
        ActivityInitializer.getInstance().setGameExitCallback(callback);
    }

    /**
     * Both tracked orderPay overloads call this with their own listener just before paying.
     */
    public void setTradeIdListener(ActivityInitializer.TradeIdListener listener) {
        PaySdk.setTradeIdListener(listener);
    }

    /**
     * The handover is posted through PackageStateHelper.runOnMain, so the call returns before the
     * runnable is installed.
     */
    public void setvivoPrivilegeGame(final Runnable gameRun) {
        PackageStateHelper.runOnMain(new Runnable() {
            @Override
            public void run() {
                ActivityInitializer.getInstance().setvivoPrivilegeGame(gameRun);
            }
        });
    }

    /**
     * The lifecycle forwarders below only relay. The host activity or application has to call each
     * one from the matching framework callback.
     */
    public void activityOnStart(Activity activity) {
        ActivityInitializer.getInstance().activityOnStart(activity);
    }

    public void activityOnPause(Activity activity) {
        ActivityInitializer.getInstance().activityOnPause(activity);
    }

    public void activityOnResume(Activity activity) {
        ActivityInitializer.getInstance().activityOnResume(activity);
    }

    public void applicationAttachBaseContext(Application application, Context base) {
        ActivityInitializer.getInstance().applicationAttachBaseContext(application, base);
    }

    public void applicationOnCreate(Application application) {
        ActivityInitializer.getInstance().applicationOnCreate(application);
    }

    public void activityOnCreate(Activity activity) {
        ActivityInitializer.getInstance().activityOnCreate(activity);
    }

    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ActivityInitializer.getInstance().activityOnActivityResult(activity, requestCode, resultCode, data);
    }

    public void activityOnNewIntent(Intent intent) {
        ActivityInitializer.getInstance().activityOnNewIntent(intent);
    }

    public void activityOnDestroy(Activity activity) {
        ActivityInitializer.getInstance().activityOnDestroy(activity);
    }

    /**
     * Empties the current snapshot first, so a trade-id callback still pending finds it empty and
     * stores nothing. It reloads payMaps from storage when the in-memory map is empty and returns
     * null if storage has nothing. It returns the entry for nickId, or null if there is none.
     */
    public HashMap<String, String> getPayGiftParam(String nickId, boolean isReset) {
        String szMsg = HexDecryptUtils.decrypt(new byte[]{}, 231) + nickId;
        Logger2.storeLog(HexDecryptUtils.decrypt(new byte[]{}, 23), szMsg);
        this.payParams.clear();
        if (this.payMaps == null || (this.payMaps != null && this.payMaps.isEmpty())) {
            this.payMaps = AdCallback.loadPayMaps(Base64DecryptUtils.decrypt(new byte[]{}, 50));
            Logger2.storeLog(HexDecryptUtils.decrypt(new byte[]{}, 38), Base64DecryptUtils.decrypt(new byte[]{}, 145));
            if (this.payMaps == null) {
                return null;
            }
        }
        // Taken before any removal, so a reset still returns the entry it deletes.
        HashMap<String, String> map = this.payMaps.get(nickId);
        // A reset deletes the entry and rewrites all remaining entries to storage, even when none
        // are left.
        if (isReset) {
            String szMsg3 = Base64DecryptUtils.decrypt(new byte[]{}, 232) + nickId;
            Logger2.storeLog(HexDecryptUtils.decrypt(new byte[]{}, 244), szMsg3);
            this.payMaps.remove(nickId);
            HashMap newMap = new HashMap();
            for (String key : this.payMaps.keySet()) {
                HashMap<String, String> value = this.payMaps.get(key);
                // Each inner map is wrapped as a JSONObject, the form AdCallback.savePayMaps
                // receives here and in putPayMap.
                newMap.put(key, new JSONObject(value));
            }
            AdCallback.savePayMaps(HexDecryptUtils.decrypt(new byte[]{}, 95), newMap);
        }
        String szMsg4 = HexDecryptUtils.decrypt(new byte[]{}, 192) + this.payMaps.size();
        Logger2.storeLog(HexDecryptUtils.decrypt(new byte[]{}, 207), szMsg4);
        return map;
    }

    public int getMarketType() {
        return PaySdk.getMarketType();
    }

    public int getPayOperator() {
        return PaySdk.getPayOperator();
    }

    /**
     * Does nothing until DialogHolder.approveDialog has been set.
     */
    public void showApproveCommonDialog() {
        ApproveDialog fullg = DialogHolder.approveDialog;
        if (fullg != null) {
            fullg.show();
        }
    }

    /**
     * EmptyMarker keeps the instance keyed by class, so repeated calls return the same bridge and
     * share its snapshot and payMaps.
     */
    public static SdkBridge getInstance() {
        return (SdkBridge) EmptyMarker.getInstance(SdkBridge.class);
    }

    /**
     * Returns the live snapshot, not a copy, so changes by the caller alter what a pending
     * trade-id callback will store.
     */
    public HashMap<String, String> getOrderTempInfo() {
        Logger2.storeLog(HexDecryptUtils.decrypt(new byte[]{}, 21), Base64DecryptUtils.decrypt(new byte[]{}, 81));
        return this.payParams;
    }

    /**
     * Clearing before a trade id arrives means that order is not saved to payMaps.
     */
    public void clearOrderTempInfo() {
        Logger2.storeLog(Base64DecryptUtils.decrypt(new byte[]{}, 146), Base64DecryptUtils.decrypt(new byte[]{}, 157));
        this.payParams.clear();
    }

    /**
     * An empty id does nothing, and a null id throws on length(). The request runs on a new
     * thread, so the state update happens after this method has returned.
     */
    public void checkOrderId(final String orderId) {
        if (orderId.length() > 0) {
            new Thread() {
                @Override
                public void run() {
                    String url = AppInfo.decryptPayload(Base64DecryptUtils.decrypt(new byte[]{}, 66), Base64DecryptUtils.decrypt(new byte[]{}, 81));
                    JSONObject json_data = new JSONObject();
                    String conf = HexDecryptUtils.decrypt(new byte[]{}, 203);
                    try {
                        json_data.put(conf, orderId);
                        // The order id is wrapped in JSON, passed through
                        // RequestHelper.reportToSdk, and appended to the base URL.
                        String req_url = url + RequestHelper.reportToSdk(json_data.toString());
                        String info = new HttpRequest().requestOrder(req_url).getResponse();
                        // A null or empty response leaves the order state untouched.
                        if (!TextUtils.isEmpty(info)) {
                            JSONObject json_data2 = new JSONObject(info);
                            // The status field must exist and match, and a data field must exist,
                            // before the nested object is read.
                            if (json_data2.has(Base64DecryptUtils.decrypt(new byte[]{}, 154)) && json_data2.getString(HexDecryptUtils.decrypt(new byte[]{}, 235)).equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 199)) && json_data2.has(HexDecryptUtils.decrypt(new byte[]{}, 177))) {
                                JSONObject info_data = new JSONObject(json_data2.getString(Base64DecryptUtils.decrypt(new byte[]{}, 204)));
                                // An inner match records state 0; any other inner value records
                                // state 1.
                                if (info_data.has(HexDecryptUtils.decrypt(new byte[]{}, 200)) && info_data.getString(HexDecryptUtils.decrypt(new byte[]{}, 115)).equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 72))) {
                                    SdkBridge.this.updateOrderState(orderId, 0);
                                    return;
                                } else {
                                    SdkBridge.this.updateOrderState(orderId, 1);
                                    return;
                                }
                            }
                            // A response with an unexpected shape is logged and recorded as state
                            // 1.
                            Logger2.writeLog(Base64DecryptUtils.decrypt(new byte[]{}, 199), info);
                            SdkBridge.this.updateOrderState(orderId, 1);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    /**
     * Status 0 sets state 0, and any other value sets state 1; for example, status 5 is stored as
     * 1. An existing order is updated in place. Otherwise a new record with only channel, id and
     * state is created and saved.
     */
    public void updateOrderState(String orderId, int status) {
        if (status == 0) {
            BridgeManager orderState = ActivityHolder.getInstance().findOrder(orderId);
            if (orderState != null) {
                orderState.setState(0);
                ActivityInitializer.getInstance().saveOrder(orderState);
                return;
            }
            BridgeManager orderInfo = new BridgeManager();
            orderInfo.setChannel(Base64DecryptUtils.decrypt(new byte[]{}, 171));
            orderInfo.setOrderId(orderId);
            orderInfo.setState(0);
            ActivityInitializer.getInstance().saveOrder(orderInfo);
            Logger2.writeLog(HexDecryptUtils.decrypt(new byte[]{}, 22), Base64DecryptUtils.decrypt(new byte[]{}, 140));
            return;
        }
        // Reached for every non-zero status.
        BridgeManager orderState2 = ActivityHolder.getInstance().findOrder(orderId);
        if (orderState2 != null) {
            orderState2.setState(1);
            ActivityInitializer.getInstance().saveOrder(orderState2);
            return;
        }
        BridgeManager orderInfo2 = new BridgeManager();
        orderInfo2.setChannel(Base64DecryptUtils.decrypt(new byte[]{}, 185));
        orderInfo2.setOrderId(orderId);
        orderInfo2.setState(1);
        ActivityInitializer.getInstance().saveOrder(orderInfo2);
        Logger2.writeLog(HexDecryptUtils.decrypt(new byte[]{}, 109), HexDecryptUtils.decrypt(new byte[]{}, 238));
    }

    /**
     * Offers payment retry after a failure. Clients at positions 11 and 10 each add a button if
     * ready. If both are ready, the dialog is shown. If exactly one is ready, payment restarts
     * directly through it with no dialog. If neither is ready, nothing is shown and the order
     * state is unchanged.
     */
    public void showPayFailDialog(Context activity, final BridgeManager order) {
        final FeedAdView mDialog = new FeedAdView(activity);
        int view_pos = 11;
        AdActivityBase view_client = ActivityInitializer.getInstance().getAdActivity(11);
        int recv_pos = 10;
        AdActivityBase rec_client = ActivityInitializer.getInstance().getAdActivity(10);
        final String orderId = order.getOrderId();
        // This local comes from the order and shadows the field; it seeds both retry parameter
        // objects.
        final HashMap<String, String> payParams = BridgeManager.getParams(order);
        mDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel reads the bridge's current snapshot, not the failed order's params, so
                // the event is only sent while a snapshot is held.
                HashMap<String, String> payParams2 = SdkBridge.this.getOrderTempInfo();
                if (payParams2 != null && !payParams2.isEmpty()) {
                    HashMap<String, String> params = new HashMap<>();
                    String appChannelName = AppInfo.getStoredAppChannel();
                    params.put(Base64DecryptUtils.decrypt(new byte[]{}, 203), appChannelName);
                    String appName = AppInfo.getAppName();
                    params.put(HexDecryptUtils.decrypt(new byte[]{}, 220), appName);
                    params.put(Base64DecryptUtils.decrypt(new byte[]{}, 218), payParams2.get(Base64DecryptUtils.decrypt(new byte[]{}, 51)));
                    params.put(Base64DecryptUtils.decrypt(new byte[]{}, 1), payParams2.get(Base64DecryptUtils.decrypt(new byte[]{}, 178)));
                    params.put(HexDecryptUtils.decrypt(new byte[]{}, 53), payParams2.get(HexDecryptUtils.decrypt(new byte[]{}, 143)));
                    params.put(HexDecryptUtils.decrypt(new byte[]{}, 224), payParams2.get(Base64DecryptUtils.decrypt(new byte[]{}, 18)));
                    params.put(HexDecryptUtils.decrypt(new byte[]{}, 76), payParams2.get(HexDecryptUtils.decrypt(new byte[]{}, 232)));
                    params.put(HexDecryptUtils.decrypt(new byte[]{}, 60), payParams2.get(HexDecryptUtils.decrypt(new byte[]{}, 165)));
                    String extra = payParams2.get(Base64DecryptUtils.decrypt(new byte[]{}, 227));
                    // Extra JSON is merged into the event like middleSign in the HashMap overload;
                    // parse failures are only logged.
                    if (extra != null && extra.length() > 0) {
                        try {
                            HashMap<String, String> extraMap = AdCallback.parseJson(extra);
                            params.putAll(extraMap);
                        } catch (Exception e) {
                            String szMsg = HexDecryptUtils.decrypt(new byte[]{}, 154) + e.toString();
                            Logger2.storeLog(HexDecryptUtils.decrypt(new byte[]{}, 49), szMsg);
                        }
                    }
                    EventTracker.getInstance().event(EventConfig.getEventName().getName(), HexDecryptUtils.decrypt(new byte[]{}, 195), params);
                }
                // State 2 is saved on cancel whether or not the event was sent.
                order.setState(2);
                ActivityInitializer.getInstance().saveOrderState(order);
                mDialog.dismiss();
            }
        });
        int check_flag = 0;
        if (view_client != null && view_client.isReady()) {
            final BridgeManager view_params = new BridgeManager(payParams);
            view_params.setType(2);
            view_params.setPosition(11);
            mDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    // Rebuilds a payment from the order's params plus the original order id and
                    // sends it through orderPay(Map).
                    Map<String, Object> sdk_args = new HashMap<>();
                    Integer amount = view_params.getAmount();
                    sdk_args.put(Base64DecryptUtils.decrypt(new byte[]{}, 107), amount);
                    Integer addonum = view_params.getQuantity();
                    sdk_args.put(HexDecryptUtils.decrypt(new byte[]{}, 156), addonum);
                    sdk_args.put(HexDecryptUtils.decrypt(new byte[]{}, 132), orderId);
                    Integer paytype = view_params.getPayType();
                    sdk_args.put(HexDecryptUtils.decrypt(new byte[]{}, 185), paytype);
                    String pid = view_params.getProductId();
                    sdk_args.put(HexDecryptUtils.decrypt(new byte[]{}, 211), pid);
                    SdkBridge.this.orderPay(sdk_args);
                }
            });
            // Counts ready clients; the retry branch below adds one more.
            check_flag = 1;
        } else {
            // Zeroed so that, if the other client is also not ready, recv_pos falls to 0; with no
            // ready client the value is never used.
            view_pos = 0;
        }
        if (rec_client != null && rec_client.isReady()) {
            final BridgeManager recv_params = new BridgeManager(payParams);
            recv_params.setType(2);
            recv_params.setPosition(10);
            mDialog.setRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    Map<String, Object> sdk_args = new HashMap<>();
                    Integer amount = recv_params.getAmount();
                    sdk_args.put(HexDecryptUtils.decrypt(new byte[]{}, 163), amount);
                    Integer addonum = recv_params.getQuantity();
                    sdk_args.put(Base64DecryptUtils.decrypt(new byte[]{}, 83), addonum);
                    sdk_args.put(Base64DecryptUtils.decrypt(new byte[]{}, 247), orderId);
                    Integer paytype = recv_params.getPayType();
                    sdk_args.put(Base64DecryptUtils.decrypt(new byte[]{}, 169), paytype);
                    String pid = recv_params.getProductId();
                    sdk_args.put(HexDecryptUtils.decrypt(new byte[]{}, 253), pid);
                    SdkBridge.this.orderPay(sdk_args);
                }
            });
            check_flag++;
        } else {
            // When only position 11 is ready, recv_pos becomes 11, so the direct payment below
            // uses that client. Example: view ready and rec not gives check_flag 1 and recv_pos
            // 11.
            recv_pos = view_pos;
        }
        // Several ready channels: let the user choose; exactly one: pay through it directly
        if (check_flag > 1) {
            mDialog.show();
        } else if (check_flag == 1) {
            // The single ready position goes in the pay-type slot, and the amount, quantity,
            // product id and name come from the failed order.
            PaySdk.orderPay(order.getAmount(), order.getQuantity(), recv_pos, order.getProductId(), order.getProductName());
        }
    }

    /**
     * Blocks like getUnshippedOrderList. It returns a five-field JSON for the order, "" when the
     * order is not found, or null when building the JSON threw.
     */
    public String consumeOrderLocked(final String orderId) {
        final CountDownLatch mCountDown = new CountDownLatch(1);
        final String[] orderStr = new String[1];
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The lookup sits inside the try, so the finally block releases the latch even
                    // if it fails with a JSONException.
                    BridgeManager orderInfo = ActivityHolder.getInstance().findOrderInfo(orderId);
                    if (orderInfo != null) {
                        JSONObject json_data = new JSONObject();
                        json_data.put(Base64DecryptUtils.decrypt(new byte[]{}, 234), orderInfo.getOrderId());
                        json_data.put(HexDecryptUtils.decrypt(new byte[]{}, 173), orderInfo.getProductId());
                        json_data.put(HexDecryptUtils.decrypt(new byte[]{}, 24), orderInfo.getProductName());
                        json_data.put(Base64DecryptUtils.decrypt(new byte[]{}, 17), orderInfo.getChannel());
                        json_data.put(HexDecryptUtils.decrypt(new byte[]{}, 251), orderInfo.getAmount());
                        orderStr[0] = json_data.toString();
                    } else {
                        orderStr[0] = "";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    mCountDown.countDown();
                }
            }
        }).start();
        try {
            mCountDown.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        String szMsg = Base64DecryptUtils.decrypt(new byte[]{}, 60) + orderStr[0];
        Logger2.storeLog(Base64DecryptUtils.decrypt(new byte[]{}, 179), szMsg);
        return orderStr[0];
    }

    /**
     * Stores a copy of params under code, overwriting any earlier entry with the same code. It
     * loads payMaps from storage when the in-memory map is empty and starts a new map if storage
     * has nothing, then saves the whole map.
     */
    public void putPayMap(String code, HashMap<String, String> params) {
        Logger2.storeLog(HexDecryptUtils.decrypt(new byte[]{}, 83), HexDecryptUtils.decrypt(new byte[]{}, 241));
        if (this.payMaps == null || (this.payMaps != null && this.payMaps.isEmpty())) {
            Logger2.storeLog(HexDecryptUtils.decrypt(new byte[]{}, 25), Base64DecryptUtils.decrypt(new byte[]{}, 211));
            this.payMaps = AdCallback.loadPayMaps(Base64DecryptUtils.decrypt(new byte[]{}, 52));
            if (this.payMaps == null) {
                Logger2.storeLog(Base64DecryptUtils.decrypt(new byte[]{}, 226), HexDecryptUtils.decrypt(new byte[]{}, 216));
                this.payMaps = new HashMap<>();
            } else {
                Logger2.storeLog(Base64DecryptUtils.decrypt(new byte[]{}, 168), HexDecryptUtils.decrypt(new byte[]{}, 99));
            }
        }
        Logger2.storeLog(HexDecryptUtils.decrypt(new byte[]{}, 110), Base64DecryptUtils.decrypt(new byte[]{}, 66));
        // HashMap.clone gives a separate map whose string values cannot change, so later clear()
        // calls on the snapshot leave this entry intact.
        HashMap<String, String> params2 = (HashMap) params.clone();
        this.payMaps.put(code, params2);
        HashMap newMap = new HashMap();
        for (String key : this.payMaps.keySet()) {
            HashMap<String, String> value = this.payMaps.get(key);
            newMap.put(key, new JSONObject(value));
        }
        // After the put, at least one entry exists, so this save runs on every call.
        if (!newMap.isEmpty()) {
            AdCallback.savePayMaps(Base64DecryptUtils.decrypt(new byte[]{}, 210), newMap);
        }
    }

    /**
     * Turns eight order values into the string map used as the snapshot. The sixth argument,
     * payType, doubles as a divisor for the per-unit value.
     */
    private HashMap<String, String> buildPayParams(int payCode, int amount, int addonum, String itime, String channelId, int payType, String useName, String orderName) {
        Logger2.storeLog(HexDecryptUtils.decrypt(new byte[]{}, 138), HexDecryptUtils.decrypt(new byte[]{}, 220));
        HashMap<String, String> payParams = new HashMap<>();
        String payCodeStr = "" + payCode;
        payParams.put(HexDecryptUtils.decrypt(new byte[]{}, 105), payCodeStr);
        String curntaddNumStr = "" + amount;
        payParams.put(HexDecryptUtils.decrypt(new byte[]{}, 177), curntaddNumStr);
        // Declared without a value because each branch below assigns it.
        String strAddon;
        payParams.put(Base64DecryptUtils.decrypt(new byte[]{}, 88), useName);
        String itimeStr = "" + addonum;
        payParams.put(Base64DecryptUtils.decrypt(new byte[]{}, 150), itimeStr);
        payParams.put(HexDecryptUtils.decrypt(new byte[]{}, 21), itime);
        payParams.put(Base64DecryptUtils.decrypt(new byte[]{}, 175), channelId);
        // Per-unit value when a divisor is given, otherwise the raw amount under another key
        if (payType != 0) {
            // Integer division truncates toward zero: an amount of 600 with 4 gives "150", 7 with
            // 2 gives "3", and -7 with 2 gives "-3".
            strAddon = "" + (amount / payType);
            payParams.put(Base64DecryptUtils.decrypt(new byte[]{}, 74), strAddon);
        } else {
            strAddon = "" + amount;
            payParams.put(Base64DecryptUtils.decrypt(new byte[]{}, 105), strAddon);
        }
        String strCurnum = "" + payType;
        payParams.put(Base64DecryptUtils.decrypt(new byte[]{}, 205), strCurnum);
        // Concatenation turns a null orderName into the text "null", while a null useName is
        // stored as null.
        String strOrderName = "" + orderName;
        payParams.put(HexDecryptUtils.decrypt(new byte[]{}, 82), strOrderName);
        Logger2.storeLog(Base64DecryptUtils.decrypt(new byte[]{}, 19), HexDecryptUtils.decrypt(new byte[]{}, 254));
        return payParams;
    }
}
