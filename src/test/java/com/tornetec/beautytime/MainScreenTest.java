/*
 * Tests for the main screen's composer menu, the new-picture counter with its alarm, the city
 * result and the side menu. open starts MemuActivity into the shared field memu and waits for the
 * nine pictures; every test must call it first. touchMenu opens the quarter-circle menu and sends
 * a single ACTION_DOWN where a given button shows, and tapMenu then runs the main looper so that
 * work posted by the tap has run before the test asserts. Store, share and message results are
 * checked through the database, the backgrounds, the vibration, the files, the dialogs and the
 * log.
 */
package com.tornetec.beautytime;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tornetec.beautytime.activity.CityActivity;
import com.tornetec.beautytime.activity.MemuActivity;
import com.tornetec.beautytime.activity.MyStarActivity;
import com.tornetec.beautytime.activity.SetActivity;
import com.tornetec.beautytime.cache.CacheManage;
import com.tornetec.beautytime.fragment.MainFragment;
import com.tornetec.beautytime.util.AlarmReceiver;
import com.tornetec.view.image.MD5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends TestSupport {
	/**
	 * One number per minute: 59000000 plus the day of year times 1440 minutes, plus 750, which is
	 * minute 12*60+30 and matches the 1230 in the picture names below.
	 */
	static final String PID = String.valueOf(59000000L + LocalDate.of(2026, 12, 16).getDayOfYear() * 1440L + 750);
	/**
	 * Set by open and read by the helpers, so each test must call open before using them.
	 */
	MemuActivity memu;

	private void open() {
		memu = Robolectric.buildActivity(MemuActivity.class).setup().get();
		ViewPager pager = (ViewPager) memu.findViewById(R.id.p_viewpager);
		TestSupport.waitFor(() -> pager.getAdapter().getCount() == 9);
	}

	private String text(int id) {
		return ((TextView) memu.findViewById(id)).getText().toString();
	}

	// Opens the composer menu and taps where the button with this index (share, store, message)
	// shows on its quarter circle.
	private void tapMenu(int id, int index) {
		touchMenu(id, index);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void touchMenu(int id, int index) {
		memu.findViewById(R.id.composer_buttons_show_hide_button).performClick();
		View composer = memu.findViewById(R.id.composer_buttons_wrapper);
		View button = memu.findViewById(id);
		// The radius is 100 dp turned into pixels by the display density, so the point is right on
		// any screen.
		double r = 100 * memu.getResources().getDisplayMetrics().density;
		// Each index turns a further 45 degrees: index 0 is straight above the centre (x
		// unchanged, y less r), index 2 is straight left (x less r), and index 1 is at 45 degrees
		// with both offsets about 0.707 r.
		double angle = Math.PI / 4 * index;
		// The centre uses integer division before the double maths, so an odd width drops half a
		// pixel.
		float x = (float) ((button.getLeft() + button.getRight()) / 2 - r * Math.sin(angle));
		float y = (float) ((button.getTop() + button.getBottom()) / 2 - r * Math.cos(angle));
		long now = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
		composer.dispatchTouchEvent(down);
		// recycle gives the event back to the MotionEvent pool once it has been dispatched.
		down.recycle();
	}

	/**
	 * Returns the drawable resource that the view's background was created from, which tells which
	 * store icon is shown.
	 */
	private int background(int id) {
		return shadowOf(memu.findViewById(id).getBackground()).getCreatedFromResId();
	}

	// Store collects the shown picture (database, button, vibration, image files);
	// storing again uncollects it.
	@Test
	public void storeCollectsAndUncollects() {
		open();
		// With the storage mounted the store goes ahead; StarsTest shows that it is refused when
		// the storage is removed.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AppApplication app = (AppApplication) memu.getApplication();
		File small = new File(AppApplication.getImageDir(), "59-20261216-1230-small.png");
		File big = new File(AppApplication.getImageDir(), "59-20261216-1230-big.png");
		// Leftover files are removed, so the length checks below prove this store wrote them.
		small.delete();
		big.delete();
		// checkGirlIsStar gives 0 before storing and 1 after.
		assertEquals(0, app.checkGirlIsStar(PID));
		tapMenu(R.id.composer_button_store, 1);
		TestSupport.waitFor(() -> app.checkGirlIsStar(PID) == 1
				&& background(R.id.composer_button_store) == R.drawable.composer_store1_bt);
		Vibrator vibrator = (Vibrator) memu.getSystemService(Context.VIBRATOR_SERVICE);
		// The store gives a 50 ms vibration.
		assertEquals(50, shadowOf(vibrator).getMilliseconds());
		TestSupport.waitFor(() -> small.length() > 0 && big.length() > 0);

		tapMenu(R.id.composer_button_store, 1);
		// Uncollecting is done by the time tapMenu has run the looper, so no wait is needed.
		assertEquals(0, app.checkGirlIsStar(PID));
		assertEquals(R.drawable.composer_store_bt, background(R.id.composer_button_store));
	}

	// Paging on right after store still saves the stored picture, not the one shown next.
	@Test
	public void storeThenPagingOnSavesStoredPicture() {
		open();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AppApplication app = (AppApplication) memu.getApplication();
		File small = new File(AppApplication.getImageDir(), "59-20261216-1230-small.png");
		File big = new File(AppApplication.getImageDir(), "59-20261216-1230-big.png");
		File next = new File(AppApplication.getImageDir(), "59-20261216-1229-small.png");
		small.delete();
		big.delete();
		next.delete();
		// touchMenu does not run the looper, so the page changes to 12:29 before the store's
		// posted work runs; the files written must still be those of 12:30.
		touchMenu(R.id.composer_button_store, 1);
		((ViewPager) memu.findViewById(R.id.p_viewpager)).setCurrentItem(7, false);
		TestSupport.waitFor(() -> app.checkGirlIsStar(PID) == 1 && small.length() > 0 && big.length() > 0);
		// No file for the picture shown next was written.
		assertFalse(next.exists());
	}

	// Message shows the "not in this version" dialog; share hands text and the cached
	// big picture to the weibo service.
	@Test
	public void messageDialogAndShareToSina() {
		open();
		tapMenu(R.id.composer_button_message, 2);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("此版本不提供私信功能，敬请期待", shadowOf(dialog).getMessage().toString());

		String bigUrl = "http://localhost:" + server.getPort() + "/img/59-20261216-1230-big.png";
		// The cache file name is the MD5 of the big picture URL plus ".0"; waiting for it makes
		// sure the share has a picture to attach.
		File cached = new File(CacheManage.getInstance().getCachePath(), MD5.getMD5(bigUrl) + ".0");
		TestSupport.waitFor(cached::exists);
		tapMenu(R.id.composer_button_share, 0);
		AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
		// The share list is a new dialog, not the message dialog from before.
		assertNotSame(dialog, share);
		assertEquals(Arrays.asList("新浪微博", "腾讯微博", "取消"),
				Arrays.asList(shadowOf(share).getItems()));
		shadowOf(share).clickOnItem(0);
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("UMSocialService");
		// Picking the first item logs exactly one share request under this tag, holding the
		// platform, the text and the cached file's path and size.
		assertEquals(1, logs.size());
		String msg = logs.get(0).msg;
		assertTrue(msg, msg.contains("SINA") && msg.contains("@周静怡 ")
				&& msg.contains(cached.getPath() + " (" + cached.length() + " bytes)"));
	}

	// The minute alarm, the badge rule (hidden, 1 to 99, N) and the top-right button's
	// three branches.
	@Test
	public void newPictureCounterAndTopRightButton() {
		// Read before open so the lower bound below covers an alarm set while the screen starts.
		long start = SystemClock.elapsedRealtime();
		open();
		ViewPager pager = (ViewPager) memu.findViewById(R.id.p_viewpager);
		TextView badge = (TextView) memu.findViewById(R.id.p_piccount);
		View topRight = memu.findViewById(R.id.topbarright);
		String newest = memu.getString(R.string.load_newset_girltime);
		assertEquals(View.GONE, badge.getVisibility());

		pager.setCurrentItem(3, false);
		int toasts = ShadowToast.shownToastCount();
		// From index 3 the first tap jumps to the newest page with no toast; a second tap on the
		// newest page only shows the toast.
		topRight.performClick();
		assertEquals(8, pager.getCurrentItem());
		topRight.performClick();
		// Waiting on the count and not on the text, since the text alone could match an earlier
		// toast.
		TestSupport.waitFor(() -> ShadowToast.shownToastCount() == toasts + 1);
		assertEquals(newest, ShadowToast.getTextOfLatestToast());
		assertEquals(8, pager.getCurrentItem());

		ShadowAlarmManager alarms = shadowOf((AlarmManager) memu.getSystemService(Context.ALARM_SERVICE));
		TestSupport.waitFor(() -> alarms.peekNextScheduledAlarm() != null);
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
		assertEquals(60000, alarm.getIntervalMs());
		// The first trigger is 40 s after scheduling, so it must lie between start + 40000 and now
		// + 40000.
		assertTrue(alarm.getTriggerAtMs() >= start + 40000
				&& alarm.getTriggerAtMs() <= SystemClock.elapsedRealtime() + 40000);
		Intent fired = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());
		// Robolectric would also hand the explicit intent to the fragment's receiver: deliver it
		// to its component only, as Android does.
		new AlarmReceiver().onReceive(memu.getApplicationContext(), fired);
		// Running the looper delivers the broadcast that the receiver sent, so the badge has
		// changed by the next assertion.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals("1", badge.getText().toString());
		// After the first count of 1, 98 more broadcasts bring it to 99, the last number shown;
		// the next one turns it into "N".
		for (int i = 0; i < 98; i++) {
			memu.sendBroadcast(new Intent(MainFragment.addNumAction));
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("99", badge.getText().toString());
		memu.sendBroadcast(new Intent(MainFragment.addNumAction));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("N", badge.getText().toString());

		// With new pictures counted, a tap from index 3 shows the toast, hides the badge and jumps
		// to the newest page.
		pager.setCurrentItem(3, false);
		topRight.performClick();
		TestSupport.waitFor(() -> ShadowToast.shownToastCount() == toasts + 2);
		assertEquals(newest, ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, badge.getVisibility());
		assertEquals(8, pager.getCurrentItem());
	}

	// The picked city comes back to the main screen, which loads it.
	@Test
	public void pickedCityLoadsOnMainScreen() {
		open();
		memu.findViewById(R.id.cityname).performClick();
		Intent request = shadowOf(memu).getNextStartedActivityForResult().intent;
		assertEquals(CityActivity.class.getName(), request.getComponent().getClassName());
		assertEquals("美女时钟", request.getStringExtra("nowcityname"));
		// receiveResult passes in a result as CityActivity would return it, with the city in
		// "id&name" form.
		shadowOf(memu).receiveResult(request, Activity.RESULT_OK,
				new Intent().putExtra("ReturnCityInfo", "24&北京"));
		// The shown city changes only after the reload, hence the wait.
		TestSupport.waitFor(() -> text(R.id.takecity).equals("北京"));
		assertEquals("北京", text(R.id.cityname));
	}

	// The logo toggles the side menu; its entries open my stars and settings.
	@Test
	public void sideMenuOpensStarsAndSettings() {
		open();
		ListView list = (ListView) memu.findViewById(R.id.listView);
		assertFalse(list.isShown());
		memu.findViewById(R.id.logo).performClick();
		assertTrue(list.isShown());
		// Side menu position 0 opens the starred pictures and position 1 opens the settings.
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals(MyStarActivity.class.getName(),
				shadowOf(memu).getNextStartedActivity().getComponent().getClassName());
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertEquals(SetActivity.class.getName(),
				shadowOf(memu).getNextStartedActivity().getComponent().getClassName());
		memu.findViewById(R.id.logo).performClick();
		assertFalse(list.isShown());
	}
}
