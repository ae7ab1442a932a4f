/*
 * Splash screen that shows the loading image without a title bar. After two seconds a timer task
 * opens MemuActivity and finishes this screen. The Timer created in onCreate is shared with the
 * task, which cancels it after firing. onDestroy cancels it too, so leaving early drops the
 * pending jump.
 */
package com.tornetec.beautytime.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ImageView;

import com.tornetec.beautytime.R;

import java.util.Timer;
import java.util.TimerTask;

public class LoadingActivity extends BaseActivity {

	ImageView imageBg;

	Bitmap bgBitmap;

	Timer timer;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.loading);
		imageBg = (ImageView) findViewById(R.id.sodaobg);
		bgBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.loading);
		imageBg.setImageBitmap(bgBitmap);
		timer = new Timer();
		LoginOKTime loginOkTask = new LoginOKTime(timer);
		// The delay is in milliseconds: 2 * 1000 = 2000, two seconds.
		timer.schedule(loginOkTask, 2 * 1000);
	}

	@Override
	protected void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// No key reaches the default handling; every key event, back included, is reported as
		// unhandled.
		return false;
	}

	class LoginOKTime extends TimerTask {
		Timer timer;

		public LoginOKTime(Timer timer) {
			this.timer = timer;
		}

		@Override
		public void run() {
			// 延时结束后进入主菜单
			Intent it = new Intent();
			it.setClass(LoadingActivity.this, MemuActivity.class);
			startActivity(it);
			finish();
			// The task runs on the timer's own thread; cancelling here ends that thread after the
			// single run.
			timer.cancel();
		}

	}
}
