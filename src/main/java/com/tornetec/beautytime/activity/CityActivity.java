/*
 * Shows a list of cities fetched in the background and returns the one the user taps to the
 * calling screen. onCreate reads the current city name from the launching intent and binds an
 * initially empty list to the adapter. It then starts GetData; when the fetch ends, the results
 * are appended to that same shared list and the adapter is told to redraw. A tap saves the city as
 * "cid&cname" in Preferences and also returns it under ReturnCityInfo before finishing. The back
 * button, the back key and a selection all close the screen with the same slide animation.
 */
package com.tornetec.beautytime.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tornetec.beautytime.AppException;
import com.tornetec.beautytime.Preferences;
import com.tornetec.beautytime.R;
import com.tornetec.beautytime.adapter.CityListViewAdapter;
import com.tornetec.beautytime.api.SodaoApi;
import com.tornetec.beautytime.bean.City;
import com.tornetec.beautytime.util.AsyncTaskUtil;
import com.tornetec.beautytime.view.BeautyTimeProgressBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 城市地址
 * 
 */
public class CityActivity extends BaseActivity {

	private TextView citynameView;
	private RelativeLayout backbtn; // back按键控制器
	/**
	 * Shared with the adapter by reference, so it is filled in place in onPostExecute rather than
	 * replaced; the adapter shows whatever is added here.
	 */
	private ArrayList<City> citylist = new ArrayList<City>();// 城市信息
	private CityListViewAdapter citylistadapter;
	private ListView citylistview;
	// 当前城市
	String nowcityname;
	private BeautyTimeProgressBar emptyProgress;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		setContentView(R.layout.city);

		// 获取参数获取
		Intent t = getIntent();
		// May be null if the caller sets no such extra; findView shows it in the header, so it
		// must be read before findView runs.
		nowcityname = t.getStringExtra("nowcityname");

		findView();

		// Any earlier task held in getDataTask goes to cancelTask before the field is overwritten
		// with a fresh fetch.
		AsyncTaskUtil.cancelTask(getDataTask);
		getDataTask = new GetData();
		getDataTask.execute();
	}

	private void findView() {
		emptyProgress = (BeautyTimeProgressBar) findViewById(R.id.emptyProgress);

		citynameView = (TextView) findViewById(R.id.nowcityname);
		citynameView.setText(nowcityname);

		citylistview = (ListView) findViewById(R.id.citylistview);
		citylistadapter = new CityListViewAdapter(CityActivity.this, citylist);
		citylistview.setAdapter(citylistadapter);

		citylistview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						City item = null;
						// The City is read from a tag: on the row itself when the row is a bare
						// TextView, otherwise on its cityname child; a row with no tag is ignored.
						if (view instanceof TextView) {
							item = (City) view.getTag();
						} else {
							TextView cityNameView = (TextView) view
									.findViewById(R.id.cityname);
							item = (City) cityNameView.getTag();
						}
						if (item != null) { // 跳转并传值
							// For example, cid 10 and cname Beijing give "10&Beijing"; the same
							// string is both stored in Preferences and returned to the caller.
							String sendmsg = item.cid + "&" + item.cname;
							Preferences.getInstance().setPreferencesCityInfo(
									sendmsg);
							// The launching intent is reused as the result intent, so its other
							// extras, such as nowcityname, are returned as well.
							getIntent().putExtra("ReturnCityInfo", sendmsg);
							setResult(RESULT_OK, getIntent());
							finish();
							// Called right after finish() so the slide animation replaces the
							// default exit transition.
							overridePendingTransition(R.anim.slide_up_in1,
									R.anim.slide_down_out);
						}
					}
				});

		backbtn = (RelativeLayout) findViewById(R.id.backbtn);
		backbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.slide_up_in1,
						R.anim.slide_down_out);
			}
		});
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here and closes the screen with the slide; every other key goes to the
		// default handling.
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.slide_up_in1, R.anim.slide_down_out);
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	GetData getDataTask;

	class GetData extends AsyncTask<Void, Void, ArrayList<City>> {
		@Override
		protected void onPreExecute() {
			if (emptyProgress != null) {
				emptyProgress.start();
			}
		}

		@Override
		protected ArrayList<City> doInBackground(Void... params) {
			// Stays null when the API throws, and onPostExecute treats that the same as an empty
			// list.
			ArrayList<City> temp_citylist = null;
			try {
				temp_citylist = SodaoApi.getInstance().getCityList();
			} catch (AppException e) {
				e.printStackTrace();
			}
			return temp_citylist;
		}

		@Override
		protected void onPostExecute(ArrayList<City> result) {
			if (emptyProgress != null) {
				emptyProgress.end();
			}
			// Results are appended, not swapped in; a null or empty result only shows the no-data
			// toast and leaves the list as it was.
			if (result != null && result.size() > 0) {
				citylist.addAll(result);
				citylistadapter.notifyDataSetChanged();
			} else {
				Toast.makeText(CityActivity.this, R.string.network_not_nodata,
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void onDestroy() {
		AsyncTaskUtil.cancelTask(getDataTask);
		super.onDestroy();
	}
}
