/*
 * Settings screen offering two companion apps. Tapping either entry launches a fixed activity of
 * that app if its package is installed. Otherwise it shows a toast and passes the app's download
 * URL and icon to the shared RecommendAppDownManager, which downloads it. isAvilible picks the
 * branch by scanning the installed-package list. The back button and the back key both close the
 * screen with a slide animation.
 */
package com.tornetec.beautytime.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.tornetec.beautytime.R;
import com.tornetec.beautytime.util.RecommendAppDownManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置应用
 * 
 */

public class SetActivity extends BaseActivity {
	/** 返回按钮 */
	private RelativeLayout backbtn;
	private RelativeLayout tazhoukan;
	private RelativeLayout sodaoshow;
	private RecommendAppDownManager appDownManager;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		setContentView(R.layout.set);
		initView();
	}

	public void initView() {
		// One manager serves both entries, so its settings must be reset on every tap.
		appDownManager = RecommendAppDownManager.getAppDownManager();
		backbtn = (RelativeLayout) findViewById(R.id.backbtn);
		backbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.slide_up_in1,
						R.anim.slide_down_out);
			}
		});

		sodaoshow = (RelativeLayout) findViewById(R.id.sodaoshow);
		sodaoshow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isAvilible(SetActivity.this, "com.tornetec")) {
					Intent intent = new Intent();
					ComponentName cn = new ComponentName("com.tornetec",
							"com.tornetec.activity.LoadingActivity");
					intent.setComponent(cn);
					// A negative request code makes this behave like startActivity, so no result
					// ever comes back.
					startActivityForResult(intent, -1);
				} else {
					Toast.makeText(SetActivity.this, "开始下载搜到秀",
							Toast.LENGTH_SHORT).show();
					// The URL and icon are set just before downloadApk, so each tap downloads its
					// own app even though the manager is shared.
					appDownManager
							.setApkUrl("http://d.vendor.example/client/mobile/android/show.apk");
					appDownManager.setIconId(R.drawable.show);
					appDownManager.downloadApk(SetActivity.this);
				}
			}
		});

		tazhoukan = (RelativeLayout) findViewById(R.id.tazhoukan);
		tazhoukan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isAvilible(SetActivity.this, "com.tazhoukan.app")) {
					Intent intent = new Intent();
					ComponentName cn = new ComponentName("com.tazhoukan.app",
							"com.tazhoukan.app.ui.Main");
					intent.setComponent(cn);
					startActivityForResult(intent, -1);

				} else {
					Toast.makeText(SetActivity.this, "开始下载她周刊",
							Toast.LENGTH_SHORT).show();
					appDownManager
							.setApkUrl("http://show.vendor.example/apps/mclient/2/download/sheweekly/tazhoukan.apk");
					appDownManager.setIconId(R.drawable.tazhoukan);
					appDownManager.downloadApk(SetActivity.this);
				}
			}
		});

	}

	/**
	 * 判断软件是否安装
	 */
	private boolean isAvilible(Context context, String packageName) {
		// 获取packagemanager
		final PackageManager packageManager = context.getPackageManager();
		// 获取所有已安装程序的包信息
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
		// 用于存储所有已安装程序的包名
		List<String> pName = new ArrayList<String>();
		// 从pinfo中将包名字逐一取出，压入pName list中
		if (pinfo != null) {
			// Copies every package name, then relies on List.contains with equals, so the match is
			// exact and case-sensitive; a null list from the manager yields false.
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				pName.add(pn);
			}
		}
		// 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
		return pName.contains(packageName);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and closes the screen; any other key falls through to the default
		// handling.
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.slide_up_in1, R.anim.slide_down_out);
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
