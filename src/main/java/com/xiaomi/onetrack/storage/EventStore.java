/*
 * Keeps analytics events in a local SQLite table, storing each event's payload in encrypted form,
 * and hands them out in size-limited batches for upload. Writes normally go through insertAsync,
 * which queues work on SerialWorker; doInsert encrypts and stores a row, queryRecords reads rows
 * back and decrypts them into an UploadTask, and deleteRecords removes the ids of a finished
 * batch. doInsert and deleteRecords lock on the shared DatabaseHelper, so they never run against
 * each other. TrackSettings is switched off after each stored event and switched on again only
 * once a delete leaves the table empty.
 */
package com.xiaomi.onetrack.storage;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import com.xiaomi.onetrack.crypto.Base64Codec;
import com.xiaomi.onetrack.crypto.CipherUtil;
import com.xiaomi.onetrack.crypto.DigestUtil;
import com.xiaomi.onetrack.event2.AppContext;
import com.xiaomi.onetrack.event2.EventInfo;
import com.xiaomi.onetrack.config.TrackSettings;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.PreferenceUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lazily created singleton that owns the one DatabaseHelper used by every read and write.
 */
public class EventStore {
    /**
     * Upper bound, in characters of decrypted JSON, on the total size of one upload batch.
     */
    private static final int MAX_QUERY_SIZE = 307200;
    private static final int MAX_COUNT = 300;
    /**
     * Largest encrypted payload in bytes that doInsert will store; anything larger is dropped.
     */
    private static final int MAX_BLOB_SIZE = 204800;
    private static final int EXPIRE_DAYS = 7;
    private static final String TAG = Base64DecryptUtils.decrypt(new byte[]{}, 78);
    private static final String KEY_NAME = Base64DecryptUtils.decrypt(new byte[]{}, 241);
    private static final boolean DEBUG = false;
    private static EventStore instance = null;
    private static BroadcastReceiver receiver = new ReportHost();
    private DatabaseHelper dbHelper;

    /**
     * Builds the helper from AppContext.getContext() and queues the cleanup task at once, so that
     * task runs on SerialWorker before any work queued later on that worker.
     */
    private EventStore() {
        Context context = AppContext.getContext();
        dbHelper = new DatabaseHelper(context);
        scheduleInit();
    }

    /**
     * Static accessor that lets code outside the instance reach the private helper.
     */
    public static DatabaseHelper getHelper(EventStore eventStore) {
        return eventStore.dbHelper;
    }

    /**
     * Registers the shared static receiver for two actions. init calls this every time, even when
     * the instance already exists.
     */
    private static void registerReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(HexDecryptUtils.decrypt(new byte[]{}, 64));
        intentFilter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 22));
        context.registerReceiver(receiver, intentFilter);
    }

    /**
     * A null where clause deletes every row. Failures are only printed, so callers carry on either
     * way.
     */
    private void clearAll() {
        try {
            dbHelper.getWritableDatabase().delete(HexDecryptUtils.decrypt(new byte[]{}, 156), null, null);
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 210), Base64DecryptUtils.decrypt(new byte[]{}, 165));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Row count of the event table, read through a readable database.
     */
    public long count() {
        return DatabaseUtils.queryNumEntries(dbHelper.getReadableDatabase(), Base64DecryptUtils.decrypt(new byte[]{}, 234));
    }

    /**
     * Static bridge that lets outside code run the private doInsert on a given store.
     */
    public static void insertRecord(EventStore eventStore, EventInfo eventInfo) {
        eventStore.doInsert(eventInfo);
    }

    /**
     * The first call creates the store with the application context through init, which also
     * registers the receiver.
     */
    public static EventStore getInstance() {
        if (instance == null) {
            init(AppContext.getApplicationContext());
        }
        return instance;
    }

    /**
     * Runs under the helper lock, the same lock deleteRecords takes, so a row cannot be written
     * while a batch is being deleted.
     */
    private void doInsert(EventInfo eventInfo) {
        synchronized (dbHelper) {
            if (!eventInfo.isValid()) {
                Logger2.warn(HexDecryptUtils.decrypt(new byte[]{}, 180), HexDecryptUtils.decrypt(new byte[]{}, 168) + eventInfo.getEventName());
                return;
            }
            // The row gets app id, session id, event name, priority and the current wall-clock
            // time before the payload is added.
            SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(Base64DecryptUtils.decrypt(new byte[]{}, 42), eventInfo.getAppId());
            contentValues.put(Base64DecryptUtils.decrypt(new byte[]{}, 154), eventInfo.getSessionId());
            contentValues.put(HexDecryptUtils.decrypt(new byte[]{}, 50), eventInfo.getEventName());
            contentValues.put(Base64DecryptUtils.decrypt(new byte[]{}, 162), Integer.valueOf(eventInfo.getPriority()));
            contentValues.put(Base64DecryptUtils.decrypt(new byte[]{}, 228), Long.valueOf(System.currentTimeMillis()));
            // The payload's JSON text is encrypted with the fixed derived key. The size check
            // below applies to the encrypted bytes, not to the JSON.
            byte[] encrypt = encrypt(eventInfo.getPayload().toString());
            if (encrypt.length > MAX_BLOB_SIZE) {
                Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 21), HexDecryptUtils.decrypt(new byte[]{}, 158));
                return;
            }
            contentValues.put(HexDecryptUtils.decrypt(new byte[]{}, 210), encrypt);
            // insert returns the new row id, or -1 when the write failed; only a success runs the
            // steps below.
            long insert = writableDatabase.insert(Base64DecryptUtils.decrypt(new byte[]{}, 74), null, contentValues);
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 65), HexDecryptUtils.decrypt(new byte[]{}, 75) + insert);
            if (insert != -1) {
                // Counting rows costs a query, so it only happens when debug logging is on.
                if (Logger2.debugEnabled) {
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 106), HexDecryptUtils.decrypt(new byte[]{}, 60) + count());
                }
                long currentTimeMillis = System.currentTimeMillis();
                // For one particular event name, the insert time is also saved to preferences.
                // This takes a fresh clock reading, which may differ from the stored row time by a
                // few milliseconds.
                if (HexDecryptUtils.decrypt(new byte[]{}, 93).equals(eventInfo.getEventName())) {
                    PreferenceUtil.saveEventTime(currentTimeMillis);
                }
                TrackSettings.setEnabled(false);
            }
        }
    }

    /**
     * Double-checked creation under the class lock keeps two threads from building two stores.
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (EventStore.class) {
                if (instance == null) {
                    instance = new EventStore();
                }
            }
        }
        registerReceiver(context);
    }

    /**
     * Only queues an EventSaveTask on SerialWorker and returns right away; the write itself
     * happens later on the worker.
     */
    public synchronized void insertAsync(EventInfo eventInfo) {
        SerialWorker.post(new EventSaveTask(this, eventInfo));
    }

    /**
     * Decrypts rows in cursor order into one JSON batch. It returns null when there is nothing to
     * send, when the first row's priority is above maxPriority (for example maxPriority 1 and a
     * first row of priority 2), or on any failure. The cursor is always closed in the finally
     * block.
     */
    public UploadTask queryRecords(int maxPriority) {
        Cursor cursor = null;
        try {
            cursor = dbHelper.getReadableDatabase().query(HexDecryptUtils.decrypt(new byte[]{}, 127), null, null, null, null, null, Base64DecryptUtils.decrypt(new byte[]{}, 155));
            int idColumn = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 69));
            int textColumn = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 30));
            cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 101));
            cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 240));
            int priorityColumn = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 92));
            int dataColumn = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 250));
            int timeColumn = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 175));
            JSONArray events = new JSONArray();
            ArrayList<Long> ids = new ArrayList<>();
            boolean first = true;
            int eventCount = 0;
            int totalSize = 0;
            // Rows are added until the decrypted text reaches MAX_QUERY_SIZE. With rows of 120000
            // characters, the totals go 120000, 240000, 360000, and the loop stops at the third
            // row, which is still included.
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idColumn);
                cursor.getLong(timeColumn);
                cursor.getString(textColumn);
                byte[] blob = cursor.getBlob(dataColumn);
                String json = blob != null ? decrypt(blob) : null;
                // Only the first record's priority decides whether this batch may be sent
                if (first) {
                    int priority = cursor.getInt(priorityColumn);
                    if (priority > maxPriority) {
                        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 7), HexDecryptUtils.decrypt(new byte[]{}, 221) + maxPriority + Base64DecryptUtils.decrypt(new byte[]{}, 192) + priority);
                        return null;
                    }
                    first = false;
                }
                JSONObject jsonObject = new JSONObject(json);
                try {
                    events.put(jsonObject);
                    ids.add(Long.valueOf(id));
                    eventCount++;
                } catch (Exception e) {
                    Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 213), HexDecryptUtils.decrypt(new byte[]{}, 197), e);
                }
                totalSize += json.length();
                if (totalSize >= MAX_QUERY_SIZE) {
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 120), HexDecryptUtils.decrypt(new byte[]{}, 182) + totalSize);
                    break;
                }
            }
            // isLastBatch is set when the cursor ran past the final row, or when the priority at
            // the cursor's current row is above maxPriority.
            boolean isLastBatch = false;
            if (ids.size() > 0) {
                if (cursor.isAfterLast()) {
                    Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 111), Base64DecryptUtils.decrypt(new byte[]{}, 33));
                    isLastBatch = true;
                } else if (cursor.getInt(priorityColumn) > maxPriority) {
                    isLastBatch = true;
                }
                return new UploadTask(events, eventCount, ids, isLastBatch);
            }
            return null;
        } catch (SQLiteBlobTooBigException e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 142), HexDecryptUtils.decrypt(new byte[]{}, 214), e);
            clearAll();
            return null;
        } catch (Exception e) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 178), "", e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Queues the cleanup task on SerialWorker. Because the worker runs tasks in order, it comes
     * before anything queued after it.
     */
    public void scheduleInit() {
        SerialWorker.post(new StaleRecordCleanupTask(this));
    }

    /**
     * Deletes the given row ids in one statement and returns how many were removed. It returns 0
     * for a null or empty list and on any error.
     */
    public int deleteRecords(ArrayList<Long> ids) {
        synchronized (dbHelper) {
            if (ids == null || ids.size() == 0) return 0;
            try {
                SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
                // The capacity is only an estimate and the builder grows if needed. For ids [12,
                // 345, 6] it is (2+1)*3+16 = 25.
                StringBuilder sb = new StringBuilder((Long.toString(ids.get(0)).length() + 1) * ids.size() + 16);
                sb.append(HexDecryptUtils.decrypt(new byte[]{}, 166));
                sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 194));
                sb.append(ids.get(0));
                int size = ids.size();
                // Puts a separator before each id after the first, so the clause lists every id
                // exactly once.
                for (int i = 1; i < size; i++) {
                    sb.append(HexDecryptUtils.decrypt(new byte[]{}, 227));
                    sb.append(ids.get(i));
                }
                sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 197));
                int delete = writableDatabase.delete(Base64DecryptUtils.decrypt(new byte[]{}, 68), sb.toString(), null);
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 156), HexDecryptUtils.decrypt(new byte[]{}, 11) + delete);
                // Counts through the singleton, then turns TrackSettings on only if no rows
                // remain.
                long count = getInstance().count();
                TrackSettings.setEnabled(count == 0);
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 89), HexDecryptUtils.decrypt(new byte[]{}, 90) + count);
                return delete;
            } catch (Exception e) {
                Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 216), Base64DecryptUtils.decrypt(new byte[]{}, 227) + e);
                return 0;
            }
        }
    }

    /**
     * The key is derived again on each call from the default key; decrypt uses the same
     * derivation, so the two calls reverse each other.
     */
    public static byte[] encrypt(String text) {
        return CipherUtil.encryptBytes(text.getBytes(), DigestUtil.getDigestWithFlag(Base64Codec.getDefaultKey(), true).getBytes());
    }

    public static String decrypt(byte[] data) {
        return new String(CipherUtil.decryptBytes(data, DigestUtil.getDigestWithFlag(Base64Codec.getDefaultKey(), true).getBytes()));
    }

    /**
     * Opens the database under a fixed name at version 1. onCreate runs a single statement to
     * build the schema.
     */
    public static class DatabaseHelper extends SQLiteOpenHelper {
        public static final String TABLE_NAME = null;
        public static final String COLUMN_ID = null;
        public static final String COLUMN_APP_ID = null;
        public static final String COLUMN_EVENT_NAME = null;
        public static final String COLUMN_PRIORITY = null;
        public static final String COLUMN_PAYLOAD = null;
        public static final String COLUMN_EVENT_TIME = null;
        public static final String COLUMN_SESSION_ID = null;
        public static final String COLUMN_CREATE_TIME = null;
        private static final int DATABASE_VERSION = 1;
        private static final String DATABASE_NAME = null;

        public DatabaseHelper(Context context) {
            super(context, HexDecryptUtils.decrypt(new byte[]{}, 30), null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase database) {
            database.execSQL(Base64DecryptUtils.decrypt(new byte[]{}, 47));
        }

        /**
         * Empty, so moving to a newer version changes nothing in the existing table.
         */
        @Override
        public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        }
    }
}
