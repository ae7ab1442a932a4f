/*
 * Landscape picture pager: each page is a SodaoImageView loading an item's big-image URL, and
 * every page carries the same click listener, which hides or shows the top and bottom bars
 * together. isVisible starts true, so the first tap hides both bars. change meets the
 * BasePageAdapter contract by swapping the list, and POSITION_NONE from getItemPosition makes the
 * pager recreate all pages when the change is notified.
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
 * @ClassName: IndexLandscapeAdapter
 * @Description: 横屏图片浏览适配器
 */
public class IndexLandscapeAdapter extends BasePageAdapter {

	private Context mContext;
	boolean isVisible = true;// 主要是记录当前toptitle_bar的显示
	private RelativeLayout l_top_bar, l_bottom_bar;
	
	// 图片数据
	private ArrayList<GirlTime> mPaths;

	public IndexLandscapeAdapter(Context cx, ArrayList<GirlTime> mPaths,
			RelativeLayout l_top_bar, RelativeLayout l_bottom_bar) {
		this.mContext = cx;
		this.mPaths = mPaths;
		this.l_top_bar = l_top_bar;
		this.l_bottom_bar = l_bottom_bar;
	}
	
	public void change(ArrayList<GirlTime> paths){
		mPaths=paths;
	}

	public int getCount() {
		// A null list counts as zero pages, so change(null) leaves the pager empty instead of
		// failing here.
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
			if (!StringUtils.isEmpty(mPaths.get(position).getBigPigUrl())) {
				iv.setImageUrl(
						mPaths.get(position).getBigPigUrl(),
						null,
						R.drawable.noloadimg,
						R.drawable.girl,1);
			}
			// This is set inside the try, so an OutOfMemoryError from loading skips it and that
			// page does not toggle the bars.
			iv.setOnClickListener(l_clickListener);
		} catch (OutOfMemoryError e) {
			Log.e("图片浏览适配器", "内存溢出错误");
			e.printStackTrace();
		}
		// Only the last item is appended; the others go to index 0 of the container.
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
