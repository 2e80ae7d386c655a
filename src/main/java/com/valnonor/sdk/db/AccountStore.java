/*
 * Keeps one row per username in a SQLite table and orders recency by the autoincrement _id. Saving
 * replaces the row and gives it a new, higher _id, and getLastUser reads the highest. One helper
 * is kept per application context, and every data method is synchronized on it.
 */
package com.valnonor.sdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valnonor.sdk.domain.ValnonorUserInfo;

/** The accounts that logged in on this device (SQLite), the one used last first. */
public class AccountStore extends SQLiteOpenHelper {
    private static final String DB_NAME = "valnonor_accounts.db";
    private static final String TABLE = "account";
    private static AccountStore instance;
    private Context appContext;

    private AccountStore(Context context) {
        super(context, DB_NAME, null, 1);
    }

    public static synchronized AccountStore getInstance(Context context) {
        Context app = context.getApplicationContext();
        // Compared by identity, so a different application context gets a new helper. appContext
        // is set here because the constructor doesn't store it.
        if (instance == null || instance.appContext != app) {
            instance = new AccountStore(app);
            instance.appContext = app;
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The UNIQUE constraint on username is what makes CONFLICT_REPLACE in saveUser replace a
        // row instead of adding a second one.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " username TEXT NOT NULL UNIQUE, password TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized boolean hasUser(String username) {
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"_id"}, "username = ?",
                new String[]{username}, null, null, null);
        try {
            // True when at least one row has that username.
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /** Saves the account as the one used last. */
    public synchronized void saveUser(String username, String password) {
        ContentValues values = new ContentValues();
        values.put("username", username);
        values.put("password", password);
        // REPLACE deletes the old row and inserts a new one, so AUTOINCREMENT gives it a new _id.
        // Saving a (id 1), then b (id 2), then a again gives a id 3, and getLastUser returns a.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized void deleteUser(String username) {
        // Deleting a name that isn't stored removes nothing.
        getWritableDatabase().delete(TABLE, "username = ?", new String[]{username});
    }

    /** The account saved last, or null when none is stored. */
    public synchronized ValnonorUserInfo getLastUser() {
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"username", "password"},
                null, null, null, null, "_id DESC", "1");
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            ValnonorUserInfo user = new ValnonorUserInfo();
            user.username = cursor.getString(0);
            user.password = cursor.getString(1);
            return user;
        } finally {
            cursor.close();
        }
    }
}
