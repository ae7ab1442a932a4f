/*
 * Robolectric tests that drive AppApplication's favourites database, SodaoImageView with
 * CacheManage against the test server, UpdateConfigUtil lookups, the registered services and
 * in-process broadcasts. TestSupport supplies the server and waitFor. The image and broadcast
 * tests use waitFor to wait for work that finishes on other threads or later on the main looper.
 */
package com.tornetec.beautytime;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.tornetec.beautytime.api.SodaoApi;
import com.tornetec.beautytime.bean.GirlTime;
import com.tornetec.beautytime.cache.CacheManage;
import com.tornetec.beautytime.util.SharedPreferencesHelper;
import com.tornetec.beautytime.util.UpdateConfigUtil;
import com.tornetec.beautytime.view.SodaoImageView;
import com.tornetec.view.image.MD5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class AppServicesTest extends TestSupport {
	private static AppApplication app() {
		return (AppApplication) RuntimeEnvironment.getApplication();
	}

	/**
	 * The city, the four-digit time and the size go into fixed positions of a .png path under
	 * /img/ on the test server's port.
	 */
	private static String img(String city, String hhmm, String size) {
		return "http://localhost:" + server.getPort() + "/img/" + city + "-20261216-" + hhmm + "-" + size + ".png";
	}

	private static GirlTime girl(long pid, String name, String user, String birthday, String height, String job, String hhmm) {
		// The big URL doubles as the share URL, and every entry uses the same takeCity.
		return new GirlTime(String.valueOf(pid), name, user, birthday, height, job, "美女时钟",
				img("59", hhmm, "big"), img("59", hhmm, "small"), img("59", hhmm, "big"));
	}

	private static int resId(Drawable d) {
		// Reads the resource id Robolectric recorded for the drawable, or 0 when there is none, so
		// loading and fail drawables can be compared by id.
		return d == null ? 0 : shadowOf(d).getCreatedFromResId();
	}

	// Star database calls (collect, check, list newest first, detail, delete)
	@Test
	public void starDatabaseCollectsListsAndDeletes() throws Exception {
		AppApplication app = app();
		GirlTime older = girl(59504749L, "赵雅婷", "yating_zhao", "1991-02-14", "162", "国际贸易公司市场部经理", "1229");
		GirlTime newer = girl(59504750L, "周静怡", "jingyi", "1994-07-30", "170", "", "1230");
		assertEquals(1, app.addGirlTime(older));
		// A second add of the same pid is expected to return 2.
		assertEquals(2, app.addGirlTime(older));
		// The pause makes the newer row's insert time strictly later, so the newest-first order
		// checked below is fixed.
		Thread.sleep(20);
		assertEquals(1, app.addGirlTime(newer));
		assertEquals(1, app.checkGirlIsStar("59504749"));
		assertEquals(0, app.checkGirlIsStar("1000001"));

		ArrayList<GirlTime> list = app.getGrilTimeList();
		assertEquals(2, list.size());
		assertEquals("59504750", list.get(0).getPid());
		assertEquals(newer.getSmallPigUrl(), list.get(0).getSmallPigUrl());
		assertEquals("59504749", list.get(1).getPid());
		assertEquals(older.getSmallPigUrl(), list.get(1).getSmallPigUrl());

		GirlTime d = app.getGirlTimeDetailByPid("59504749");
		// All ten constructor fields must come back unchanged from the database.
		assertArrayEquals(new String[] { older.getPid(), older.getRealname(), older.getUsername(), older.getBirthday(),
				older.getHeight(), older.getJob(), older.getTakeCity(), older.getBigPigUrl(), older.getSmallPigUrl(),
				older.getShareUrl() }, new String[] { d.getPid(), d.getRealname(), d.getUsername(), d.getBirthday(),
				d.getHeight(), d.getJob(), d.getTakeCity(), d.getBigPigUrl(), d.getSmallPigUrl(), d.getShareUrl() });

		// After the delete, the star check and the detail lookup both report absence, and only the
		// newer row remains.
		assertTrue(app.deleteGirlTime("59504749"));
		assertEquals(0, app.checkGirlIsStar("59504749"));
		assertNull(app.getGirlTimeDetailByPid("59504749"));
		assertEquals(1, app.getGrilTimeList().size());
	}

	// SodaoImageView shows the downloaded picture and leaves it in the disk cache the share dialogs read
	@Test
	public void imageViewLoadsPictureIntoDiskCache() {
		final String url = img("59", "1230", "big");
		final SodaoImageView view = new SodaoImageView(app());
		view.setImageUrl(url, null, R.drawable.noloadimg, R.drawable.girl, 1);
		// The loading drawable is set synchronously, before the background load finishes.
		assertEquals(R.drawable.girl, resId(view.getDrawable()));
		TestSupport.waitFor(() -> resId(view.getDrawable()) != R.drawable.girl);
		assertTrue(view.getDrawable() instanceof BitmapDrawable);
		Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
		// 240 by 320 is the size of the picture the test server answers with.
		assertEquals(240, b.getWidth());
		assertEquals(320, b.getHeight());
		// The file name follows CacheManage's layout: the MD5 of the URL plus ".0".
		assertTrue(new File(CacheManage.getInstance().getCachePath(), MD5.getMD5(url) + ".0").isFile());
	}

	// Error path: a picture the server answers 404 ends with the fail drawable and no cache file
	@Test
	public void imageViewShowsFailDrawableOn404() {
		final String url = img("777", "1230", "big");
		final SodaoImageView view = new SodaoImageView(app());
		view.setImageUrl(url, null, R.drawable.noloadimg, R.drawable.girl, 1);
		TestSupport.waitFor(() -> resId(view.getDrawable()) != R.drawable.girl);
		assertEquals(R.drawable.noloadimg, resId(view.getDrawable()));
		// No file exists because the failed download's cache edit was aborted.
		assertFalse(new File(CacheManage.getInstance().getCachePath(), MD5.getMD5(url) + ".0").exists());
	}

	// UpdateConfigUtil lookups follow the stored values
	@Test
	public void configLookupsFollowStoredValues() {
		Context ctx = app().getApplicationContext();
		// The values are stored as strings, and the lookups parse them into an index, a code, a
		// name and a boolean.
		SharedPreferencesHelper.putValue(UpdateConfigUtil.CITYINDEX, "1", ctx);
		SharedPreferencesHelper.putValue(UpdateConfigUtil.AUTOUPDATE, "false", ctx);
		assertEquals(1, UpdateConfigUtil.getCityIndex(ctx));
		// Index 1 is expected to map to code 8 and to the name asserted below.
		assertEquals(Integer.valueOf(8), UpdateConfigUtil.getCityCode(ctx));
		assertEquals("合肥", UpdateConfigUtil.getCityName(ctx));
		assertFalse(UpdateConfigUtil.getAutoUpdate(ctx));
	}

	// Registered services, Preferences city, in-process broadcasts, image folder
	@Test
	public void appServicesBroadcastsAndImageFolder() {
		AppApplication app = app();
		// getInstance must return the very objects registered under these names, not new ones.
		assertSame(app.getSystemService("com.tornetec.beautytime.api.sodaoapi"), SodaoApi.getInstance());
		assertSame(app.getSystemService("com.tornetec.beautytime.service.cachemanage"), CacheManage.getInstance());
		assertSame(app.getSystemService(Preferences.PREFERENCES_SERVICE), Preferences.getInstance());
		assertNotNull(SodaoApi.getInstance());
		assertNotNull(CacheManage.getInstance());

		Preferences prefs = Preferences.getInstance();
		// The first read is expected to give the default city info; a value set afterwards must
		// then read back through a fresh getInstance.
		assertEquals("59&美女时钟", prefs.getPreferencesCityInfo());
		prefs.setPreferencesCityInfo("24&北京");
		assertEquals("24&北京", Preferences.getInstance().getPreferencesCityInfo());

		final AtomicInteger got = new AtomicInteger();
		BroadcastReceiver r = new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent i) {
				got.incrementAndGet();
			}
		};
		AppApplication.registerProcessReceiver(r, new IntentFilter("beautytime.test.PING"));
		AppApplication.sendProcessBroadcast(new Intent("beautytime.test.PING"));
		// Delivery is asynchronous, so the test waits for the counter instead of asserting at
		// once.
		TestSupport.waitFor(() -> got.get() == 1);
		AppApplication.unregisterProcessReceiver(r);
		AppApplication.sendProcessBroadcast(new Intent("beautytime.test.PING"));
		// Idling the main looper runs any pending delivery, so a count still at 1 shows the
		// unregistered receiver got nothing.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, got.get());

		String dir = AppApplication.getImageDir();
		// The image folder path ends with a slash, and the folder exists after the call.
		assertTrue(dir.endsWith("/.BeautyTime/"));
		assertTrue(new File(dir).isDirectory());
	}
}
