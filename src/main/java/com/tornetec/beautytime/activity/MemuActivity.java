/*
 * Builds the main screen as a SlidingMenu. Its content frame holds MainFragment, and its menu
 * frame holds a two-entry list that opens MyStarActivity or SetActivity. The public toggle and
 * touch/height setters only forward to that menu, so callers can drive it without holding the
 * SlidingMenu. Results that come back to this activity are relayed as a broadcast rather than
 * handed to the fragment directly.
 */
package com.tornetec.beautytime.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.slidingmenu.lib.SlidingMenu;
import com.tornetec.beautytime.R;
import com.tornetec.beautytime.fragment.MainFragment;

/**
 * 主界面: MainFragment as the content, and the side menu behind it.
 */
public class MemuActivity extends FragmentActivity {

	private SlidingMenu menu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		menu = new SlidingMenu(this);
		menu.setMenu(R.layout.menu_frame);
		menu.setContent(R.layout.content_frame);
		// The menu becomes the root view before anything looks up content_frame or listView,
		// because both live inside its two layouts.
		setContentView(menu);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.content_frame, new MainFragment()).commit();

		// 菜单: 我的女神, 设置
		ListView menuList = (ListView) findViewById(R.id.listView);
		menuList.setAdapter(new ArrayAdapter<String>(this, R.layout.menu_list_item,
				new String[] { getString(R.string.startext), getString(R.string.settingtitle) }));
		menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 is the first menu entry; every other position opens settings.
				startActivity(new Intent(MemuActivity.this,
						position == 0 ? MyStarActivity.class : SetActivity.class));
			}
		});
	}

	public void toggle() {
		menu.toggle();
	}

	public void setTouchModeAbove(int touchModeAbove) {
		menu.setTouchModeAbove(touchModeAbove);
	}

	public void setViewPagerHeigh(int viewPagerHeigh) {
		menu.setViewPagerHeigh(viewPagerHeigh);
	}

	/**
	 * CityActivity's pick goes on to MainFragment as its changeCityAction broadcast.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && data != null
				&& data.getStringExtra("ReturnCityInfo") != null) {
			Intent intent = new Intent(MainFragment.changeCityAction);
			intent.putExtra("ReturnCityInfo", data.getStringExtra("ReturnCityInfo"));
			sendBroadcast(intent);
		}
	}
}
