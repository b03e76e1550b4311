/*
 * SQLite helper for the download request database at schema version 1; its constructor opens one
 * writable handle that callers share through the database field.
 */
package com.huawei.hms.videoeditor.ui.async;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database of download requests: the download_request table.
 */
public class RequestStore extends SQLiteOpenHelper {
    public final SQLiteDatabase database;

    public RequestStore(Context context) {
        super(context, "download_request.db", null, 1);
        // Opening the handle here runs onCreate on first use, so the table exists before any
        // caller reaches database.
        database = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // requestId is the primary key, so each request has at most one row, and state holds the
        // enum name.
        db.execSQL("CREATE TABLE download_request (requestId INTEGER PRIMARY KEY, manager TEXT, state TEXT)");
    }

    /**
     * Empty, so raising the version number leaves existing tables as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
