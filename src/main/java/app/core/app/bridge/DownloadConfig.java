/*
 * Reads the game's billing points from the pay_fee.json asset into an in-memory list and looks
 * them up by id. load copies the whole asset into memory, decodes it as UTF-8 and parses a JSON
 * array of objects. Each object needs an int id; a missing amount becomes 0 and a missing code or
 * name becomes null. A missing asset gives an empty list rather than an error.
 */
package app.core.app.bridge;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 计费信息：游戏的计费点列表，取自 assets/pay_fee.json
 * （[{"id":1,"amount":600,"code":"…","name":"…"}]）。没有文件：没有计费点。
 */
public class DownloadConfig {
    public static final String FEE_FILE = "pay_fee.json";

    public static class FeeItem {
        private final int id;
        private final int amount;
        private final String orderId;
        private final String productName;

        public FeeItem(int id, int amount, String orderId, String productName) {
            this.id = id;
            this.amount = amount;
            this.orderId = orderId;
            this.productName = productName;
        }

        public int getId() {
            return id;
        }

        public int getAmount() {
            return amount;
        }

        // The billing point's code at the pay channel.
        public String getOrderId() {
            return orderId;
        }

        public String getProductName() {
            return productName;
        }
    }

    private final List<FeeItem> items = new ArrayList<>();

    public static DownloadConfig load(Context context) {
        DownloadConfig config = new DownloadConfig();
        try {
            InputStream in = context.getAssets().open(FEE_FILE);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                byte[] buffer = new byte[4096];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            } finally {
                // Closed in finally, so a failed read still releases the asset stream.
                in.close();
            }
            JSONArray array = new JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                // getInt throws when an item lacks a numeric id; the JSONException ends the loop
                // there, keeping the items parsed before it and losing those after.
                config.items.add(new FeeItem(item.getInt("id"), item.optInt("amount"),
                        item.optString("code", null), item.optString("name", null)));
            }
        } catch (IOException e) {
            // no fee file: no billing points
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return config;
    }

    public FeeItem findFee(int id) {
        // Linear scan that returns the first item with the id, or null; a later duplicate id is
        // never reached.
        for (FeeItem item : items) {
            if (item.getId() == id) {
                return item;
            }
        }
        return null;
    }

    public List<FeeItem> getItems() {
        // Returns the list itself, so changes made by a caller alter this config.
        return items;
    }
}
