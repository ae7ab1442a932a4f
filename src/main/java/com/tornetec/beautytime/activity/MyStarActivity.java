/*
 * Shows the user's followed entries as a grid, and a tap opens StarDetailActivity with that
 * entry's pid. A background task gets the list from the application object through
 * getGrilTimeList, passes it to the adapter through set and redraws. A broadcast receiver,
 * registered in onCreate and unregistered in onDestroy, reruns that load whenever the refresh
 * action arrives. onDestroy also clears the small cache of CacheManage.
 */
package com.tornetec.beautytime.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tornetec.beautytime.AppApplication;
import com.tornetec.beautytime.R;
import com.tornetec.beautytime.adapter.MyStarListViewAdapter;
import com.tornetec.beautytime.bean.GirlTime;
import com.tornetec.beautytime.cache.CacheManage;
import com.tornetec.beautytime.util.UIHelper;
import com.tornetec.beautytime.view.BeautyTimeProgressBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 我的关注star
 * 
 */
public class MyStarActivity extends BaseActivity {

	private MyStarListViewAdapter starlistviewadapter;
	private GridView starGridView;
	private RelativeLayout backbtn; // back按键控制器
	/**
	 * Only used to build the adapter; later loads replace the adapter's data through set rather
	 * than filling this list.
	 */
	private ArrayList<GirlTime> girlTimelist = new ArrayList<GirlTime>();
	public BeautyTimeProgressBar emptyProgress;
	private AppApplication appContext;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		setContentView(R.layout.mystar);

		appContext = (AppApplication) getApplication();

		// initView must run before initData because GetData uses emptyProgress and the adapter
		// that initView creates.
		initView();

		initData();

		IntentFilter intentFilter = new IntentFilter();
		intentFilter
				.addAction("com.tornetec.beautytime.activity.MyStarActivity.referf");
		// This action string must match the one checked in onReceive exactly, or refreshes are
		// ignored.
		registerReceiver(broadcastReceiver, intentFilter);
	}

	private void initView() {
		emptyProgress = (BeautyTimeProgressBar) findViewById(R.id.emptyProgress);
		starlistviewadapter = new MyStarListViewAdapter(MyStarActivity.this,
				girlTimelist);
		starGridView = (GridView) findViewById(R.id.citylistview);
		starGridView.setAdapter(starlistviewadapter);

		starGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				GirlTime mygirlTime = null;
				ImageView mySubImageView = (ImageView) view
						.findViewById(R.id.starimageUrl); // 点击元素提示 /图片
				// The entry is tagged on the image: it is taken from the clicked view when that
				// view is the image itself, otherwise from its starimageUrl child; no tag means no
				// navigation.
				if (view instanceof ImageView) {
					mygirlTime = (GirlTime) view.getTag();
				} else {
					mygirlTime = (GirlTime) mySubImageView.getTag();
				}
				if (mygirlTime != null) { // 跳转并传值
					Intent intent = new Intent(MyStarActivity.this,
							StarDetailActivity.class);
					intent.putExtra("pid", mygirlTime.getPid());
					startActivity(intent);
				}

			}
		});

		// back
		backbtn = (RelativeLayout) findViewById(R.id.backbtn);
		backbtn.setOnClickListener(UIHelper.finish(this));
	}

	private void initData() {

		// Each call starts a fresh task that is not stored, so it is never cancelled here and
		// every refresh runs its own.
		GetData getDataTask = new GetData();
		getDataTask.execute();

	}

	/**
	 * 异步获取关注小姐姐时光列表
	 * 
	 */
	class GetData extends AsyncTask<Void, Void, ArrayList<GirlTime>> {
		@Override
		protected void onPreExecute() {
			emptyProgress.start();
		}

		@Override
		protected ArrayList<GirlTime> doInBackground(Void... params) {
			// Runs off the main thread; whatever list the application returns, null included, goes
			// straight to the adapter.
			return appContext.getGrilTimeList();
		}

		@Override
		protected void onPostExecute(ArrayList<GirlTime> result) {
			emptyProgress.end();
			starlistviewadapter.set(result);
			starlistviewadapter.notifyDataSetChanged();
		}

	}

	// 广播
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction()
					.equals("com.tornetec.beautytime.activity.MyStarActivity.referf")) {
				initData();
				// Runs at once, before the new task delivers, so it only redraws the current data;
				// the reload's own onPostExecute redraws again.
				starlistviewadapter.notifyDataSetChanged();
			}
		}
	};

	@Override
	protected void onDestroy() {
		// The field is initialised when the activity is constructed, so this check always passes.
		if (broadcastReceiver != null) {
			unregisterReceiver(broadcastReceiver);
		}
		CacheManage.getInstance().clearSmallCache();
		super.onDestroy();
	}

}
