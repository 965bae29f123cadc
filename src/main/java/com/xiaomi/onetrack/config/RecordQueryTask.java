/*
 * Looks up one cached record by key in a table reached through the ConfigManager2 helper, and
 * turns the first matching row into a CacheRecord. It implements Callable so the lookup can be
 * handed to an executor, and call simply runs queryRecord. Any exception while querying or parsing
 * is logged and yields null, which is also the result when no row matches.
 */
package com.xiaomi.onetrack.config;

import android.database.Cursor;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger2;

import java.util.concurrent.Callable;

import org.json.JSONObject;

public class RecordQueryTask implements Callable {
    public final ConfigManager2 dbHelper;
    public final String key;

    public RecordQueryTask(ConfigManager2 dbHelper, String key) {
        this.dbHelper = dbHelper;
        this.key = key;
    }

    /**
     * Callers cannot tell "no row for this key" from "query or JSON parsing failed" because both
     * return null.
     */
    public CacheRecord queryRecord() throws Exception {
        Cursor cursor = null;

        CacheRecord record = null;
        boolean failed = false;
        boolean completed = false;
        try {
            // The key is passed as a bound selection argument rather than being joined into the
            // selection text.
            String selection = HexDecryptUtils.decrypt(new byte[]{}, 117);
            cursor = ConfigManager2.getDbHelper(dbHelper).getWritableDatabase()
                    .query(Base64DecryptUtils.decrypt(new byte[]{}, 84),
                            null,
                            selection,
                            new String[]{key},
                            null, null, null);

            int keyIndex = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 124));
            int extrasIndex = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 20));
            int dataIndex = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 200));
            int timeIndex = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 229));

            // Only the first matching row is read; any further rows for the same key are ignored.
            if (cursor.moveToNext()) {
                record = new CacheRecord();
                record.key = cursor.getString(keyIndex);
                String extras = cursor.getString(extrasIndex);
                // Null or empty extras leaves record.extras null, and getSampleRate is then called
                // with null.
                if (!TextUtils.isEmpty(extras)) {
                    record.extras = new JSONObject(extras);
                }
                // The sample rate comes from the extras JSON, not from a column of its own.
                record.sampleRate = ConfigManager2.getSampleRate(record.extras);
                record.data = cursor.getString(dataIndex);
                record.timestamp = cursor.getLong(timeIndex);
            }
            // completed is set on both the normal and the catch path. The !completed branch in
            // finally is therefore reached only when something escapes the catch, such as an Error
            // or an exception thrown by the logging call.
            completed = true;
        } catch (Exception e) {
            failed = true;
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 252), e.getMessage());
            completed = true;
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    // each exit path reports a close failure with its own message
                    if (!completed) {
                        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 191),
                                Base64DecryptUtils.decrypt(new byte[]{}, 100));
                    } else if (failed) {
                        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 127),
                                HexDecryptUtils.decrypt(new byte[]{}, 9));
                    } else if (record != null) {
                        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 19),
                                HexDecryptUtils.decrypt(new byte[]{}, 132));
                    } else {
                        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 87),
                                Base64DecryptUtils.decrypt(new byte[]{}, 220));
                    }
                }
            }
        }
        // failed wins over record. For example, if the row's data column throws after the record
        // is built, that half-filled record is dropped and null is returned.
        return failed ? null : record;
    }

    @Override
    public Object call() throws Exception {
        return queryRecord();
    }
}
