/*
 * Keeps a process-wide in-memory cache of configuration records keyed by string, backed by a
 * SQLite database reached through a DatabaseHelper. Reads go through getEntry or findItem: a key
 * that is missing from the cache, or flagged in needsRefresh, is reloaded by posting a query task
 * to SerialWorker and waiting up to five seconds for its result. Writes are posted to the same
 * worker as an insert task. saveEntries, which is reachable through storeEntries, upserts a batch
 * in one transaction and flags each key so the next read reloads it. The typed getters look up one
 * named item inside a record's extras array and return the caller's default on any miss or error.
 */
package com.xiaomi.onetrack.config;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.event2.AppContext;
import com.xiaomi.onetrack.storage.SerialWorker;
import com.xiaomi.onetrack.util.Logger2;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 配置加载管理器
 */
public class ConfigManager2 {
    private final static String tag = null;

    /**
     * Sample rates are percentages, so this is both the upper bound and the fallback whenever no
     * usable rate is found.
     */
    private static final int maxPercent = 100;
    /**
     * Created once in the constructor and handed to task classes through getDbHelper.
     */
    private DatabaseHelper dbHelper;
    /**
     * A concurrent map, because getters, loadEntry and deleteEntry can modify it from whatever
     * threads call them.
     */
    private ConcurrentHashMap<String, CacheRecord> entries = new ConcurrentHashMap<String, CacheRecord>();
    /**
     * Per-key staleness flag: saveEntries sets it to true after writing a row, and loadEntry sets
     * it to false after a successful reload. A key that is absent from this map counts as fresh.
     */
    private ConcurrentHashMap<String, Boolean> needsRefresh = new ConcurrentHashMap<String, Boolean>();

    /**
     * 存储/更改配置
     *
     * @param dbRecords 需要存储的数据
     */
    private void saveEntries(ArrayList<CacheRecord> dbRecords) {
        // Declared outside the try so that both catch branches can end the transaction.
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = dbHelper.getWritableDatabase();
            // The whole batch shares one transaction, which commits only if
            // setTransactionSuccessful is reached. An exception partway through leaves none of the
            // batch stored.
            sqLiteDatabase.beginTransaction();
            String entry = null;
            String[] argv = null;
            ContentValues values = null;
            // This where clause is shared by the row count and the update, and it is bound to
            // argv, which holds only the record key.
            String key = Base64DecryptUtils.decrypt(new byte[]{}, 49);
            for (CacheRecord dbRecord : dbRecords) {
                values = new ContentValues();
                values.put(HexDecryptUtils.decrypt(new byte[]{}, 240), dbRecord.key);
                values.put(HexDecryptUtils.decrypt(new byte[]{}, 37), dbRecord.timestamp);
                // extras and data are only put when non-null, so an update of a record lacking
                // them leaves the existing column values untouched.
                if (dbRecord.extras != null) {
                    values.put(Base64DecryptUtils.decrypt(new byte[]{}, 206), dbRecord.extras.toString());
                }
                if (dbRecord.data != null) {
                    values.put(HexDecryptUtils.decrypt(new byte[]{}, 187), dbRecord.data);
                }
                argv = new String[]{dbRecord.key};
                // Upsert: if a row matching the key already exists it is updated, otherwise a new
                // row is inserted.
                if (DatabaseUtils.queryNumEntries(sqLiteDatabase, Base64DecryptUtils.decrypt(new byte[]{}, 249), key, argv) > 0) {
                    int update = sqLiteDatabase.update(HexDecryptUtils.decrypt(new byte[]{}, 96), values, key, argv);
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 113), HexDecryptUtils.decrypt(new byte[]{}, 102) + update);
                } else {
                    long insert = sqLiteDatabase.insert(Base64DecryptUtils.decrypt(new byte[]{}, 74), entry, values);
                    Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 11), HexDecryptUtils.decrypt(new byte[]{}, 63) + insert);
                }
                // Flags the key so the next getEntry or findItem reloads it from the database
                // instead of serving the previously cached record.
                needsRefresh.put(dbRecord.key, true);
            }

            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            // An ordinary exception ends the transaction without marking it successful, so the
            // batch rolls back. The error is only logged, and the caller sees a normal return.
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 187), Base64DecryptUtils.decrypt(new byte[]{}, 60), e);
            if (sqLiteDatabase != null) {
                try {
                    sqLiteDatabase.endTransaction();
                } catch (Exception e1) {
                    Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 119), HexDecryptUtils.decrypt(new byte[]{}, 47) + e1);
                }
            }
            return;
        } catch (Throwable t) {
            if (sqLiteDatabase != null) {
                try {
                    sqLiteDatabase.endTransaction();
                } catch (Exception e) {
                    Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 97), HexDecryptUtils.decrypt(new byte[]{}, 186) + e);
                }
            }
            throw t;
        }
        // Reached only on the success path, where ending the transaction commits the batch.
        try {
            sqLiteDatabase.endTransaction();
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 221), Base64DecryptUtils.decrypt(new byte[]{}, 121) + e);
        }
    }

    /**
     * find item with key and name
     *
     * @param key  the key
     * @param name the item name
     * @return the item
     */
    private JSONObject findItem(String key, String name) {
        // return null if key or name is empty
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(name)) {
            return null;
        }
        try {
            CacheRecord entry = null;
            //配置在内存中不存在或者配置在内存中存在但是已经过期 则读取最新的配置
            if (entries.get(key) == null || (needsRefresh.containsKey(key) && needsRefresh.get(key))) {
                // loadEntry blocks for up to five seconds. If it fails or finds no row, the cache
                // keeps whatever it held, either nothing or the stale record.
                loadEntry(key);
            }
            //从内存中读取配置
            entry = entries.get(key);
            if (entry != null && entry.extras != null) {
                // get items with the key
                JSONArray items = entry.extras.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 212));
                if (items != null) {
                    // Linear scan in which the first match wins, so duplicate names resolve to the
                    // earliest item in the array.
                    for (int i = 0; i < items.length(); i++) {
                        // get one item
                        JSONObject item = items.getJSONObject(i);
                        // find target item
                        if (TextUtils.equals(name, item.optString(HexDecryptUtils.decrypt(new byte[]{}, 217)))) {
                            if (Logger2.debugEnabled) {
                                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 203)
                                        , HexDecryptUtils.decrypt(new byte[]{}, 155) + (item != null ? item.toString() : ""));
                            }
                            return item;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Log.e(Base64DecryptUtils.decrypt(new byte[]{}, 105), Base64DecryptUtils.decrypt(new byte[]{}, 239) + ex.toString());
        }
        return null;
    }

    /**
     * Private, so the only instance is the one SingletonHolder builds, and AppContext.getContext()
     * is read at that moment.
     */
    private ConfigManager2() {
        // init database helper
        Context context = AppContext.getContext();
        dbHelper = new DatabaseHelper(context);
    }

    // Accessors used by the task classes of this package
    public static DatabaseHelper getDbHelper(ConfigManager2 manager) {
        return manager.dbHelper;
    }

    /**
     * The raw list is passed straight to saveEntries and written synchronously on the calling
     * thread.
     */
    public static void storeEntries(ConfigManager2 manager, ArrayList list) {
        manager.saveEntries(list);
    }

    /**
     * The holder class is initialized on the first call, and JVM class initialization yields a
     * single instance even when first calls are concurrent.
     */
    public static ConfigManager2 getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 存储/更改配置
     *
     * @param entries 需要存储的数据
     */
    public void saveEntriesAsync(final ArrayList<CacheRecord> entries) {
        // Returns before the rows are written, so reads issued in the meantime can still see the
        // old cached record.
        SerialWorker.post(new InsertTask(this, entries));
    }

    /**
     * 根据key来删除配置
     *
     * @param key
     */
    public void deleteEntry(final String key) {
        // Wrapped in a FutureTask with a null result only so the caller can block until the delete
        // has run.
        FutureTask<Void> deleteTaskWithReturn = new FutureTask<Void>(new DeleteTask(this, key), null);
        SerialWorker.post(deleteTaskWithReturn);
        try {
            // Waits with no timeout. A failure inside the task is printed, and the cache entry is
            // dropped anyway.
            deleteTaskWithReturn.get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no cached record, the next getEntry or findItem queries the database again whatever
        // needsRefresh holds.
        entries.remove(key);
    }

    /**
     * 通过key和配置名称 获取配置中的boolean值
     *
     * @param key          配置的key
     * @param name         配置的名称
     * @param nameInJson   配置在json中的名称
     * @param defaultValue 默认值
     * @return
     */
    public boolean getBoolean(String key, String name, String nameInJson, boolean defaultValue) {
        try {
            JSONObject config = findItem(key, name);
            if (config == null) {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 58)
                        , HexDecryptUtils.decrypt(new byte[]{}, 251));
                return defaultValue;
            }
            // Throws if the field is missing or not boolean-like, and the catch then returns the
            // default. JSONObject also accepts the strings "true" and "false", so {"x":"true"}
            // yields true.
            return config.getBoolean(nameInJson);
        } catch (Exception ex) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 58), HexDecryptUtils.decrypt(new byte[]{}, 250) + ex.toString());
        }
        return defaultValue;
    }

    /**
     * 获取配置中的data
     *
     * @param key
     * @return
     */
    public String getData(String key) {
        CacheRecord entry = getEntry(key);
        if (entry != null) {
            // May be null if the stored record had no data. The empty string is returned only when
            // there is no record at all.
            return entry.data;
        }
        return "";
    }

    /**
     * 获取配置中extras的String
     *
     * @param key
     * @return
     */
    public String getExtraString(String key) {
        CacheRecord entry = getEntry(key);
        if (entry != null && entry.extras != null) {
            // optString yields an empty string when the field is absent, so a missing field and a
            // missing record look the same.
            return entry.extras.optString(HexDecryptUtils.decrypt(new byte[]{}, 6));
        }
        return "";
    }

    /**
     * 通过key和配置名称 获取配置中的String值
     *
     * @param key          配置的key
     * @param name         配置的名称
     * @param nameInJson   配置在json中的名称
     * @param defaultValue 默认值
     * @return
     */
    public String getString(String key, String name, String nameInJson, String defaultValue) {
        try {
            JSONObject config = findItem(key, name);
            if (config == null) {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 156)
                        , HexDecryptUtils.decrypt(new byte[]{}, 164));
                return defaultValue;
            }
            // getString coerces non-string values, so a stored 5 comes back as "5".
            return config.getString(nameInJson);
        } catch (Exception ex) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 130), Base64DecryptUtils.decrypt(new byte[]{}, 191) + ex.toString());
        }
        return defaultValue;
    }

    /**
     * 通过key和配置名称 获取配置中的int值
     *
     * @param key          配置的key
     * @param name         配置的名称
     * @param nameInJson   配置在json中的名称
     * @param defaultValue 默认值
     * @return
     */
    public int getInt(String key, String name, String nameInJson, int defaultValue) {
        try {
            JSONObject config = findItem(key, name);
            if (config == null) {
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 102)
                        , Base64DecryptUtils.decrypt(new byte[]{}, 158));
                return defaultValue;
            }
            // getInt coerces numeric strings and truncates doubles, so "7" gives 7 and 2.9 gives
            // 2. Non-numeric values throw and fall back to the default.
            return config.getInt(nameInJson);
        } catch (Exception ex) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 114), Base64DecryptUtils.decrypt(new byte[]{}, 193) + ex.toString());
        }
        return defaultValue;
    }

    public int getExtraInt(String key) {
        CacheRecord entry = getEntry(key);
        if (entry != null && entry.extras != null) {
            // optInt returns 0 for an absent or non-numeric field, the same as the no-record
            // result below.
            return entry.extras.optInt(HexDecryptUtils.decrypt(new byte[]{}, 93));
        }
        return 0;
    }

    /**
     * 通过key和配置名称 获取配置中的long值
     *
     * @param key          配置的key
     * @param name         配置的名称
     * @param nameInJson   配置在json中的名称
     * @param defaultValue 默认值
     * @return
     */
    public long getLong(String key, String name, String nameInJson, long defaultValue) {
        try {
            JSONObject config = findItem(key, name);
            if (config == null) {
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 36)
                        , HexDecryptUtils.decrypt(new byte[]{}, 33));
                return defaultValue;
            }
            // A value too large or non-numeric throws and ends up returning defaultValue.
            return config.getLong(nameInJson);
        } catch (Exception ex) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 33), Base64DecryptUtils.decrypt(new byte[]{}, 42) + ex.toString());
        }
        return defaultValue;
    }

    /**
     * 通过key和配置名称 获取配置中的double值
     *
     * @param key          配置的key
     * @param name         配置的名称
     * @param nameInJson   配置在json中的名称
     * @param defaultValue 默认值
     * @return
     */
    public double getDouble(String key, String name, String nameInJson, double defaultValue) {
        try {
            JSONObject config = findItem(key, name);
            if (config == null) {
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 244)
                        , HexDecryptUtils.decrypt(new byte[]{}, 32));
                return defaultValue;
            }
            // Numeric strings are parsed, so "0.5" yields 0.5.
            return config.getDouble(nameInJson);
        } catch (Exception ex) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 243), Base64DecryptUtils.decrypt(new byte[]{}, 10) + ex.toString());
        }
        return defaultValue;
    }

    /**
     * 从数据库中查询配置数据
     *
     * @param key 配置的key
     */
    public void loadEntry(final String key) {
        // The query runs as a task posted to SerialWorker, while the caller blocks on the
        // FutureTask for its result.
        FutureTask<CacheRecord> queryTaskWithReturn = new FutureTask<CacheRecord>(new RecordQueryTask(this, key));
        SerialWorker.post(queryTaskWithReturn);
        try {
            // On timeout or failure the exception is only logged, the cache and flags stay
            // unchanged, and the caller reads whatever was cached before.
            CacheRecord result = queryTaskWithReturn.get(5, TimeUnit.SECONDS);
            // A null result, meaning no row was found, leaves the cache empty for that key, so
            // every later read queries the database again.
            if (result != null) {
                entries.put(key, result);
                needsRefresh.put(key, false);
                if (Logger2.debugEnabled) {
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 123)
                            , HexDecryptUtils.decrypt(new byte[]{}, 211) + key + HexDecryptUtils.decrypt(new byte[]{}, 137) + result.toString());
                }
            }
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 50), HexDecryptUtils.decrypt(new byte[]{}, 162) + e.toString());
        }
    }

    /**
     * Get config by key
     *
     * @param key the key
     * @return the config entry, if not found, return null
     */
    public CacheRecord getEntry(String key) {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 107), HexDecryptUtils.decrypt(new byte[]{}, 115) + key);
        // A null or empty key returns before any logging of state or database access.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 112), HexDecryptUtils.decrypt(new byte[]{}, 93) + needsRefresh + Base64DecryptUtils.decrypt(new byte[]{}, 112) + String.valueOf(entries.get(key)));

        try {
            //配置在内存中不存在或者配置在内存中存在但是已经过期 则读取最新的配置
            if (entries.get(key) == null || (needsRefresh.containsKey(key) && needsRefresh.get(key))) {
                loadEntry(key);
            }
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 229), Base64DecryptUtils.decrypt(new byte[]{}, 146) + e.getMessage());
        }
        //从内存中读取配置
        return entries.get(key);
    }

    public boolean isEnabled(String key, String name) {
        try {
            CacheRecord entry = getEntry(key);
            // Unlike findItem, the name is looked up as a top-level field of extras rather than
            // inside the items array. A missing field counts as disabled.
            if (entry == null || entry.extras == null || !entry.extras.has(name)) {
                return false;
            }
            // optBoolean gives false for values that are not booleans or the strings
            // "true"/"false".
            return entry.extras.optBoolean(name);
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 86), HexDecryptUtils.decrypt(new byte[]{}, 78) + e.toString());
            return false;
        }
    }

    private static int parseSampleRate(JSONObject config) {
        try {
            // A missing field defaults to 100, and out-of-range values are replaced by 100 rather
            // than clamped to the nearest bound. For example, 30 stays 30, while -5 and 150 both
            // become 100.
            int optInt = config.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 209), maxPercent);
            return (optInt < 0 || optInt > maxPercent) ? maxPercent : optInt;
        } catch (Exception e) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 210), Base64DecryptUtils.decrypt(new byte[]{}, 107) + e.getMessage());
            return maxPercent;
        }
    }

    public static int getSampleRate(JSONObject config) {
        return parseSampleRate(config);
    }

    /**
     * Resolution order: the rate field of the item named appKey, then the record's own sampleRate,
     * then 100.
     */
    public long getSampleRateFor(String collectSwitchName, String appKey) {
        if (TextUtils.isEmpty(collectSwitchName)) {
            return maxPercent;
        }
        try {
            // Loads only when the key is absent. The getInt call below goes through findItem,
            // which also honours needsRefresh.
            if (entries.get(collectSwitchName) == null) {
                loadEntry(collectSwitchName);
            }
            if (entries.get(collectSwitchName) != null) {
                // -1 marks "no per-item value": a missing item, missing field or unreadable value
                // all come back as -1. A stored -1 is treated the same way.
                long sampleRate = getInt(collectSwitchName, appKey, HexDecryptUtils.decrypt(new byte[]{}, 231), -1);
                if (sampleRate == -1) {
                    // Read again from the map because getInt may have reloaded the record.
                    CacheRecord configEntry = entries.get(collectSwitchName);
                    if (configEntry != null) {
                        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 43), Base64DecryptUtils.decrypt(new byte[]{}, 1) + configEntry.sampleRate);
                        return configEntry.sampleRate;
                    }
                }
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 59), HexDecryptUtils.decrypt(new byte[]{}, 94) + sampleRate);
                return sampleRate;
            }
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 244), HexDecryptUtils.decrypt(new byte[]{}, 127) + e.toString());
        }
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 104), Base64DecryptUtils.decrypt(new byte[]{}, 158));
        // Reached when the record could not be loaded or an exception was thrown above.
        return maxPercent;
    }

    /**
     * Holder idiom: the instance is built only when this class is first used, through getInstance.
     */
    public static class SingletonHolder {
        private static final ConfigManager2 instance = new ConfigManager2();

        private SingletonHolder() {
        }

        /**
         * 获得单列对象
         *
         * @return 单例模式的对象
         */
        public static ConfigManager2 getInstance() {
            return instance;
        }
    }
}
