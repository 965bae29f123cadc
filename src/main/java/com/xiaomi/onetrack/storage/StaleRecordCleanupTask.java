/*
 * Removes database rows matched by a selection against a cutoff of midnight seven days ago, then
 * sets TrackSettings from the remaining event count. run holds the lock on the store's helper for
 * the whole operation. It queries with the cutoff and, only if rows match, deletes with the same
 * selection and logs the deleted row count. It then counts events through EventStore.getInstance()
 * and enables TrackSettings only when that count is zero. Exceptions are logged as warnings, and
 * the cursor is closed on every path.
 */
package com.xiaomi.onetrack.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.config.TrackSettings;
import com.xiaomi.onetrack.util.Logger2;

import java.util.Calendar;

public class StaleRecordCleanupTask implements Runnable {
    public final EventStore storage;

    public StaleRecordCleanupTask(EventStore eventStore) {
        this.storage = eventStore;
    }

    @Override
    public void run() {
        synchronized (EventStore.getHelper(this.storage)) {
            Cursor cursor = null;
            try {
                SQLiteDatabase writableDatabase = EventStore.getHelper(this.storage).getWritableDatabase();
                // Midnight seven days ago: records older than this are removed
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                // The Calendar is lenient, so on day 3 the value -4 rolls back into late December
                // of the previous year. Milliseconds are not cleared, so the cutoff keeps the
                // current millisecond within its second.
                calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - 7);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                long timeInMillis = calendar.getTimeInMillis();
                String selection = HexDecryptUtils.decrypt(new byte[]{}, 6);
                // The cutoff is passed as epoch milliseconds in string form, bound to the
                // selection's placeholder.
                String[] selectionArgs = {Long.toString(timeInMillis)};
                cursor = writableDatabase.query(HexDecryptUtils.decrypt(new byte[]{}, 223), new String[]{}, selection, selectionArgs, null, null, HexDecryptUtils.decrypt(new byte[]{}, 208));
                // The query only tests whether any rows match, with an empty projection. The
                // delete call returns the number of removed rows, which is what gets logged.
                if (cursor.getCount() != 0) {
                    Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 35), HexDecryptUtils.decrypt(new byte[]{}, 238) + writableDatabase.delete(HexDecryptUtils.decrypt(new byte[]{}, 166), selection, selectionArgs));
                }
                long count = EventStore.getInstance().count();
                // Enabled only when no events remain, for example a count of 0. Any positive count
                // disables it.
                TrackSettings.setEnabled(count == 0);
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 16), HexDecryptUtils.decrypt(new byte[]{}, 205) + count);
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                Logger2.warn(HexDecryptUtils.decrypt(new byte[]{}, 72), HexDecryptUtils.decrypt(new byte[]{}, 47) + e);
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Throwable th) {
                if (cursor != null) {
                    cursor.close();
                }
                throw th;
            }
        }
    }
}
