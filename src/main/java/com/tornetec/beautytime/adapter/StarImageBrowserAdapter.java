/*
 * Picture pager for star images: it starts empty, and change supplies the list from which each
 * page's SodaoImageView loads its big-image URL. Every page shares one click listener that shows
 * or hides the top and bottom bars together, flipping isVisible each time. POSITION_NONE from
 * getItemPosition makes the pager discard and recreate all pages after a change is notified, so
 * new data appears.
 */
package com.tornetec.beautytime.adapter;

import android.content.Context;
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
 * @ClassName: StarImageBrowserAdapter
 * @Description: 明星图片适配器
 */
public class StarImageBrowserAdapter extends BasePageAdapter {

	// 上下文
	private Context mContext;
	// 图片数据
	private ArrayList<GirlTime> mPaths;
	// 记录当前工具条的显示
	private boolean isVisible = false;
	// 顶部条
	private RelativeLayout l_top_bar;
	// 底部条
	private RelativeLayout l_bottom_bar;

	public StarImageBrowserAdapter(Context cx, boolean isVisible,
			RelativeLayout l_top_bar, RelativeLayout l_bottom_bar) {
		this.mContext = cx;
		// An empty list rather than null; change may still set null, which getCount treats as zero
		// pages.
		this.mPaths = new ArrayList<GirlTime>();
		// Must match the bars' initial visibility, since each tap sets them to the opposite of
		// this flag.
		this.isVisible = isVisible;
		this.l_top_bar = l_top_bar;
		this.l_bottom_bar = l_bottom_bar;
	}

	/**
	 * 
	 * @Title: change
	 * @Description: 改变图片数据
	 * @param paths
	 * @return void 返回类型
	 */
	public void change(ArrayList<GirlTime> paths) {
		this.mPaths = paths;
	}

	/**
	 * 
	 * @Title: getCount
	 * @Description: 获取图片张数
	 * @return int 返回类型
	 */
	public int getCount() {
		return mPaths != null ? mPaths.size() : 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		return view == obj;
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	/**
	 * 实例化一个新的图片,并显示
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		SodaoImageView iv = new SodaoImageView(mContext);
		try {
			if (!StringUtils.isEmpty(mPaths.get(position).getBigPigUrl())) {
				iv.setImageUrl(
						mPaths.get(position).getBigPigUrl(),
						null,
						R.drawable.noloadimg,
						R.drawable.girl,
						3
						);
			}
			// This is inside the try, so a load that throws OutOfMemoryError leaves this page
			// without the bar toggle; the error is logged and the page is still added.
			iv.setOnClickListener(l_clickListener);
		} catch (OutOfMemoryError e) {
			Log.e("图片浏览适配器", "内存溢出错误");
			e.printStackTrace();
		}
		// The last position is appended and earlier ones go to index 0; with 3 items, positions 0
		// and 1 are inserted at the front.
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
}
