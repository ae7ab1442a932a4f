/*
 * Feeds a ViewPager one SodaoImageView per GirlTime; each view loads its big picture and carries a
 * touch listener. The created view is itself the page key, which isViewFromObject compares and
 * destroyItem removes.
 */
package com.tornetec.beautytime.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tornetec.beautytime.R;
import com.tornetec.beautytime.bean.GirlTime;
import com.tornetec.beautytime.util.StringUtils;
import com.tornetec.beautytime.view.SodaoImageView;

import java.util.ArrayList;

/**
 * 
 * @ClassName: IndexPortraitAdapter
 * @Description: 首页竖屏图片适配器, a double tap on a picture opens it big
 */
public class IndexPortraitAdapter extends BasePageAdapter {

	private Context mContext;
	// 图片数据
	private ArrayList<GirlTime> mPaths;

	public IndexPortraitAdapter(Context cx, ArrayList<GirlTime> mPaths) {
		this.mContext = cx;
		this.mPaths = mPaths;
	}

	/**
	 * Only swaps the list; the caller still has to call notifyDataSetChanged for the pager to
	 * rebuild.
	 */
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
		GirlTime girlTime = mPaths.get(position);
		// With no big URL the page stays blank, without even the loading drawable, but it still
		// takes touches.
		if (!StringUtils.isEmpty(girlTime.getBigPigUrl())) {
			iv.setImageUrl(girlTime.getBigPigUrl(), null, R.drawable.noloadimg,
					R.drawable.girl, 1);
		}
		iv.setOnTouchListener(new OnDoubleClick(girlTime, mContext));
		container.addView(iv);
		return iv;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		// Every page counts as changed, so after the list is swapped the pager drops and recreates
		// all of its pages.
		return POSITION_NONE;
	}
}
