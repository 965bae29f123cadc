/*
 * Persists analytics events in a local SQLite table and hands them back in batches for upload. A
 * lazily created singleton owns one DbHelper, and every database method locks on that helper so
 * reads, inserts, updates and deletes never interleave. Events arrive through insertAsync, which
 * defers insertEvent to a background handler. queryPendingEvents returns up to 100 rows whose
 * retry backoff has passed. Callers then use markAsSent, deleteByIds or deleteSent to update or
 * remove what was handled. A cleanup task is queued when the store is built.
 */
package com.xiaomi.onetrack.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.config.TrackSettings;
import com.xiaomi.onetrack.event.EventRecord;
import com.xiaomi.onetrack.executor.BackgroundHandler;
import com.xiaomi.onetrack.db.schedule.EventBatchTask;
import com.xiaomi.onetrack.event2.AppContext;
import com.xiaomi.onetrack.event2.EventInfo;
import com.xiaomi.onetrack.util.Logger2;

import java.util.ArrayList;

public class EventStore {
    private static final int MAX_DAYS_KEPT = 7;
    private static final int MAX_AGE_SECONDS = 5 * 60;
    private static final int MAX_DB_SIZE = 200 * 1024;
    /**
     * Upper bound on records per EventBatchTask; queryPendingEvents breaks out of its cursor loop
     * when it reaches this count.
     */
    private static final int MAX_BATCH_SIZE = 100;
    /**
     * Retry counts at or above this value make isRetryDue return false, so such rows are never put
     * into a batch again.
     */
    private static final int MAX_RETRY_COUNT = 4;

    /**
     * Set once by init. getInstance calls init first when it is still null.
     */
    private static EventStore instance;
    /**
     * Also serves as the monitor for every synchronized database method here, so all access goes
     * through one lock.
     */
    private final DbHelper dbHelper;

    /**
     * Takes its context from AppContext rather than from a parameter, and queues the
     * OldEventCleaner as soon as the helper exists.
     */
    private EventStore() {
        dbHelper = new DbHelper(AppContext.getContext());
        registerCallback();
    }

    public static EventStore getInstance() {
        if (instance == null) {
            init(AppContext.getContext());
        }
        return instance;
    }

    /**
     * Double-checked locking on the class object ensures that concurrent first callers create only
     * one EventStore.
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (EventStore.class) {
                if (instance == null) {
                    instance = new EventStore();
                }
            }
        }
    }

    /**
     * Posting returns immediately and the insert happens later on the background handler. If
     * posting throws, the error is logged and the event is dropped without reaching the database.
     */
    public void insertAsync(EventInfo eventInfo) {
        try {
            BackgroundHandler.post(new InsertEventTask(this, eventInfo));
        } catch (Throwable e) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 139),
                    Base64DecryptUtils.decrypt(new byte[]{}, 93) + e.getMessage());
        }
    }

    /**
     * Returns the new row id, or -1 when the record fails isValid or anything throws, since every
     * Throwable is caught and logged. Five fields of the EventRecord become the columns of the new
     * row.
     */
    long insertEvent(EventRecord event) {
        synchronized (dbHelper) {
            try {
                if (!event.isValid()) {
                    Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 133),
                            Base64DecryptUtils.decrypt(new byte[]{}, 125) + event.getExtra());
                    return -1;
                }

                SQLiteDatabase db = dbHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put(Base64DecryptUtils.decrypt(new byte[]{}, 177), event.getPackageName());
                values.put(HexDecryptUtils.decrypt(new byte[]{}, 59), event.getAppId());
                values.put(Base64DecryptUtils.decrypt(new byte[]{}, 105), event.getExtra());
                values.put(Base64DecryptUtils.decrypt(new byte[]{}, 180), event.getTimestamp());
                values.put(HexDecryptUtils.decrypt(new byte[]{}, 99), event.getEventName());

                // SQLiteDatabase.insert reports its own failures as -1 rather than throwing, so
                // callers get -1 from both paths.
                long rowId = db.insert(Base64DecryptUtils.decrypt(new byte[]{}, 177), null, values);
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 45),
                        HexDecryptUtils.decrypt(new byte[]{}, 64) + rowId);

                // The row count is only fetched when debug logging is on, because getCount runs an
                // extra count query on every insert.
                if (Logger2.debugEnabled) {
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 250),
                            Base64DecryptUtils.decrypt(new byte[]{}, 76) + getCount());
                }
                return rowId;
            } catch (Throwable e) {
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 86),
                        Base64DecryptUtils.decrypt(new byte[]{}, 158) + e.getMessage());
                return -1;
            }
        }
    }

    /**
     * Removes all the given ids with a single DELETE whose WHERE clause is built from the list.
     * Returns the number of rows deleted, or 0 for a null or empty list or on any exception.
     */
    public int deleteByIds(ArrayList<Integer> ids) {
        synchronized (dbHelper) {
            if (ids == null || ids.size() == 0) return 0;
            try {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                // This is only a capacity hint sized from the first id, and the builder grows if
                // later ids are longer. For example, three ids whose first is 42 give 16 + 3 × (2
                // + 1) = 25 characters.
                int estimatedLen = 16 + (ids.size() * (Long.toString(ids.get(0)).length() + 1));
                StringBuilder where = new StringBuilder(estimatedLen);
                where.append(Base64DecryptUtils.decrypt(new byte[]{}, 245));
                where.append(Base64DecryptUtils.decrypt(new byte[]{}, 95));
                where.append(ids.get(0));
                // Starts at index 1 because the first id was appended before the loop, so
                // separators go only between ids.
                for (int i = 1; i < ids.size(); i++) {
                    where.append(HexDecryptUtils.decrypt(new byte[]{}, 134));
                    where.append(ids.get(i));
                }
                where.append(HexDecryptUtils.decrypt(new byte[]{}, 79));

                int deleted = db.delete(HexDecryptUtils.decrypt(new byte[]{}, 145), where.toString(), null);
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 1),
                        Base64DecryptUtils.decrypt(new byte[]{}, 48) + deleted);
                if (Logger2.debugEnabled) {
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 253),
                            HexDecryptUtils.decrypt(new byte[]{}, 140) + getCount());
                }
                return deleted;
            } catch (Exception e) {
                Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 34),
                        HexDecryptUtils.decrypt(new byte[]{}, 182) + e);
                return 0;
            }
        }
    }

    /**
     * Runs one UPDATE per id inside a single transaction, so the marks are either all committed or
     * all rolled back. A null or empty list returns without opening the database.
     */
    public void markAsSent(ArrayList<Integer> rowIds) {
        synchronized (dbHelper) {
            try {
                if (rowIds == null || rowIds.size() <= 0) return;
                Base64DecryptUtils.decrypt(new byte[]{}, 173);
                SQLiteDatabase db = null;
                try {
                    db = dbHelper.getWritableDatabase();
                    db.beginTransaction();

                    // Each Integer is auto-unboxed to int, so a null element throws here and the
                    // Exception branch below handles it.
                    for (int id : rowIds) {
                        String updateSql = String.format(HexDecryptUtils.decrypt(new byte[]{}, 52),
                                HexDecryptUtils.decrypt(new byte[]{}, 141),
                                Base64DecryptUtils.decrypt(new byte[]{}, 109),
                                Base64DecryptUtils.decrypt(new byte[]{}, 37),
                                Base64DecryptUtils.decrypt(new byte[]{}, 141),
                                id);
                        db.execSQL(updateSql);
                    }
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 225),
                            HexDecryptUtils.decrypt(new byte[]{}, 6) + e.getMessage());
                    if (db != null) {
                        try {
                            db.endTransaction();
                            db.close();
                        } catch (Exception e1) {
                            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 154),
                                    Base64DecryptUtils.decrypt(new byte[]{}, 177) + e1.getMessage());
                        }
                    }
                    return;
                } catch (Throwable e) {
                    if (db != null) {
                        try {
                            db.endTransaction();
                            db.close();
                        } catch (Exception e1) {
                            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 105),
                                    HexDecryptUtils.decrypt(new byte[]{}, 3) + e1.getMessage());
                        }
                    }
                    throw e;
                }
                // Reached only after setTransactionSuccessful, so this endTransaction commits the
                // updates.
                try {
                    db.endTransaction();
                    db.close();
                } catch (Exception e) {
                    Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 26),
                            Base64DecryptUtils.decrypt(new byte[]{}, 16) + e.getMessage());
                }
            } catch (Throwable e) {
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 242),
                        HexDecryptUtils.decrypt(new byte[]{}, 17) + e.getMessage());
            }
        }
    }

    /**
     * Deletes rows matching one WHERE clause bound to a single argument. It queries first and
     * deletes only when that query finds rows. The cursor is closed in finally whether or not an
     * error occurs.
     */
    public void deleteSent() {
        synchronized (dbHelper) {
            Cursor cursor = null;
            try {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                // The same one-element argument array is bound to both the query and the delete,
                // so both statements match the same rows.
                String sentState = Long.toString(4L);
                String where = Base64DecryptUtils.decrypt(new byte[]{}, 165);
                String[] args = {sentState};
                String[] cols = {};
                cursor = db.query(HexDecryptUtils.decrypt(new byte[]{}, 97), cols, where, args, null, null,
                        Base64DecryptUtils.decrypt(new byte[]{}, 35));

                // Skips the DELETE when nothing matches, so an empty result causes no write.
                if (cursor.getCount() != 0) {
                    int deleted = db.delete(HexDecryptUtils.decrypt(new byte[]{}, 76), where, args);
                    Logger2.debug(HexDecryptUtils.decrypt(new byte[]{-110, -10, -69, -44, -70, -45, -89, -56, -70, -9, -106, -8, -103, -2, -101, -23}, 211),
                            HexDecryptUtils.decrypt(new byte[]{}, 180) + deleted);
                }

                if (Logger2.debugEnabled) {
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 227),
                            Base64DecryptUtils.decrypt(new byte[]{}, 74) + getCount());
                }
            } catch (Exception e) {
                Logger2.warn(HexDecryptUtils.decrypt(new byte[]{}, 37),
                        Base64DecryptUtils.decrypt(new byte[]{}, 243) + e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    public static DbHelper getDbHelper(EventStore store) {
        return store.dbHelper;
    }

    /**
     * Called from the constructor, so one cleaner task is queued each time an EventStore is
     * created.
     */
    public void registerCallback() {
        BackgroundHandler.post(new OldEventCleaner(this));
    }

    /**
     * Scans every row in the query's sort order and keeps only rows for which isRetryDue is true.
     * Each kept row becomes an EventRecord carrying its data, type, time and retry count. Returns
     * null on any error.
     */
    public EventBatchTask queryPendingEvents() {
        synchronized (dbHelper) {
            Cursor cursor = null;
            try {
                SQLiteDatabase db = dbHelper.getReadableDatabase();
                cursor = db.query(Base64DecryptUtils.decrypt(new byte[]{}, 113), null, null, null, null, null,
                        HexDecryptUtils.decrypt(new byte[]{}, 118));
                int typeCol = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 157));
                cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 24));
                cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 245));
                cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 166));
                int timeCol = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 233));
                int dataCol = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 161));
                int retryCol = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 188));
                ArrayList<EventRecord> records = new ArrayList<>();
                // The clock is read once, so every row in this scan is compared against the same
                // instant.
                long now = System.currentTimeMillis();
                int count = 0;
                while (cursor.moveToNext()) {
                    int retry = cursor.getInt(retryCol);
                    long time = cursor.getLong(timeCol);
                    if (isRetryDue(now, time, retry)) {
                        int type = cursor.getInt(typeCol);
                        String data = cursor.getString(dataCol);
                        EventRecord record = new EventRecord();
                        record.setEventName(data);
                        record.setType(type);
                        record.setTimestamp(time);
                        record.setRetryCount(retry);
                        records.add(record);
                        count++;
                        // Stop once a full batch has been collected
                        if (count >= MAX_BATCH_SIZE) {
                            break;
                        }
                    }
                }
                // Stays true when no records were collected, so an empty result reports itself as
                // the last batch.
                boolean lastBatch = true;
                if (records.size() > 0) {
                    byte[] encoded = new byte[16];
                    encoded[0] = 65;
                    encoded[1] = 37;
                    encoded[2] = 104;
                    encoded[3] = 7;
                    encoded[4] = 105;
                    encoded[5] = 0;
                    encoded[6] = 116;
                    encoded[7] = 27;
                    encoded[8] = 105;
                    encoded[9] = 36;
                    encoded[10] = 69;
                    encoded[11] = 43;
                    encoded[12] = 74;
                    encoded[13] = 45;
                    encoded[14] = 72;
                    encoded[15] = 58;
                    Logger2.debug(HexDecryptUtils.decrypt(encoded, 0),
                            Base64DecryptUtils.decrypt(new byte[]{}, 61) + records.size());
                    // isAfterLast is true only when the loop ran off the end of the cursor;
                    // stopping through the batch-size break leaves it false. For example, with 150
                    // due rows the loop breaks at 100 and this yields false.
                    lastBatch = cursor.isAfterLast();
                    if (lastBatch) {
                        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 164), Base64DecryptUtils.decrypt(new byte[]{}, 93));
                    }
                }
                return new EventBatchTask(count, records, lastBatch);
            } catch (SQLiteBlobTooBigException e) {
                Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 119),
                        Base64DecryptUtils.decrypt(new byte[]{}, 101), e);
                deleteExpired();
                return null;
            } catch (Exception e) {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 131), "", e);
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Not synchronized itself, but the methods here call it while already holding the dbHelper
     * lock, and that lock is reentrant.
     */
    public long getCount() {
        return DatabaseUtils.queryNumEntries(dbHelper.getReadableDatabase(),
                HexDecryptUtils.decrypt(new byte[]{}, 94));
    }

    // An event is due when it was never retried, or when the backoff for its retry count has passed
    public boolean isRetryDue(long now, long eventTime, int retryCount) {
        // Rows that have never been retried are always due, whatever their timestamp.
        if (retryCount <= 0) return true;
        if (retryCount >= MAX_RETRY_COUNT) return false;

        // The timeout index is one less than the retry count, so retry 1 reads index 0. Math.abs
        // lets a clock that moved backwards still count as elapsed time. For example, if 30000 has
        // passed and the delay is 20000, the row is due.
        int delay = TrackSettings.getTimeout(retryCount - 1);
        return Math.abs(now - eventTime) >= delay;
    }

    /**
     * Passing a null WHERE clause makes SQLite delete every row of the table. This method is only
     * called from queryPendingEvents while that method holds the dbHelper lock.
     */
    private void deleteExpired() {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.delete(Base64DecryptUtils.decrypt(new byte[]{}, 252), null, null);
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 200),
                    Base64DecryptUtils.decrypt(new byte[]{}, 59));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * SQLiteOpenHelper opens the database file lazily on the first getReadableDatabase or
     * getWritableDatabase call, and it calls onCreate only when the file does not exist yet.
     */
    public static class DbHelper extends SQLiteOpenHelper {
        public static final String COLUMN_DATA = null;
        public static final String COLUMN_ID = null;
        public static final String COLUMN_PRIORITY = null;
        public static final String COLUMN_RETRY = null;
        public static final String COLUMN_STATE = null;
        public static final String COLUMN_SIZE = null;
        public static final String COLUMN_TIME = null;
        public static final String COLUMN_TYPE = null;
        public static final String TABLE_EVENTS = null;

        private static final int DB_VERSION = 1;
        private static final String DB_NAME = null;

        /**
         * A null cursor factory makes SQLite use its default cursors.
         */
        public DbHelper(Context context) {
            super(context, HexDecryptUtils.decrypt(new byte[]{}, 198), null, DB_VERSION);
        }

        /**
         * Runs a single statement the first time the file is created; later opens skip it.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(HexDecryptUtils.decrypt(new byte[]{}, 29));
        }

        /**
         * Called only when DB_VERSION is higher than the stored version. Since the body is empty,
         * existing tables are left as they are.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
