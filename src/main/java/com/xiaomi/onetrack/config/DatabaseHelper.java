/*
 * A SQLiteOpenHelper at schema version 1. The database name and the single creation statement are
 * decoded constants, and the DB_FIELD constants are all null.
 */
package com.xiaomi.onetrack.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DB_FIELD_A = null;
    public static final String DB_FIELD_B = null;
    public static final String DB_FIELD_C = null;
    public static final String DB_FIELD_D = null;
    public static final String DB_FIELD_E = null;
    public static final String DB_FIELD_F = null;
    public static final String DB_FIELD_G = null;
    public static final String DB_FIELD_H = null;
    private static final String LOG_TAG = null;
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade, which has no migration steps.
     */
    private static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {

        super(context, HexDecryptUtils.decrypt(new byte[]{}, 96), null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sQLiteDatabase) {
        // Runs only when the database file does not exist yet, so the schema is created once per
        // install.
        sQLiteDatabase.execSQL(Base64DecryptUtils.decrypt(new byte[]{}, 161));
        Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 223), HexDecryptUtils.decrypt(new byte[]{}, 163));
    }

    @Override
    public void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
    }
}
