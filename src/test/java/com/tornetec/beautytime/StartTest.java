package com.tornetec.beautytime;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.tornetec.beautytime.activity.LoadingActivity;
import com.tornetec.beautytime.activity.MemuActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stubserver.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	static StubApiServer server;

	@BeforeClass
	public static void startServer() {
		server = TestSupport.startServer("2026-12-16T12:30:20");
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Test
	public void splashOpensMainScreenWithPictures() throws Exception {
		LoadingActivity loading = Robolectric.setupActivity(LoadingActivity.class);
		Thread.sleep(2300);
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(loading).getNextStartedActivity();
		assertEquals(MemuActivity.class.getName(), next.getComponent().getClassName());
		final MemuActivity main = Robolectric.buildActivity(MemuActivity.class, next).setup().get();
		final ViewPager pager = (ViewPager) main.findViewById(R.id.p_viewpager);
		TestSupport.waitFor(() -> pager.getAdapter().getCount() == 9);
		assertEquals(8, pager.getCurrentItem());
		System.out.println(((TextView) main.findViewById(R.id.girlname)).getText());
	}
}
