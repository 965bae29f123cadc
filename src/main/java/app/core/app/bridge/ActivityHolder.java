/*
 * Persists pay orders in the private SharedPreferences file pay_orders, one JSON object per order
 * keyed by its order id, and rebuilds them as BridgeManager objects from a flat string map. Saving
 * an id already present replaces the earlier entry. Reading back turns every JSON value into its
 * string form, so a stored number returns as its text. All access goes through one lazily created
 * instance whose methods synchronize on it.
 */
package app.core.app.bridge;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.launch.GlobalContext;
import sdk.core.ad.manager.BridgeManager;

/** 订单存储：每个订单按订单号存一条（SharedPreferences，JSON）；列出未发货的订单。 */
public class ActivityHolder {
    public static final String PREFS = "pay_orders";
    private static ActivityHolder instance;

    public static synchronized ActivityHolder getInstance() {
        if (instance == null) {
            instance = new ActivityHolder();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return GlobalContext.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public synchronized void save(BridgeManager order) {
        prefs().edit().putString(order.getOrderId(), new JSONObject(BridgeManager.adInfo(order)).toString()).apply();
    }

    public synchronized BridgeManager findOrder(String orderId) {
        String json = prefs().getString(orderId, null);
        return json == null ? null : parse(json);
    }

    // The consume path's name for findOrder.
    public BridgeManager findOrderInfo(String orderId) {
        return findOrder(orderId);
    }

    /** The orders not shipped yet (state 1). */
    public synchronized List<BridgeManager> getOrderList() {
        List<BridgeManager> list = new ArrayList<>();
        // Scans every stored entry; each was written with putString, so the cast holds.
        for (Object json : prefs().getAll().values()) {
            BridgeManager order = parse((String) json);
            // Unparsable entries come back null and are skipped; only state 1 orders are kept.
            if (order != null && order.getState() == 1) {
                list.add(order);
            }
        }
        return list;
    }

    private static BridgeManager parse(String json) {
        try {
            JSONObject object = new JSONObject(json);
            HashMap<String, String> params = new HashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                params.put(key, object.getString(key));
            }
            return new BridgeManager(params);
        } catch (JSONException e) {
            // Malformed JSON yields null, which findOrder returns as though the order did not
            // exist.
            return null;
        }
    }
}
