/*
 * Creates the message table when the database file is first made; a version change runs nothing in
 * onUpgrade.
 */
package com.talveno.doctor.utils.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the pushed messages table: each message's key, text, send time and customData.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // key is quoted so SQLite reads it as a column name rather than a keyword; IF NOT EXISTS
        // makes running this again harmless.
        db.execSQL("CREATE TABLE IF NOT EXISTS message (\"key\" TEXT, messageText TEXT, sendTime TEXT, customData TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
