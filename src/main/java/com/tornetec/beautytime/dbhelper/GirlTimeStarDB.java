/*
 * Opens the favourites database and creates its single table on first use. Column indexes run _id
 * 0, realname 1, username 2, birthday 3, height 4, job 5, takeCity 6, bigPigUrl 7, smallPigUrl 8,
 * shareUrl 9, time 10.
 */
package com.tornetec.beautytime.dbhelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 收藏的时钟美女数据库. AppApplication reads "select *" by column index, so the columns keep
 * this order; time is set on insert for "order by time desc".
 */
public class GirlTimeStarDB extends SQLiteOpenHelper {

	private static final String DB_NAME = "girltimestar.db";
	private static final int DB_VERSION = 1;

	private GirlTimeStarDB(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	/**
	 * AppApplication.onCreate takes the one helper of the app's run.
	 */
	public static GirlTimeStarDB getHelper(Context context) {
		return new GirlTimeStarDB(context);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// time defaults to the moment of the insert as a fractional Julian day, so rows inserted
		// later sort higher.
		db.execSQL("create table mygirlstar (_id integer primary key, realname text, username text, birthday text, height text, job text, takeCity text, bigPigUrl text, smallPigUrl text, shareUrl text, time real default (julianday('now')))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
