/*
 * Fetches named configuration items from a server, merges the reply into records held by
 * ConfigManager2, and limits how often each name is fetched. A fetch starts at requestConfig
 * (after a check of the cached record's timestamp), requestConfigs or requestConfigAsync.
 * doRequest posts device and app details plus each name's stored data, and the requesting flag
 * lets only one request run at a time. parseResponse passes a successful reply's item array to
 * processItems, which routes each item by weight and action code to one of three save paths and
 * stores placeholder records for requested names the reply leaves out. Saved records get an expiry
 * one to two days ahead, while throttleUntil holds a 30-minute per-name window that shouldRefresh
 * reads.
 */
package com.xiaomi.onetrack.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.event2.AppContext;
import com.xiaomi.onetrack.http.HttpClientUtil;
import com.xiaomi.onetrack.http.NetworkUtils;
import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.AndroidVersionUtils;
import com.xiaomi.onetrack.util.NetworkConfig;
import com.xiaomi.onetrack.util.TaskExecutor;
import com.xiaomi.onetrack.util.oaid.OaidManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 云配置管理器。
 *
 * <p>从服务端拉取配置项，合并子项后缓存到本地，并控制拉取频率。
 */
public class CloudConfigManager {
    // 加密存储的字符串常量
    private static final String HEX_STRING_115 = HexDecryptUtils.decrypt(new byte[]{}, 115);

    /**
     * Public decoded constants are computed once during class initialisation and are read directly
     * by other classes.
     */
    public static final String HEX_STRING_3 = HexDecryptUtils.decrypt(new byte[]{},
            3);
    public static final String BASE64_STRING_142 = Base64DecryptUtils.decrypt(new byte[]{},
            142);
    public static final String HEX_STRING_237 = HexDecryptUtils.decrypt(new byte[]{},
            237);
    public static final String HEX_STRING_203 = HexDecryptUtils.decrypt(new byte[]{},
            203);
    public static final String BASE64_STRING_222 = Base64DecryptUtils.decrypt(new byte[]{}, 222);
    public static final String BASE64_STRING_70 = Base64DecryptUtils.decrypt(new byte[]{}, 70);
    public static final String BASE64_STRING_117 = Base64DecryptUtils.decrypt(new byte[]{}, 117);

    private static final String HEX_STRING_120 = HexDecryptUtils.decrypt(new byte[]{}, 120);
    private static final String BASE64_STRING_192 = Base64DecryptUtils.decrypt(new byte[]{},
            192);
    private static final String HEX_STRING_53 = HexDecryptUtils.decrypt(new byte[]{},
            53);
    public static final String HEX_STRING_40 = HexDecryptUtils.decrypt(new byte[]{},
            40);

    private static final String HEX_STRING_166 = HexDecryptUtils.decrypt(new byte[]{}, 166);
    private static final String BASE64_STRING_48 = Base64DecryptUtils.decrypt(new byte[]{}, 48);

    private static final String BASE64_STRING_254 = Base64DecryptUtils.decrypt(new byte[]{},
            254);
    private static final String BASE64_STRING_194 = Base64DecryptUtils.decrypt(new byte[]{},
            194);
    /**
     * Action codes carried by a server item: 0 and 1 share one save path, 2 takes the full-merge
     * path, and any other value is only logged.
     */
    private static final int ACTION_NONE = 0;
    private static final int ACTION_UPDATE = 1;
    private static final int ACTION_FULL = 2;
    /**
     * Upper bound and default for a record's sample rate, also the rate given to placeholder
     * records.
     */
    private static final int MAX_WEIGHT = 100;
    /**
     * 30 minutes: the per-name throttle window set after a successful reply.
     */
    private static final long CACHE_WINDOW_MS = 1800000L;
    /**
     * Two days: a cached timestamp further ahead than this counts as stale, so a clock moved
     * backwards cannot keep a record fresh.
     */
    private static final long STALE_THRESHOLD_MS = 172800000L;
    private static final int RESULT_SUCCESS = 0;

    public static ConcurrentHashMap<String, Boolean> getStatusMap() {
        return flagMap;
    }

    /**
     * Callers post messages to this handler; see ConfigHandler for which message codes do
     * anything.
     */
    public static ConfigHandler getHandler() {
        return handler;
    }

    /**
     * Offline it returns false, so no request is attempted; with no cached record it returns true.
     * A record is stale when its timestamp has passed or lies more than two days ahead. Example: a
     * timestamp of now + 3 days is stale, while now + 1.5 days is not.
     */
    private static boolean isEntryStale(String key) {
        if (!NetworkUtils.isConnected()) {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 1),
                    HexDecryptUtils.decrypt(new byte[]{}, 154));
            return false;
        }

        ConfigManager2 configManager = ConfigManager2.getInstance();
        // 从配置管理器获取配置项
        CacheRecord entry = configManager.getEntry(key);
        if (entry != null) {// 如果配置项存在
            long expireTime = entry.timestamp;
            // 如果过期时间小于当前时间或者过期时间减当前时间大于两天 则认为过期了，重新拉取配置
            if (expireTime < System.currentTimeMillis() || expireTime - System.currentTimeMillis() > STALE_THRESHOLD_MS) {
                return true;
            }
            return false;
        }
        return true;
    }


    private static ConcurrentHashMap<String, Boolean> flagMap = new ConcurrentHashMap<>();
    /**
     * Bound to the main looper, so handleMessage runs on the main thread whichever thread first
     * loads the class.
     */
    private static ConfigHandler handler = new ConfigHandler(Looper.getMainLooper());

    /**
     * Set while a request is in flight; doRequest takes it with compareAndSet and clears it in
     * finally.
     */
    private static AtomicBoolean requesting = new AtomicBoolean(false);

    /**
     * Per-name time in ms until which a repeat fetch is held back; written only after a successful
     * reply.
     */
    private static ConcurrentHashMap<String, Long> throttleUntil = new ConcurrentHashMap<>();

    public static boolean shouldRefresh(String key) {
        return isRefreshDue(key);
    }

    /**
     * Due when no window is recorded, when the window has ended, or when it ends more than 30
     * minutes away, which can only happen if the clock moved back after it was set. Example: a
     * window set at T ends at T+30 min; at T+10 min it is 20 minutes away, so the name is not due.
     */
    private static boolean isRefreshDue(String key) {
        Long expireTime = throttleUntil.get(key);
        return expireTime == null
                || expireTime - System.currentTimeMillis() < 0
                || expireTime - System.currentTimeMillis() > CACHE_WINDOW_MS;
    }

    /**
     * Every name gets the same window ending 30 minutes from now; a null or empty list changes
     * nothing.
     */
    private static void markRequested(List<String> names) {
        if (names == null || names.size() == 0) {
            return;
        }
        for (int i = 0; i < names.size(); i++) {
            throttleUntil.put(names.get(i), System.currentTimeMillis() + CACHE_WINDOW_MS);
        }
    }

    /**
     * Skips both the staleness check and the throttle, and runs the request on the calling thread.
     */
    public static void requestConfigs(List names) {
        doRequest(names);
    }

    /**
     * The network request runs synchronously on the calling thread, and only when isEntryStale
     * says the cached record needs it; otherwise the call just logs.
     */
    public static void requestConfig(String name) {

        if (isEntryStale(name)) {
            ArrayList list = new ArrayList();
            list.add(name);
            doRequest(list);
        } else {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 98), HexDecryptUtils.decrypt(new byte[]{}, 49));
        }
    }

    /**
     * Builds the form, posts it to the configured URL and parses the reply, all on the calling
     * thread. A call that arrives while another request is in flight fails the compareAndSet and
     * returns without fetching, and its names are not queued.
     */
    private static void doRequest(List names) {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 53), HexDecryptUtils.decrypt(new byte[]{}, 101) + names.toString());
        // A check in AndroidVersionUtils can turn fetching off entirely; it runs before the
        // in-flight flag is taken.
        if (AndroidVersionUtils.isDisabled(HexDecryptUtils.decrypt(new byte[]{}, 243))) {
            return;
        }
        if (requesting.compareAndSet(false, true)) {
            Map<String, String> map = new HashMap<>();
            try {
                Context context = AppContext.getContext();
                map.put(Base64DecryptUtils.decrypt(new byte[]{}, 78), OaidManager.getInstance().getOaid(context));
                map.put(HexDecryptUtils.decrypt(new byte[]{}, 148), AndroidVersionUtils.getSystemVersion());
                map.put(HexDecryptUtils.decrypt(new byte[]{}, 137), AndroidVersionUtils.getAndroidVersion());
                // One of two fixed values is sent, chosen by whether this is an international
                // build.
                map.put(HexDecryptUtils.decrypt(new byte[]{}, 236), (AndroidVersionUtils.isInternationalBuild() ? HexDecryptUtils.decrypt(new byte[]{}, 215) : Base64DecryptUtils.decrypt(new byte[]{}, 43)));
                map.put(Base64DecryptUtils.decrypt(new byte[]{}, 114), Base64DecryptUtils.decrypt(new byte[]{}, 24));
                map.put(Base64DecryptUtils.decrypt(new byte[]{}, 147), AppContext.getAppId());
                map.put(HexDecryptUtils.decrypt(new byte[]{}, 206), AndroidVersionUtils.getIncrementalVersion());
                map.put(Base64DecryptUtils.decrypt(new byte[]{}, 114), DeviceUtil.getDeviceId());
                map.put(HexDecryptUtils.decrypt(new byte[]{}, 105), AndroidVersionUtils.getRegion());
                // Each requested name goes out together with the data currently stored for it, as
                // a JSON array string.
                map.put(HexDecryptUtils.decrypt(new byte[]{}, 132), buildRequestItems(names));
                map.put(Base64DecryptUtils.decrypt(new byte[]{}, 203), AppContext.getAppVersion());

                map.put(HexDecryptUtils.decrypt(new byte[]{}, 68), HexDecryptUtils.decrypt(new byte[]{}, 78));

                map.put(Base64DecryptUtils.decrypt(new byte[]{}, 70), Base64DecryptUtils.decrypt(new byte[]{}, 242));
                String url = NetworkConfig.getInstance().getConfigUrl();
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 13), HexDecryptUtils.decrypt(new byte[]{}, 134) + url);
                // Any failure from here on, including a network error, lands in the catch below
                // and is only logged.
                String httpResponse = HttpClientUtil.postFormSigned(url, map, true);
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 97),
                        Base64DecryptUtils.decrypt(new byte[]{}, 145) + httpResponse);

                parseResponse(httpResponse, names);
            } catch (Exception e) {
                Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 62), Base64DecryptUtils.decrypt(new byte[]{}, 249) + e.getMessage());
            } finally {
                // Clearing the flag in finally keeps a thrown exception from leaving fetching
                // blocked for good.
                requesting.set(false);
            }

        }
    }

    /**
     * Returns at once; the fetch is left to FetchTask on TaskExecutor.
     */
    public static void requestConfigAsync(String name) {
        TaskExecutor.execute(new FetchTask(name));
    }


    /**
     * An empty or null reply does nothing. Only a success result marks the names as requested and
     * processes the items, and JSON errors are caught and logged, so callers never see them.
     */
    public static void parseResponse(String resp, List names) {
        if (TextUtils.isEmpty(resp)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(resp);

            // optInt returns 0 for a missing field, so a reply without a result field takes the
            // success branch.
            int result = jsonObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 57));

            if (result == RESULT_SUCCESS) {
                // The throttle window is set before the items are stored, so it holds even if
                // storing them fails.
                markRequested(names);
                JSONObject config = jsonObject.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 23));
                JSONArray items = config.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 122));
                processItems(items, names);
            }
        } catch (Exception e) {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 101),
                    HexDecryptUtils.decrypt(new byte[]{}, 202) + e.toString());
        }
    }

    private static void processItems(JSONArray itemArray, List names) throws JSONException {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 136), HexDecryptUtils.decrypt(new byte[]{}, 63));
        // Every record from this reply shares one expiry: now plus one day plus up to one more day
        // at random. Example: a random draw of 43,200,000 ms gives now + 36 hours, which stays
        // under the two-day limit that isEntryStale rejects.
        long currentTime = System.currentTimeMillis() + 86400000L;
        // 过期时间在一到两天之间随机分布
        long start = currentTime + new Random().nextInt(86400000);

        int length;
        // A null or empty array stores a placeholder with weight 100 and the shared expiry for
        // every requested name.
        if (itemArray == null || (length = itemArray.length()) <= 0) {
            // 服务端没有配置
            saveNewKeys(names, start);
        } else {
            List oldKeys = new ArrayList();
            for (int i = 0; i < length; i++) {
                String name;
                JSONObject jSONObject = itemArray.optJSONObject(i);
                // Entries that are not objects get an empty name and are skipped, so processItem
                // never receives null from this loop.
                if (jSONObject == null) {
                    name = "";
                } else {
                    name = jSONObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 119));
                }
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 51), HexDecryptUtils.decrypt(new byte[]{}, 73) + name);
                if (!TextUtils.isEmpty(name)) {
                    oldKeys.add(name);
                    processItem(name, jSONObject, start);
                }
            }

            // The names the server returned are passed on so that placeholders are saved only for
            // the rest.
            retainUnconfirmed(names, start, oldKeys);
        }
    }

    /**
     * Compares the item's weight with the one stored for its name; the action code picks the save
     * path only when the new weight wins. Example: stored 5 and incoming 7 with action 2 goes to
     * saveFullItem, while incoming 5 goes to saveBasicItem.
     */
    private static void processItem(String name, JSONObject item, long start) throws JSONException {
        int weight;
        if (item == null) {
            weight = 0;
        } else {
            weight = item.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 2));
        }

        int configWeight = ConfigManager2.getInstance().getExtraInt(name);

        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 37),
                HexDecryptUtils.decrypt(new byte[]{}, 11) + configWeight + HexDecryptUtils.decrypt(new byte[]{}, 61) + weight);

        // With a stored weight of zero or less, any incoming item is handled by its action code;
        // otherwise the incoming weight must be strictly higher.
        if (configWeight <= 0 || weight > configWeight) {
            int action;

            if (item != null) {
                action = item.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 162));
            } else {
                // -1 matches no case, so a missing item falls through to the log-only default.
                action = -1;
            }

            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{},
                    164), HexDecryptUtils.decrypt(new byte[]{}, 8) + action);
            switch (action) {
                case ACTION_UPDATE:
                case ACTION_NONE:
                    saveItemWithVersion(item, start, weight);
                    break;
                case ACTION_FULL:
                    saveFullItem(item, start);
                    break;
                default:
                    Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 79),
                            Base64DecryptUtils.decrypt(new byte[]{}, 137));
                    break;
            }
            return;
        }
        // Reached when the stored weight is positive and not lower than the incoming one.
        saveBasicItem(item, start);
    }

    /**
     * Saves a record whose extras are the item with its sub-items merged into those already stored
     * under the same key. Without the required field nothing is saved, and each branch only logs.
     * mergeSubItems returns null on failure, and the record is then saved with null extras.
     */
    private static void saveFullItem(JSONObject item, long start) {
        ArrayList list = new ArrayList();
        if (item != null && item.has(HexDecryptUtils.decrypt(new byte[]{}, 164))) {
            CacheRecord newItem = new CacheRecord();
            String name = item.optString(HexDecryptUtils.decrypt(new byte[]{}, 99));
            String key = item.optString(Base64DecryptUtils.decrypt(new byte[]{}, 84));
            newItem.data = name;
            newItem.key = key;
            newItem.sampleRate = parseWeight(item);
            newItem.timestamp = start;
            newItem.extras = mergeSubItems(key, item);
            list.add(newItem);
        } else { // 服务端指令异常
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{},
                    21), HexDecryptUtils.decrypt(new byte[]{}, 188));
        }
        if (!list.isEmpty()) {
            ConfigManager2.getInstance().saveEntriesAsync(list);
        } else {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{},
                            77),
                    HexDecryptUtils.decrypt(new byte[]{}, 143));
        }
    }

    /**
     * Only key and the new expiry are set; data, sample rate and extras keep their defaults on the
     * new object.
     */
    private static void saveBasicItem(JSONObject item, long start) {
        ArrayList list = new ArrayList();
        if (item != null) {
            CacheRecord newItem = new CacheRecord();
            String key = item.optString(Base64DecryptUtils.decrypt(new byte[]{}, 82));
            newItem.key = key;
            newItem.timestamp = start;
            list.add(newItem);
        }
        if (!list.isEmpty()) {
            ConfigManager2.getInstance().saveEntriesAsync(list);
        } else {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 198),
                    Base64DecryptUtils.decrypt(new byte[]{}, 26));
        }
    }

    /**
     * Stores the item itself as the record's extras, with data, key, clamped sample rate and
     * expiry copied into the record.
     */
    private static void saveItemWithVersion(JSONObject item, long start, int weight) throws JSONException {
        ArrayList list = new ArrayList();
        if (item != null) {
            CacheRecord newItem = new CacheRecord();
            String name = item.optString(HexDecryptUtils.decrypt(new byte[]{}, 124));
            newItem.data = name;
            String key = item.optString(Base64DecryptUtils.decrypt(new byte[]{}, 121));
            newItem.key = key;
            newItem.sampleRate = parseWeight(item);
            newItem.timestamp = start;
            // When the item lacks this field and a record already stored under the same key has an
            // array in its extras, that array is put into the item before saving.
            if (!item.has(Base64DecryptUtils.decrypt(new byte[]{}, 226))) {
                CacheRecord oldItem = ConfigManager2.getInstance().getEntry(newItem.key);
                if (oldItem != null) {
                    JSONObject oldItemData = oldItem.extras;
                    if (oldItemData != null) {
                        JSONArray oldItemArray = oldItemData.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 28));
                        if (oldItemArray != null) {
                            JSONArray oldSubItemArray = oldItem.extras.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 97));
                            // This changes the caller's JSONObject, which then becomes the saved
                            // extras.
                            item.put(Base64DecryptUtils.decrypt(new byte[]{}, 132), oldSubItemArray);
                        }
                    }
                }
            }
            newItem.extras = item;
            list.add(newItem);
        }
        if (!list.isEmpty()) {
            ConfigManager2.getInstance().saveEntriesAsync(list);
        } else {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 205),
                    HexDecryptUtils.decrypt(new byte[]{}, 16));
        }
    }

    /**
     * Reads the sample rate with 100 as the default when the field is absent, and turns any value
     * outside 0..100 into 100. Example: 150 and -5 both give 100, while 30 stays 30.
     */
    private static int parseWeight(JSONObject item) {
        int weight = MAX_WEIGHT;
        try {
            weight = item.optInt(HexDecryptUtils.decrypt(new byte[]{}, 150), MAX_WEIGHT);
            if (weight < 0 || weight > MAX_WEIGHT) {
                weight = MAX_WEIGHT;
            }
        } catch (Exception e) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 204), Base64DecryptUtils.decrypt(new byte[]{}, 98) + e.getMessage());
        }
        return weight;
    }

    /**
     * Merges the stored record's sub-item array with the item's new one and writes the result back
     * into item, which is also the return value; returns null if anything throws.
     */
    private static JSONObject mergeSubItems(String key, JSONObject item) {
        try {
            JSONArray oldItems = null;
            CacheRecord oldItem = ConfigManager2.getInstance().getEntry(key);
            if (oldItem != null && oldItem.extras != null) {
                // 旧的服务端拉下来的子项
                oldItems = oldItem.extras.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 150));
            }
            // 新拉下来的子项
            JSONArray newItems = item.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 72));
            // 合并子项


            JSONArray mergedItems = mergeArrays(oldItems, newItems);
            item.put(HexDecryptUtils.decrypt(new byte[]{}, 206), mergedItems);

            return item;

        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 219), HexDecryptUtils.decrypt(new byte[]{}, 108) + e.toString());
        }
        return null;
    }

    /**
     * For each new entry, the first old entry with the same name is removed, then the new entry is
     * appended if it passes the keep test. Replaced entries therefore move to the end: old [a, b]
     * and new [a2] give [b, a2]. old is edited in place, not copied. An exception, such as a
     * non-object entry in newly, stops the merge and returns what was merged so far.
     */
    private static JSONArray mergeArrays(JSONArray old, JSONArray newly) {

        JSONArray items = old;

        try {
            // With no new sub-items the old array comes back unchanged, and it may be null.
            if (newly == null) return items;
            for (int i = 0; i < newly.length(); i++) {
                JSONObject newItem = newly.optJSONObject(i);
                String name = newItem.optString(HexDecryptUtils.decrypt(new byte[]{}, 121));
                // 删除旧的子项
                for (int j = 0; items != null && j < items.length(); j++) {
                    JSONObject oldItem = items.optJSONObject(j);
                    String oldName = oldItem.optString(HexDecryptUtils.decrypt(new byte[]{}, 10));
                    if (TextUtils.equals(name, oldName)) {
                        items.remove(j);
                        break;
                    }
                }

                // 判断新的子项是否需要保留
                if (!newItem.has(Base64DecryptUtils.decrypt(new byte[]{}, 140))
                        || newItem.has(Base64DecryptUtils.decrypt(new byte[]{}, 155))
                        && !TextUtils.equals(newItem.optString(HexDecryptUtils.decrypt(new byte[]{}, 227)), Base64DecryptUtils.decrypt(new byte[]{}, 9))) {
                    // Reached when the new entry lacks the first tested field, or has the second
                    // one with a value other than the fixed string. An entry that fails this test
                    // is not appended, so it only deletes its old counterpart. The array is
                    // created here when there was no old one.
                    if (items == null) {
                        items = new JSONArray();
                    }
                    // 添加新的子项
                    items.put(newItem);
                }

            }
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 117), Base64DecryptUtils.decrypt(new byte[]{}, 202) + e.toString());
        }

        return items;

    }

    /**
     * Runs only when the reply held a different number of items than the number of names
     * requested. removeAll edits the caller's list, and placeholders are saved for what remains.
     * Example: requested [a, b, c] and returned [a] leave [b, c], saved with weight 100.
     */
    private static void retainUnconfirmed(List sourceList, long start, List serverList) {
        try {
            if (sourceList.size() != serverList.size()) {
                sourceList.removeAll(serverList);
                saveNewKeys(sourceList, start);
            }
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 69), Base64DecryptUtils.decrypt(new byte[]{}, 112) + e.toString());
        }
    }

    /**
     * Builds placeholder records with key, sample rate 100 and the shared expiry, and saves them
     * in one batch. A non-String element makes the cast throw; nothing is saved then, and the
     * error is logged.
     */
    private static void saveNewKeys(List sourceList, long start) {

        try {
            ArrayList list = new ArrayList();
            for (int i = 0; i < sourceList.size(); i++) {
                CacheRecord newItem = new CacheRecord();
                newItem.key = ((String) sourceList.get(i));
                newItem.sampleRate = MAX_WEIGHT;
                newItem.timestamp = start;
                list.add(newItem);
            }
            ConfigManager2.getInstance().saveEntriesAsync(list);
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 152), HexDecryptUtils.decrypt(new byte[]{}, 178) + e.toString());
        }


    }

    /**
     * Pairs each name with its stored data in a JSON object and returns the array as text; after
     * an exception the entries built so far are still returned.
     */
    private static String buildRequestItems(List<String> list) {
        JSONArray jSONArray = new JSONArray();
        try {
            for (int i = 0; i < list.size(); i++) {
                JSONObject item = new JSONObject();
                String name = list.get(i);
                item.put(HexDecryptUtils.decrypt(new byte[]{}, 13), name);
                item.put(HexDecryptUtils.decrypt(new byte[]{}, 132), ConfigManager2.getInstance().getData(name));
                jSONArray.put(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jSONArray.toString();
    }

    /**
     * Queues a ReportScheduleTask for the item on TaskExecutor and returns at once.
     */
    public static void reportAsync(JSONObject reportItem) {
        TaskExecutor.execute(new ReportScheduleTask(reportItem));
    }

    /**
     * Handles messages on the main thread; only message code 0 is acted on, and other codes are
     * just logged.
     */
    public static class ConfigHandler extends Handler {
        private ConfigHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 17), HexDecryptUtils.decrypt(new byte[]{}, 148) + message.what);
            // Message 0 must carry the name as a String in obj; any other type fails the cast and
            // is logged by the catch.
            if (message.what == 0) {
                if (message.obj != null) {
                    try {
                        String name = (String) message.obj;
                        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 179), HexDecryptUtils.decrypt(new byte[]{}, 122) + name);
                        // The handler passes itself to ParseTask, and that work runs on
                        // TaskExecutor rather than on the main thread.
                        TaskExecutor.execute(new ParseTask(this, name));
                    } catch (Exception e) {
                        Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 148), HexDecryptUtils.decrypt(new byte[]{}, 51) + e.getMessage());
                    }
                } else {
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 19), Base64DecryptUtils.decrypt(new byte[]{}, 121));
                }
            }

        }

    }


}
