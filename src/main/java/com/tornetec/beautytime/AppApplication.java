/*
 * Holds process-wide state for the app. It registers a cache manager, an API client and the
 * preferences wrapper under string keys; the overridden getSystemService serves these before
 * falling back to the platform. It also keeps lazily filled statics for the screen size, the image
 * folder and the local broadcast manager. Synchronized methods insert, delete, list, look up and
 * count rows in the favourites table mygirlstar, sharing the db field. onCreate must run first,
 * since it sets AppContext, which the static helpers read, and creates the database helper those
 * methods use.
 */
package com.tornetec.beautytime;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.tornetec.beautytime.api.SodaoApi;
import com.tornetec.beautytime.api.SodaoHttpClient;
import com.tornetec.beautytime.bean.GirlTime;
import com.tornetec.beautytime.cache.CacheManage;
import com.tornetec.beautytime.dbhelper.GirlTimeStarDB;
import com.tornetec.beautytime.util.DensityUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class AppApplication extends Application {

	public static final String TAG = "AppContext";

	/**
	 * Set once in onCreate; every favourites method gets its database through this helper, and
	 * closeDB closes it.
	 */
	private static GirlTimeStarDB girlTimedatabase; // 女生收藏数据库

	private static LocalBroadcastManager mLocalBroadcastManager;

	/**
	 * Reassigned by each favourites method to the helper's writable database; the synchronized
	 * modifiers keep one of those methods from swapping it while another is using it.
	 */
	private SQLiteDatabase db = null;

	/**
	 * Keyed by the names getSystemService accepts; filled in onCreate and emptied in onTerminate.
	 */
	private HashMap<String, Object> serviceMap;// 存放各种service

	private static String storeDir; // 存储图片的地址存放

	private static int widthPixels; //屏幕像素宽
	private static int heightPixels;//屏幕像素高

	// 获取屏幕像素宽
	public static int getWidthPixels() {
		// Both sizes are filled together on the first call, so a later getImageHeighPixels reuses
		// them; this needs AppContext, which onCreate sets.
		if (widthPixels == 0) {
			WindowManager wm = (WindowManager) AppContext.getContext()
					.getSystemService(Context.WINDOW_SERVICE);
			DisplayMetrics dm = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(dm);
			widthPixels = dm.widthPixels;
			heightPixels = dm.heightPixels;
		}
		return widthPixels;
	}
	
	/**
	 * 获取屏幕像素高，去掉头部上部
	 */
	public static int getImageHeighPixels() {
		if (heightPixels == 0) {
			WindowManager wm = (WindowManager) AppContext.getContext()
					.getSystemService(Context.WINDOW_SERVICE);
			DisplayMetrics dm = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(dm);
			widthPixels = dm.widthPixels;
			heightPixels = dm.heightPixels;
		}
		// Precedence groups this as heightPixels == 0 ? widthPixels : (heightPixels minus 187 dp
		// in pixels), so the width is used only while the height is still unknown.
		return heightPixels == 0 ? widthPixels : heightPixels
				- DensityUtil.dip2px(AppContext.getContext(), 187.0F);
	}

	/*
	 * 获取图片存储路径
	 */
	public static String getImageDir() {
		if (storeDir == null) {
			File f = Environment.getExternalStorageDirectory();
			if (f != null) {
				StringBuffer sb = new StringBuffer();
				// Builds a hidden folder under the external storage root, with a trailing slash so
				// callers can append a file name; the path is cached whether or not mkdir
				// succeeded, and stays null while no storage directory is returned.
				sb.append(f.getPath()).append("/.BeautyTime/");
				f = new File(sb.toString());

				if (!f.exists()) {
					f.mkdir();
				}
				storeDir = sb.toString();
			}
		}
		return storeDir;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		girlTimedatabase = GirlTimeStarDB.getHelper(this);
		// AppContext must be set before any static helper here or Preferences.getInstance runs,
		// because they all read it.
		AppContext.setContext(getApplicationContext());
		CacheManage cacheManage = new CacheManage(this);
		SodaoApi api = new SodaoApi(new SodaoHttpClient());
		Preferences mPrefs = new Preferences(this);
		// Only these three keys are answered from the map; every other key goes to the platform.
		serviceMap = new HashMap<String, Object>();
		serviceMap.put("com.tornetec.beautytime.service.cachemanage", cacheManage);
		serviceMap.put("com.tornetec.beautytime.api.sodaoapi", api);
		serviceMap.put(Preferences.PREFERENCES_SERVICE, mPrefs);
	}

	/*
	 * 重置cacheManage
	 */
	public synchronized void resetCacheManage() {
		CacheManage cacheManage = new CacheManage(this);
		// Replaces the registered cache manager with a new one; callers that kept the old instance
		// still hold it.
		serviceMap.put("com.tornetec.beautytime.service.cachemanage", cacheManage);
	}

	@Override
	public Object getSystemService(String key) {
		return serviceMap.containsKey(key) ? serviceMap.get(key) : super
				.getSystemService(key);
	}

	// 进程内广播发送
	public static void sendProcessBroadcast(Intent intent) {
		// Created on first use from the application context; broadcasts sent this way reach only
		// receivers in this process.
		if (mLocalBroadcastManager == null) {
			mLocalBroadcastManager = LocalBroadcastManager
					.getInstance(AppContext.getContext());
		}
		mLocalBroadcastManager.sendBroadcast(intent);
	}

	// 进程内广播注册
	public static void registerProcessReceiver(BroadcastReceiver mReceiver,
			IntentFilter filter) {
		if (mLocalBroadcastManager == null) {
			mLocalBroadcastManager = LocalBroadcastManager
					.getInstance(AppContext.getContext());
		}
		mLocalBroadcastManager.registerReceiver(mReceiver, filter);
	}

	// 进程内广播反注册
	public static void unregisterProcessReceiver(BroadcastReceiver mReceiver) {
		if (mLocalBroadcastManager == null) {
			mLocalBroadcastManager = LocalBroadcastManager
					.getInstance(AppContext.getContext());
		}
		mLocalBroadcastManager.unregisterReceiver(mReceiver);
	}

	/**
	 * 关闭数据库
	 */
	public static void closeDB() {
		// Does nothing when onCreate has not yet created the helper.
		if (girlTimedatabase != null)
			girlTimedatabase.close();
	}

	/**
	 * 检测网络是否连接
	 */
	public boolean isNetworkConnected() {
		// Goes through the overridden getSystemService, which passes this key to the platform; a
		// network that is still connecting also counts as connected.
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		return ni != null && ni.isConnectedOrConnecting();
	}

	/**
	 * 检测SDCard是否可用
	 */
	public boolean checkSDCard() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	public PackageInfo getPackageInfo() {
		PackageInfo info = null;
		try {
			info = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace(System.err);
		}
		// Never returns null: a failed lookup yields an empty PackageInfo with default field
		// values.
		if (info == null)
			info = new PackageInfo();
		return info;
	}

	/**
	 * 添加收藏时钟美女信息
	 * 
	 * @param girlTime
	 * @return 1 成功, 2 已收藏, -1 出错
	 */
	public synchronized int addGirlTime(GirlTime girlTime) {
		int temp = 1;
		db = girlTimedatabase.getWritableDatabase();
		try {
			String sql = "insert into mygirlstar (_id, realname, username, birthday, height, job, takeCity, bigPigUrl, smallPigUrl, shareUrl) values (?,?,?,?,?,?,?,?,?,?)";
			Object[] bindArgs = { girlTime.getPid(), girlTime.getRealname(),
					girlTime.getUsername(), girlTime.getBirthday(),
					girlTime.getHeight(), girlTime.getJob(),
					girlTime.getTakeCity(), girlTime.getBigPigUrl(),
					girlTime.getSmallPigUrl(), girlTime.getShareUrl() };
			// Binds the ten fields in the listed column order; the time column used for sorting is
			// not set here.
			db.execSQL(sql, bindArgs);
		} catch (SQLiteConstraintException e) {
			temp = 2;
		} catch (SQLException e) {
			temp = -1;
			e.printStackTrace();
			Log.e(TAG, "时钟美女收藏出错");
		} finally {
			db.close();
		}
		return temp;
	}

	/**
	 * 删除时钟美女信息
	 * 
	 * @param pid
	 */
	public synchronized boolean deleteGirlTime(String pid) {
		boolean temp = true;
		db = girlTimedatabase.getWritableDatabase();
		try {
			String sql = "delete from mygirlstar where _id = ?";
			Object[] bindArgs = { pid };
			db.execSQL(sql, bindArgs);
		} catch (SQLException e) {
			e.printStackTrace();
			temp = false;
			Log.e(TAG, "删除收藏时钟美女信息出错");
		} finally {
			db.close();
		}
		return temp;
	}

	/**
	 * 获得收藏的时钟美女列表
	 */
	public synchronized ArrayList<GirlTime> getGrilTimeList() {
		ArrayList<GirlTime> girltimeList = new ArrayList<GirlTime>();
		// Both list methods close only the cursor and leave the database open, unlike the add,
		// delete, lookup and count methods.
		db = girlTimedatabase.getWritableDatabase();
		// time is selected only to order the rows newest first; each result carries just the pid
		// and the small picture URL.
		String sql = "SELECT _id, smallPigUrl,time FROM mygirlstar order by time desc ";
		Cursor c = null;
		GirlTime girltime;
		try {
			c = db.rawQuery(sql, null);
			if (c != null) {
				while (c.moveToNext()) {
					girltime = new GirlTime();
					// _id is read as an int and turned back into text, so a stored 42 comes back
					// as the pid "42".
					girltime.setPid(String.valueOf(c.getInt(0)));
					girltime.setSmallPigUrl(c.getString(1));
					girltimeList.add(girltime);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "从数据库中查询时钟美女收藏列表出错");
		} finally {
			if (c != null)
				c.close();
		}
		return girltimeList;
	}

	/**
	 * 获得收藏的时钟美女详情列表
	 */
	public synchronized ArrayList<GirlTime> getGrilTimeDetailList() {
		ArrayList<GirlTime> girltimeList = new ArrayList<GirlTime>();
		db = girlTimedatabase.getWritableDatabase();
		String sql = "SELECT _id, realname, username, birthday, height, job, takeCity, bigPigUrl, smallPigUrl, shareUrl FROM mygirlstar order by time desc ";
		Cursor c = null;

		try {
			c = db.rawQuery(sql, null);
			if (c != null) {
				while (c.moveToNext()) {
					GirlTime girltime = new GirlTime(
							String.valueOf(c.getInt(0)), // pid
							c.getString(1), // realname
							c.getString(2), // username
							c.getString(3), // birthday
							c.getString(4), // height
							c.getString(5), // job
							c.getString(6), // takeCity
							c.getString(7), // bigPigUrl
							c.getString(8), // smallPigUrl
							c.getString(9)); // shareUrl
					girltimeList.add(girltime);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "从数据库中查询时钟美女收藏列表出错");
		} finally {
			if (c != null)
				c.close();
		}
		return girltimeList;
	}

	/**
	 * 根据时钟美女的pid获取详情
	 * 
	 * @param pid
	 */
	public synchronized GirlTime getGirlTimeDetailByPid(String pid) {
		GirlTime girltime = null;
		db = girlTimedatabase.getWritableDatabase();
		try {
			// select * relies on the table's first ten columns matching the order passed to the
			// GirlTime constructor.
			String sql = "select * from mygirlstar where _id = ?";
			String[] selectionArgs = { pid };
			Cursor c = db.rawQuery(sql, selectionArgs);
			if (c != null) {
				if (c.moveToNext()) {
					girltime = new GirlTime(String.valueOf(c.getInt(0)), // pid
							c.getString(1), // realname
							c.getString(2), // username
							c.getString(3), // birthday
							c.getString(4), // height
							c.getString(5), // job
							c.getString(6), // takeCity
							c.getString(7), // bigPigUrl
							c.getString(8), // smallPigUrl
							c.getString(9)); // shareUrl
				}
				c.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "根据pid从数据库中获取时钟美女详情出错");
		} finally {
			db.close();
		}
		// null when no row has this _id or the query failed.
		return girltime;
	}

	/**
	 * 验证女生是不是已经是我的女神
	 * 
	 * @param pid
	 */
	public synchronized int checkGirlIsStar(String pid) {
		int result;
		db = girlTimedatabase.getWritableDatabase();
		try {
			String sql = "select count(_id) from mygirlstar where _id = ?";
			String[] selectionArgs = { pid };
			Cursor cursor = db.rawQuery(sql, selectionArgs);
			if (cursor != null) {
				cursor.moveToFirst();
				// A count without GROUP BY yields one row, so moveToFirst succeeds; the result is
				// the number of rows with this _id, and 0 when there are none or on any error.
				result = cursor.getInt(0);
				cursor.close();
			} else {
				result = 0;
			}
		} catch (Exception e) {
			result = 0;
			e.printStackTrace();
		} finally {
			db.close();
		}
		return result;
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		// Clears the registered services and AppContext, after which getSystemService answers only
		// platform keys.
		serviceMap.clear();
		AppContext.setContext(null);
	}
}
