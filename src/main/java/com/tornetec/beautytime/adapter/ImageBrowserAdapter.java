/*
 * Pages through pictures in a ViewPager, with one SodaoImageView per item loading its big-image
 * URL. When built for landscape, tapping a page toggles the top and bottom bars together, and
 * isVisible tracks their current state. change swaps the data list, and because getItemPosition
 * answers POSITION_NONE, the pager rebuilds every page after a data change is notified.
 */
package com.tornetec.beautytime.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tornetec.beautytime.R;
import com.tornetec.beautytime.bean.GirlTime;
import com.tornetec.beautytime.util.StringUtils;
import com.tornetec.beautytime.view.SodaoImageView;

import java.util.ArrayList;

/**
 * 
 * @ClassName: ImageBrowserAdapter
 * @Description: 图片浏览适配器
 */
public class ImageBrowserAdapter extends PagerAdapter {

	private Context mContext;
	private boolean isVisible = false;// 用于记录当前工具条的显示
	private boolean islandscape = false;
	private RelativeLayout l_top_bar, l_bottom_bar;
	// 图片数据
	private ArrayList<GirlTime> mPaths;

	public ImageBrowserAdapter(Context cx, ArrayList<GirlTime> mPaths,
			boolean isVisible, boolean islandscape) {
		this.mContext = cx;
		this.mPaths = mPaths;
		// Must match the bars' real visibility at the start, because each tap flips them to the
		// opposite of this flag.
		this.isVisible = isVisible;
		this.islandscape = islandscape;
	}

	/**
	 * Only this constructor supplies the bars, and the four-argument form leaves them null; with
	 * islandscape true the click listener dereferences them.
	 */
	public ImageBrowserAdapter(Context cx, ArrayList<GirlTime> mPaths,
			boolean isVisible, boolean islandscape, RelativeLayout l_top_bar,
			RelativeLayout l_bottom_bar) {
		this.mContext = cx;
		this.mPaths = mPaths;
		this.isVisible = isVisible;
		this.islandscape = islandscape;
		this.l_top_bar = l_top_bar;
		this.l_bottom_bar = l_bottom_bar;
	}

	public void change(ArrayList<GirlTime> paths) {
		mPaths = paths;
	}

	public int getCount() {
		return mPaths != null ? mPaths.size() : 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		return view == obj;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		SodaoImageView iv = new SodaoImageView(mContext);
		try {
			// A blank URL leaves the view empty; an OutOfMemoryError while loading is logged, and
			// the page is still added.
			if (!StringUtils.isEmpty(mPaths.get(position).getBigPigUrl())) {
				iv.setImageUrl(
						mPaths.get(position).getBigPigUrl(),
						null,
						R.drawable.noloadimg,
						R.drawable.girl,1);
			}
			if (islandscape) {
				iv.setOnClickListener(l_clickListener);
			}
		} catch (OutOfMemoryError e) {
			Log.e("图片浏览适配器", "内存溢出错误");
			e.printStackTrace();
		}
		// The last position is appended at the end and every other page is inserted at index 0;
		// with 5 items, position 4 goes last.
		if (position == getCount() - 1) {
			container.addView(iv);
		} else {
			container.addView(iv, 0);
		}
		return iv;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	/**
	 * 图片点击监听事件
	 * */
	private View.OnClickListener l_clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (isVisible) {
				l_top_bar.setVisibility(View.INVISIBLE);
				l_bottom_bar.setVisibility(View.INVISIBLE);
				isVisible = false;
			} else {
				l_top_bar.setVisibility(View.VISIBLE);
				l_bottom_bar.setVisibility(View.VISIBLE);
				isVisible = true;
			}
		}
	};

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

}
