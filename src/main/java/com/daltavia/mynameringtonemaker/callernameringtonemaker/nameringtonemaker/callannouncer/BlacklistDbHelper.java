/*
 * Defines the call_blocker.db schema at version 1: a single blacklist table holding autoincrement
 * ids and non-null phone number strings.
 */
package com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.callannouncer;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class BlacklistDbHelper extends SQLiteOpenHelper {

	public BlacklistDbHelper(Context context) {
		super(context, "call_blocker.db", null, 1);
	}

	@Override
	public final void onCreate(SQLiteDatabase database) {
		database.execSQL("create table blacklist( id  integer primary key autoincrement, phone_number  text not null);");
	}

	/**
	 * No upgrade steps exist, so raising the version passed to super would leave the existing
	 * table as it is.
	 */
	@Override
	public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
	}

}
