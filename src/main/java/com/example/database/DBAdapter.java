/*
 * Keeps a single SQLite table of date strings: the constructor only builds the open helper, open()
 * gets a writable database and creates the table on first use, and insertDate adds one row. open()
 * must come before insertDate, because db stays null until then.
 */
package com.example.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBAdapter {

	public static final String DATABASE_NAME = "fitness.db";
	public static final String TABLE_DATES = "dates";
	public static final String KEY_DATE = "date";
	private static final int DATABASE_VERSION = 1;

	private final DatabaseHelper helper;
	private SQLiteDatabase db;

	public DBAdapter(Context context) {
		helper = new DatabaseHelper(context);
	}

	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE " + TABLE_DATES
					+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + KEY_DATE
					+ " TEXT NOT NULL)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	public DBAdapter open() {
		db = helper.getWritableDatabase();
		return this;
	}

	public void close() {
		helper.close();
	}

	public long insertDate(String date) {
		ContentValues values = new ContentValues();
		values.put(KEY_DATE, date);
		// Returns the new row id, or -1 when SQLite rejects the row, for example a null date
		// against the NOT NULL column.
		return db.insert(TABLE_DATES, null, values);
	}

}
