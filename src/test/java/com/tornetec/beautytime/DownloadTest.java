/*
 * Robolectric tests for saving a shown picture and for fetching the recommended apps, all run
 * against the stub HTTP server that TestSupport provides. The picture tests go from a double tap
 * on the pager to ShowDownLoadActivity and its save button, then check the toast and the file in
 * the image folder. The app tests either install fake packages through the shadow package manager,
 * or let the download reach the stub, then check the started intents and the notifications.
 * Background work is awaited with TestSupport.waitFor before each assertion.
 */
package com.tornetec.beautytime;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Button;

import com.tornetec.beautytime.activity.MemuActivity;
import com.tornetec.beautytime.activity.SetActivity;
import com.tornetec.beautytime.activity.ShowDownLoadActivity;
import com.tornetec.beautytime.util.RecommendAppDownManager;
import com.tornetec.beautytime.view.SodaoImageView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest extends TestSupport {
	/**
	 * Base address of the stub server, set once before any test of this class runs and used to
	 * build the expected picture and APK URLs.
	 */
	static String host;

	@BeforeClass
	public static void setHost() {
		// server is the static field inherited from TestSupport; it must already be listening
		// here, because its port is read only once for the whole class.
		host = "http://localhost:" + server.getPort();
	}

	/**
	 * Clicks every Button that shares a parent with the image view, so the save button is found by
	 * its type, not its id; any other Button sibling would be clicked as well.
	 */
	private static void download(Activity a) {
		ViewGroup frame = (ViewGroup) a.findViewById(R.id.myimageshow).getParent();
		for (int i = 0; i < frame.getChildCount(); i++) {
			if (frame.getChildAt(i) instanceof Button) {
				frame.getChildAt(i).performClick();
			}
		}
	}

	// Double tap on the shown picture opens it big; its button saves it into the image folder
	@Test
	public void doubleTapOpensBigPictureThatSaves() throws Exception {
		MemuActivity main = Robolectric.buildActivity(MemuActivity.class).setup().get();
		ViewPager pager = (ViewPager) main.findViewById(R.id.p_viewpager);
		// The first load fills the pager with nine pictures; waiting for them keeps the touch
		// events below from reaching an empty pager.
		TestSupport.waitFor(() -> pager.getAdapter().getCount() == 9);
		long t = SystemClock.uptimeMillis();
		// Two down/up pairs at offsets 0, 50, 150 and 200 ms, all at point (100, 100) and sharing
		// the down time t, so the second down follows the first up after 100 ms and the pair reads
		// as a double tap.
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP };
		int[] at = { 0, 50, 150, 200 };
		for (int i = 0; i < 4; i++) {
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t + at[i], actions[i], 100, 100, 0));
		}
		// getNextStartedActivity removes the intent it returns, so this sees the activity that the
		// double tap started.
		Intent big = shadowOf(main).getNextStartedActivity();
		assertEquals(ShowDownLoadActivity.class.getName(), big.getComponent().getClassName());
		String url = host + "/img/59-20261216-1230-big.png";
		assertEquals(url, big.getStringExtra("showUrl"));

		ShowDownLoadActivity show = Robolectric.buildActivity(ShowDownLoadActivity.class, big).setup().get();
		SodaoImageView image = (SodaoImageView) show.findViewById(R.id.myimageshow);
		// The image view starts on the placeholder R.drawable.girl; once its drawable comes from
		// anything else the picture has loaded, and 240 is the width the stub's picture has.
		TestSupport.waitFor(() -> shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.girl);
		assertEquals(240, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
		File saved = new File(AppApplication.getImageDir(), "59-20261216-1230-big.png");
		// Removes any copy left by an earlier run, so exists() below can only pass if this save
		// wrote the file.
		saved.delete();
		download(show);
		TestSupport.waitFor(() -> show.getString(R.string.downloadSuccess).equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(saved.exists());
		// Decoding the saved file shows it holds a readable image of the same width, not just some
		// bytes.
		assertEquals(240, BitmapFactory.decodeFile(saved.getPath()).getWidth());
	}

	// Error path: a picture the server doesn't have is not saved
	@Test
	public void missingBigPictureFailsToSave() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowDownLoadActivity.class)
				.putExtra("showUrl", host + "/img/59-20261216-2460-big.png");
		ShowDownLoadActivity show = Robolectric.buildActivity(ShowDownLoadActivity.class, intent).setup().get();
		download(show);
		TestSupport.waitFor(() -> show.getString(R.string.downloadFailure).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(new File(AppApplication.getImageDir(), "59-20261216-2460-big.png").exists());
	}

	// Installed recommended apps open; back closes
	@Test
	public void settingsOpenInstalledAppsAndBackCloses() {
		SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
		// Both packages count as installed, so each tap opens the app and does not download it.
		for (String pkg : new String[] { "com.tazhoukan.app", "com.tornetec" }) {
			PackageInfo info = new PackageInfo();
			info.packageName = pkg;
			shadowOf(set.getPackageManager()).installPackage(info);
		}
		set.findViewById(R.id.tazhoukan).performClick();
		assertEquals("com.tazhoukan.app/com.tazhoukan.app.ui.Main",
				shadowOf(set).getNextStartedActivity().getComponent().flattenToString());
		set.findViewById(R.id.sodaoshow).performClick();
		assertEquals("com.tornetec/com.tornetec.activity.LoadingActivity",
				shadowOf(set).getNextStartedActivity().getComponent().flattenToString());
		set.findViewById(R.id.backbtn).performClick();
		assertTrue(set.isFinishing());
	}

	// A tap on a recommended app that isn't installed downloads it, through the stub as
	// the HTTP proxy, with a progress notification, and offers it for install
	@Test
	public void tapOnMissingAppDownloadsThenOffersInstall() throws Exception {
		// These standard Java proxy properties send plain java.net HTTP connections to the stub,
		// which then serves the download whatever host the app asks for; finally clears them so
		// later tests connect directly.
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		try {
			SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
			set.findViewById(R.id.tazhoukan).performClick();
			// The start toast is shown during the click itself, so no wait is needed before
			// reading it.
			assertEquals("开始下载她周刊", ShadowToast.getTextOfLatestToast());
			Application app = RuntimeEnvironment.getApplication();
			NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
			assertTrue((shadowOf(nm).getAllNotifications().get(0).flags & Notification.FLAG_ONGOING_EVENT) != 0);
			// peekNextStartedActivity leaves the intent in place, so the getNextStartedActivity
			// call below still returns it.
			TestSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
			Intent install = shadowOf(app).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, install.getAction());
			assertEquals("application/vnd.android.package-archive", install.getType());
			assertEquals("file", install.getData().getScheme());
			// The file offered for install must match the stub's APK byte for byte.
			assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/files/tazhoukan.apk").toPath()),
					Files.readAllBytes(new File(install.getData().getPath()).toPath()));
			// The ongoing progress notification is gone once the download finishes.
			assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
		} finally {
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
	}

	// Error path: a missing APK gives the failure notification and no install offer
	@Test
	public void missingApkNotifiesFailure() {
		SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
		// The shared manager is set up by hand so that it points at an APK the server lacks, with
		// no click on SetActivity.
		RecommendAppDownManager manager = RecommendAppDownManager.getAppDownManager();
		manager.setApkUrl(host + "/files/missing.apk");
		manager.setIconId(R.drawable.tazhoukan);
		manager.downloadApk(set);
		Application app = RuntimeEnvironment.getApplication();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> shown = shadowOf(nm).getAllNotifications();
		assertEquals(1, shown.size());
		assertTrue((shown.get(0).flags & Notification.FLAG_ONGOING_EVENT) != 0);
		// Failure changes the text of the same notification; the size check after it confirms that
		// no second notification was added.
		TestSupport.waitFor(() -> "下载失败".equals(shadowOf(nm).getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT)));
		assertEquals(1, shadowOf(nm).getAllNotifications().size());
		assertNull(shadowOf(app).getNextStartedActivity());
		// The failed download leaves no file behind in the downloads folder.
		assertFalse(new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "missing.apk").exists());
	}
}
