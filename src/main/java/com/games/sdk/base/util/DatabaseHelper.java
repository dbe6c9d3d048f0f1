/*
 * Opens one SQLite database, sdk_orders.db at version 1, with a Samsung and a Google order table,
 * and wraps its insert, query and delete calls. The single static instance is made by init and
 * handed out by getInstance, which returns null until init has run.
 */
package com.games.sdk.base.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SDK's local order store: Samsung orders in "samsungorder", Google orders in "googleorder".
 * The SDK's caller hands it a Context once with init before getInstance is used.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	private static DatabaseHelper instance;

	private DatabaseHelper(Context context) {
		super(context, "sdk_orders.db", null, 1);
	}

	public static void init(Context context) {
		// Holding the application context instead of the given one lets the instance outlive the
		// caller's Activity; calling init again replaces the instance.
		instance = new DatabaseHelper(context.getApplicationContext());
	}

	public static DatabaseHelper getInstance() {
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE samsungorder (orderid TEXT PRIMARY KEY, samsung_product_info TEXT, status TEXT, createtime INTEGER, ext1 TEXT, ext2 TEXT)");
		db.execSQL("CREATE TABLE googleorder (orderid TEXT PRIMARY KEY, google_product_info TEXT, signature TEXT, status TEXT, createtime INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public long insert(String table, ContentValues values) {
		// Returns the new row id, or -1 when SQLite rejects the row, for example a second row with
		// an orderid that is already stored.
		return getWritableDatabase().insert(table, null, values);
	}

	public Cursor query(String table, String[] columns, String selection, String[] selectionArgs) {
		// Every query sorts ascending by createtime, so callers get rows oldest first on either
		// table.
		return getReadableDatabase().query(table, columns, selection, selectionArgs, null, null, "createtime");
	}

	public int delete(String table, String whereClause, String[] whereArgs) {
		// Returns the number of rows removed, 0 when nothing matched.
		return getWritableDatabase().delete(table, whereClause, whereArgs);
	}
}
