/*
 * Runs as a task that deletes stored events older than a cutoff from the EventStore's database. It
 * locks the store's DB helper, computes the cutoff as the start of the day seven days back, and
 * queries with a where clause bound to that timestamp. The delete, using the same clause, runs
 * only when the query returns rows. In debug mode it then logs the store's count. Any exception is
 * caught and logged, and the cursor is closed in finally.
 */
package com.xiaomi.onetrack.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger2;

import java.util.Calendar;

public class OldEventCleaner implements Runnable {

    public final EventStore manager;

    public OldEventCleaner(EventStore manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // Holding the helper's monitor across both the query and the delete keeps other code that
        // locks the same helper from running in between.
        synchronized (EventStore.getDbHelper(manager)) {
            Cursor cursor = null;
            try {
                // remove entries older than 7 days
                SQLiteDatabase nativeWritableDB = EventStore.getDbHelper(manager).getWritableDatabase();
                Calendar keepGoing = Calendar.getInstance();
                keepGoing.setTimeInMillis(System.currentTimeMillis());

                int dateInterval = 7;
                // 删除超过 dateInterval 天的数据
                keepGoing.set(Calendar.DAY_OF_YEAR, keepGoing.get(Calendar.DAY_OF_YEAR) - dateInterval);
                // Hour, minute and second are zeroed but milliseconds are not, so a run at
                // 15:42:10.250 gives a cutoff of 00:00:00.250 on that day.
                keepGoing.set(Calendar.HOUR_OF_DAY, 0);
                keepGoing.set(Calendar.MINUTE, 0);
                keepGoing.set(Calendar.SECOND, 0);
                long timestamp = keepGoing.getTimeInMillis();
                String where = Base64DecryptUtils.decrypt(new byte[]{}, 12);
                String[] whereValues = {Long.toString(timestamp)};
                // check if we got any results
                cursor = nativeWritableDB.query(HexDecryptUtils.decrypt(new byte[]{}, 202), new String[]{}, where, whereValues, null, null, HexDecryptUtils.decrypt(new byte[]{}, 136));
                // The query serves only to test whether any row matches. With a count of zero, the
                // delete is skipped.
                if (cursor.getCount() != 0) {
                    // delete old DBEvents
                    int rows = nativeWritableDB.delete(Base64DecryptUtils.decrypt(new byte[]{}, 29), where, whereValues);

                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 190), HexDecryptUtils.decrypt(new byte[]{}, 214) + rows);
                }
                // manager.getCount() is only called when debug logging is on.
                if (Logger2.isDebug) {
                    // check DB size
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 46), HexDecryptUtils.decrypt(new byte[]{}, 74) + manager.getCount());
                }
            } catch (Exception e) {
                Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 121), Base64DecryptUtils.decrypt(new byte[]{}, 32) + e);
            } finally {
                // The cursor is still null if getWritableDatabase or query threw.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }
}
