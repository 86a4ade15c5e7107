/*
 * Opens the blacklist SQLite database for writing as soon as an instance is built, and keeps the
 * handle in a field other classes in this package can reach.
 */
package com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.callannouncer;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public final class BlacklistDatabase {

    private BlacklistDbHelper dbHelper;
    SQLiteDatabase database;

    public BlacklistDatabase(Context context) {

        dbHelper = new BlacklistDbHelper(context);
        database = dbHelper.getWritableDatabase();

    }

}
