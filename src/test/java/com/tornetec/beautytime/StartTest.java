package com.tornetec.beautytime;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.tornetec.beautytime.activity.LoadingActivity;
import com.tornetec.beautytime.activity.MemuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start, also the README's start command: it prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends TestSupport {
	@Test
	public void splashOpensMainScreenWithPictures() throws Exception {
		LoadingActivity loading = Robolectric.setupActivity(LoadingActivity.class);
		Thread.sleep(2300);
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(loading).getNextStartedActivity();
		assertEquals(MemuActivity.class.getName(), next.getComponent().getClassName());

		MemuActivity main = Robolectric.buildActivity(MemuActivity.class, next).setup().get();
		ViewPager pager = (ViewPager) main.findViewById(R.id.p_viewpager);
		TestSupport.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 9);
		assertEquals(8, pager.getCurrentItem());
		String city = ((TextView) main.findViewById(R.id.cityname)).getText().toString();
		String name = ((TextView) main.findViewById(R.id.girlname)).getText().toString();
		assertEquals("美女时钟", city);
		assertEquals("周静怡", name);
		System.out.println("Main screen: " + city + ", 9 pictures, the newest (12:30) shown: " + name);
	}
}
