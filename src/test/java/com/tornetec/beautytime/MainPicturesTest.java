/*
 * Tests for the main picture pager: the first load and how its text is shown, loading older
 * pictures while paging back, the stop at midnight, the city picker, and the toasts when the
 * server is down. loadedMain starts MemuActivity and waits until the pager holds the expected
 * count and the empty progress view is hidden. info joins five text fields so that one assertion
 * checks a whole page. Tests that switch servers change the system property beautytime.api.url and
 * put it back in finally, so later tests reach the usual stub.
 */
package com.tornetec.beautytime;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tornetec.beautytime.activity.CityActivity;
import com.tornetec.beautytime.activity.MemuActivity;
import com.tornetec.beautytime.adapter.CityListViewAdapter;
import com.tornetec.beautytime.bean.City;
import com.tornetec.beautytime.view.MyViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.Arrays;

import stubserver.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class MainPicturesTest extends TestSupport {
	/**
	 * count is 9 with the usual stub and 6 with the midnight one; the progress check makes sure
	 * loading has really ended and the adapter is not merely filled.
	 */
	private static MemuActivity loadedMain(int count) {
		MemuActivity main = Robolectric.buildActivity(MemuActivity.class).setup().get();
		MyViewPager pager = (MyViewPager) main.findViewById(R.id.p_viewpager);
		TestSupport.waitFor(() -> pager.getAdapter().getCount() == count
				&& main.findViewById(R.id.emptyProgress).getVisibility() == View.GONE);
		return main;
	}

	private static String info(Activity a) {
		StringBuilder sb = new StringBuilder();
		for (int id : new int[] { R.id.girlname, R.id.birthday, R.id.takecity, R.id.height, R.id.job }) {
			// The separator goes in only once something has been appended, giving "a|b|c|d|e" with
			// no leading bar.
			sb.append(sb.length() > 0 ? "|" : "").append(((TextView) a.findViewById(id)).getText());
		}
		return sb.toString();
	}

	// 12:22..12:30 loaded, newest shown; height/job display rules on 12:30, 12:29, 12:28.
	@Test
	public void firstLoadShowsNewestWithDisplayRules() {
		MemuActivity main = loadedMain(9);
		MyViewPager pager = (MyViewPager) main.findViewById(R.id.p_viewpager);
		// The newest picture sits last, at index 8 of 9.
		assertEquals(8, pager.getCurrentItem());
		assertEquals("周静怡|1994-07-30|美女时钟|170cm|保密", info(main));
		pager.setCurrentItem(7, false);
		assertEquals("赵雅婷|1991-02-14|美女时钟|162cm|国际贸易公司市", info(main));
		pager.setCurrentItem(6, false);
		assertEquals("王梦瑶|1988-11-23|美女时钟|保密|护士", info(main));
	}

	// A swipe released at index 1 prepends 12:12..12:21 and stays on 12:22.
	@Test
	public void pagingToIndexOneLoadsOlderPictures() {
		MemuActivity main = loadedMain(9);
		MyViewPager pager = (MyViewPager) main.findViewById(R.id.p_viewpager);
		pager.setCurrentItem(1, false);
		assertEquals("周静怡", ((TextView) main.findViewById(R.id.girlname)).getText().toString());
		// The listener is called directly with 2, the ViewPager SETTLING state, as a swipe
		// released on index 1 would report.
		pager.listener.onPageScrollStateChanged(2);
		TestSupport.waitFor(() -> pager.getAdapter().getCount() == 19
				&& main.findViewById(R.id.emptyProgress).getVisibility() == View.GONE);
		// Ten older pictures now sit before the nine already loaded (9 + 10 = 19), so the current
		// index moves to 10, the first of the original nine.
		assertEquals(10, pager.getCurrentItem());
		assertEquals("赵雅婷|1991-02-14|美女时钟|162cm|国际贸易公司市", info(main));
		pager.setCurrentItem(9, false);
		assertEquals("王梦瑶", ((TextView) main.findViewById(R.id.girlname)).getText().toString());
		pager.setCurrentItem(0, false);
		assertEquals("林晓雨", ((TextView) main.findViewById(R.id.girlname)).getText().toString());
	}

	// When the first loaded picture is 00:00 nothing older is asked for.
	@Test
	public void pagingStopsAtMidnight() {
		String url = System.getProperty("beautytime.api.url");
		StubApiServer midnight = TestSupport.startServer("2026-12-16T00:05:30");
		try {
			// Six pictures are loaded, one per minute from 00:00 to 00:05, so the newest is at
			// index 5.
			MemuActivity main = loadedMain(6);
			MyViewPager pager = (MyViewPager) main.findViewById(R.id.p_viewpager);
			assertEquals(5, pager.getCurrentItem());
			pager.setCurrentItem(1, false);
			pager.listener.onPageScrollStateChanged(2);
			// The refusal toast is shown at once and the progress view stays hidden, because no
			// request is made.
			assertEquals("只能看到当日00:00以后的美女", ShadowToast.getTextOfLatestToast());
			assertEquals(View.GONE, main.findViewById(R.id.emptyProgress).getVisibility());
			TestSupport.waitFor(() -> true);
			// The count is still 6 and the index still 1, so nothing was prepended.
			assertEquals(6, pager.getAdapter().getCount());
			assertEquals(1, pager.getCurrentItem());
		} finally {
			midnight.stop();
			System.setProperty("beautytime.api.url", url);
		}
	}

	// The city name opens CityActivity; a pick is saved and returned; back button and key close.
	// The one-argument adapter fills from setListItems.
	@Test
	public void cityPickSavesAndReturnsIt() {
		MemuActivity main = loadedMain(9);
		main.findViewById(R.id.cityname).performClick();
		Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(CityActivity.class.getName(), request.getComponent().getClassName());

		CityActivity city = Robolectric.buildActivity(CityActivity.class, request).setup().get();
		ListView list = (ListView) city.findViewById(R.id.citylistview);
		// The stub's city list fills seven rows.
		TestSupport.waitFor(() -> list.getAdapter().getCount() == 7);
		assertEquals("美女时钟", ((TextView) city.findViewById(R.id.nowcityname)).getText().toString());
		View row = list.getAdapter().getView(2, null, list);
		assertEquals("北京", ((TextView) row.findViewById(R.id.cityname)).getText().toString());
		// This adapter is built with the one-argument constructor and never attached to the list;
		// it only shows that setListItems fills it.
		CityListViewAdapter filled = new CityListViewAdapter(city);
		filled.setListItems(Arrays.asList((City) list.getAdapter().getItem(2)));
		assertEquals(1, filled.getCount());
		list.performItemClick(row, 2, list.getAdapter().getItemId(2));
		// The pick is stored as "id&name" and sent back to the caller in the same form.
		assertEquals("24&北京", Preferences.getInstance().getPreferencesCityInfo());
		assertTrue(city.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(city).getResultCode());
		assertEquals("24&北京", shadowOf(city).getResultIntent().getStringExtra("ReturnCityInfo"));

		// The same request intent is reused to start new activities that are closed by the button
		// and by the back key.
		CityActivity byButton = Robolectric.buildActivity(CityActivity.class, request).setup().get();
		byButton.findViewById(R.id.backbtn).performClick();
		assertTrue(byButton.isFinishing());
		CityActivity byKey = Robolectric.buildActivity(CityActivity.class, request).setup().get();
		byKey.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(byKey.isFinishing());
	}

	// No server gives the main_notnet_data and network_not_nodata toasts.
	@Test
	public void serverDownShowsToasts() throws Exception {
		String url = System.getProperty("beautytime.api.url");
		int port;
		// Binding port 0 gets a free port; the socket closes at the end of the try, so nothing
		// listens there and connections are refused.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		System.setProperty("beautytime.api.url", "http://localhost:" + port);
		try {
			Robolectric.buildActivity(MemuActivity.class).setup();
			String noData = RuntimeEnvironment.getApplication().getString(R.string.main_notnet_data);
			TestSupport.waitFor(() -> noData.equals(ShadowToast.getTextOfLatestToast()));
			// CityActivity is started with no extras here.
			Robolectric.buildActivity(CityActivity.class).setup();
			String noCities = RuntimeEnvironment.getApplication().getString(R.string.network_not_nodata);
			TestSupport.waitFor(() -> noCities.equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			System.setProperty("beautytime.api.url", url);
		}
	}
}
