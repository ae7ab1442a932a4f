/*
 * Tests for the starred pictures: the grid in MyStarActivity, the detail pager in
 * StarDetailActivity and the landscape adapters' bar toggling. Pictures are fetched from the stub
 * through SodaoApi and stored straight into AppApplication, so the order of store calls decides
 * what is newest. The detail tests check the current page, the text fields, the star icon, the
 * toasts, and the refresh broadcast that tells the grid to reload.
 */
package com.tornetec.beautytime;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornetec.beautytime.activity.MyStarActivity;
import com.tornetec.beautytime.activity.StarDetailActivity;
import com.tornetec.beautytime.adapter.ImageBrowserAdapter;
import com.tornetec.beautytime.adapter.IndexLandscapeAdapter;
import com.tornetec.beautytime.api.SodaoApi;
import com.tornetec.beautytime.bean.GirlTime;
import com.tornetec.beautytime.view.SodaoImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StarsTest extends TestSupport {
	/**
	 * Broadcast action that makes MyStarActivity reload its grid; StarDetailActivity sends it
	 * after each successful star change.
	 */
	static final String REFER = "com.tornetec.beautytime.activity.MyStarActivity.referf";
	private static AppApplication app() {
		return (AppApplication) RuntimeEnvironment.getApplication();
	}

	/**
	 * Fetches the n newest pictures for "59" and fails at once if the stub returns fewer.
	 */
	private static ArrayList<GirlTime> latest(int n) {
		ArrayList<GirlTime> list = SodaoApi.getInstance().getGirlTimeList("59", null, n, 0);
		assertEquals(n, list.size());
		return list;
	}

	/**
	 * addGirlTime gives 1 on success; the 5 ms pause keeps stores apart in time, which the
	 * newest-first order below depends on.
	 */
	private static void store(GirlTime g) throws Exception {
		assertEquals(1, app().addGirlTime(g));
		Thread.sleep(5);
	}

	/**
	 * Builds the row view anew with getView, clicks one of its three images, takes the started
	 * intent off the queue and returns its pid extra.
	 */
	private static String clickedPid(MyStarActivity a, GridView grid, int row, int img) {
		grid.getAdapter().getView(row, null, grid).findViewById(img).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(StarDetailActivity.class.getName(), next.getComponent().getClassName());
		return next.getStringExtra("pid");
	}

	private static StarDetailActivity detail(String pid) {
		Intent i = new Intent(app(), StarDetailActivity.class).putExtra("pid", pid);
		final StarDetailActivity d = Robolectric.buildActivity(StarDetailActivity.class, i).setup().get();
		final ViewPager pager = (ViewPager) d.findViewById(R.id.star_viewpager);
		// The adapter is set only after the stored pictures have loaded.
		TestSupport.waitFor(() -> pager.getAdapter() != null);
		return d;
	}

	private static String text(StarDetailActivity d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	private static int starImage(StarDetailActivity d) {
		return shadowOf(((ImageView) d.findViewById(R.id.l_starView)).getDrawable()).getCreatedFromResId();
	}

	// Grid of three a row, newest first, click opens detail, refer broadcast reloads, back closes.
	@Test
	public void myStarsShowsNewestFirstOpensDetailReloadsAndCloses() throws Exception {
		ArrayList<GirlTime> g = latest(5);
		for (int i = 0; i < 4; i++) {
			store(g.get(i));
		}
		final MyStarActivity a = Robolectric.buildActivity(MyStarActivity.class).setup().get();
		final GridView grid = (GridView) a.findViewById(R.id.citylistview);
		// Four stored pictures at three per row make two rows, the second with only img1 shown.
		TestSupport.waitFor(() -> grid.getAdapter().getCount() == 2);
		View row2 = grid.getAdapter().getView(1, null, grid);
		assertEquals(View.VISIBLE, row2.findViewById(R.id.img1).getVisibility());
		assertEquals(View.GONE, row2.findViewById(R.id.img2).getVisibility());
		assertEquals(View.GONE, row2.findViewById(R.id.img3).getVisibility());
		// Stored in order g0 to g3 and shown newest first: row 0 holds g3, g2, g1 and row 1 holds
		// g0.
		assertEquals(g.get(3).getPid(), clickedPid(a, grid, 0, R.id.img1));
		assertEquals(g.get(1).getPid(), clickedPid(a, grid, 0, R.id.img3));
		assertEquals(g.get(0).getPid(), clickedPid(a, grid, 1, R.id.img1));

		// After a fifth store the rows become g4, g3, g2 and g1, g0, so g0 moves to img2 of row 1.
		store(g.get(4));
		a.sendBroadcast(new Intent(REFER));
		final ListAdapter adapter = grid.getAdapter();
		TestSupport.waitFor(() -> adapter.getView(1, null, grid).findViewById(R.id.img2).getVisibility() == View.VISIBLE);
		assertEquals(g.get(4).getPid(), clickedPid(a, grid, 0, R.id.img1));
		assertEquals(g.get(0).getPid(), clickedPid(a, grid, 1, R.id.img2));

		a.findViewById(R.id.backbtn).performClick();
		assertTrue(a.isFinishing());
	}

	// Detail opens at the tapped picture (newest: index 0) with its info, uncollects and collects again, back closes.
	// Without the SD card, uncollecting goes on and collecting is refused.
	@Test
	public void starDetailOpensAtPictureTogglesStarAndCloses() throws Exception {
		ArrayList<GirlTime> g = latest(3);
		for (GirlTime t : g) {
			store(t);
		}
		// Stored in order g0, g1, g2, so the pager runs newest first: g2 is at index 0 and g1 at
		// index 1.
		StarDetailActivity newest = detail(g.get(2).getPid());
		assertEquals(0, ((ViewPager) newest.findViewById(R.id.star_viewpager)).getCurrentItem());
		assertEquals("周静怡", text(newest, R.id.girlname));
		assertEquals("170cm", text(newest, R.id.height));
		assertEquals("保密", text(newest, R.id.job));

		String pid = g.get(1).getPid();
		StarDetailActivity d = detail(pid);
		assertEquals(1, ((ViewPager) d.findViewById(R.id.star_viewpager)).getCurrentItem());
		assertEquals("赵雅婷", text(d, R.id.girlname));
		assertEquals("1991-02-14", text(d, R.id.birthday));
		assertEquals("美女时钟", text(d, R.id.takecity));
		assertEquals("162cm", text(d, R.id.height));
		assertEquals("国际贸易公司市", text(d, R.id.job));
		assertEquals(R.drawable.l_button_star_ok_bt, starImage(d));

		Application application = app();
		// Read before the clicks; the sizes checked below show this list growing with each
		// broadcast sent later.
		List<Intent> sent = shadowOf(application).getBroadcastIntents();
		// With the storage removed, uncollecting still works but collecting is refused.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		d.findViewById(R.id.l_starView).performClick();
		assertEquals(0, app().checkGirlIsStar(pid));
		assertEquals(R.drawable.l_button_star_bt, starImage(d));
		assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, sent.size());
		assertEquals(REFER, sent.get(0).getAction());

		d.findViewById(R.id.l_starView).performClick();
		// The refusal comes with a toast, leaves the picture unstarred and sends no broadcast.
		TestSupport.waitFor(() -> "SD卡不可用,不能收藏!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, app().checkGirlIsStar(pid));
		assertEquals(1, sent.size());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// With the storage mounted again, collecting works at once and sends a second refresh
		// broadcast.
		d.findViewById(R.id.l_starView).performClick();
		assertEquals(1, app().checkGirlIsStar(pid));
		assertEquals(R.drawable.l_button_star_ok_bt, starImage(d));
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		assertEquals(2, sent.size());
		assertEquals(REFER, sent.get(1).getAction());

		d.findViewById(R.id.back1).performClick();
		assertTrue(d.isFinishing());

	}

	// A tap on the shown detail page hides the bars, a second shows them.
	@Test
	public void tapOnDetailPageTogglesBars() throws Exception {
		GirlTime g = latest(1).get(0);
		store(g);
		StarDetailActivity d = detail(g.getPid());
		ViewPager pager = (ViewPager) d.findViewById(R.id.star_viewpager);
		// Only one picture is stored, so the pager holds a single page.
		assertEquals(1, pager.getChildCount());
		View page = pager.getChildAt(0);
		assertTrue(page instanceof SodaoImageView);
		View top = d.findViewById(R.id.my_top_bar), bottom = d.findViewById(R.id.my_bottom_bar);
		page.performClick();
		assertEquals(View.INVISIBLE, top.getVisibility());
		assertEquals(View.INVISIBLE, bottom.getVisibility());
		page.performClick();
		assertEquals(View.VISIBLE, top.getVisibility());
		assertEquals(View.VISIBLE, bottom.getVisibility());
	}

	// Landscape adapters toggle the bars from their start state; portrait browsing has no toggle.
	@Test
	public void landscapeAdaptersToggleBars() {
		Application c = app();
		ArrayList<GirlTime> g = latest(1);
		RelativeLayout top = new RelativeLayout(c), bottom = new RelativeLayout(c);
		// IndexLandscapeAdapter starts with the bars visible, so the first click hides them and
		// the second shows them.
		View v = (View) new IndexLandscapeAdapter(c, g, top, bottom).instantiateItem(new ViewPager(c), 0);
		v.performClick();
		assertEquals(View.INVISIBLE, top.getVisibility());
		assertEquals(View.INVISIBLE, bottom.getVisibility());
		v.performClick();
		assertEquals(View.VISIBLE, top.getVisibility());
		assertEquals(View.VISIBLE, bottom.getVisibility());

		// Both bars start hidden, so the ImageBrowserAdapter page with its fourth argument true
		// shows them on the first click.
		top.setVisibility(View.INVISIBLE);
		bottom.setVisibility(View.INVISIBLE);
		v = (View) new ImageBrowserAdapter(c, g, false, true, top, bottom).instantiateItem(new ViewPager(c), 0);
		v.performClick();
		assertEquals(View.VISIBLE, top.getVisibility());
		assertEquals(View.VISIBLE, bottom.getVisibility());
		v.performClick();
		assertEquals(View.INVISIBLE, top.getVisibility());
		assertEquals(View.INVISIBLE, bottom.getVisibility());

		v = (View) new ImageBrowserAdapter(c, g, false, false, top, bottom).instantiateItem(new ViewPager(c), 0);
		// With the fourth argument false the page has no click listener, so performClick returns
		// false and the bars stay hidden.
		assertFalse(v.performClick());
		assertEquals(View.INVISIBLE, top.getVisibility());
	}
}
