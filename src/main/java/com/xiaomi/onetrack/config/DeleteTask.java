/*
 * A Runnable that deletes the rows of one table in the store's database that match key, and prints
 * any failure instead of rethrowing it.
 */
package com.xiaomi.onetrack.config;

import android.database.sqlite.SQLiteDatabase;

import com.android.lib.string.decrypt.HexDecryptUtils;

public class DeleteTask implements Runnable {
    public final String key;
    public final ConfigManager2 store;

    public DeleteTask(ConfigManager2 store, String key) {
        this.key = key;
        this.store = store;
    }

    @Override
    public void run() {
        try {
            SQLiteDatabase writableDatabase = ConfigManager2.getDbHelper(store).getWritableDatabase();
            StringBuilder deleteCondition = new StringBuilder();
            deleteCondition.append(HexDecryptUtils.decrypt(new byte[]{}, 188));
            // key is bound as the only selection argument, so the decoded condition must contain
            // exactly one placeholder.
            writableDatabase.delete(HexDecryptUtils.decrypt(new byte[]{}, 198), deleteCondition.toString(), new String[]{key});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
