package com.tornetec.beautytime.adapter;

import android.support.v4.view.PagerAdapter;

import com.tornetec.beautytime.bean.GirlTime;

import java.util.ArrayList;

/**
 * 
* @ClassName: BasePageAdapter 
* @Description: 分页父类 
 */
public abstract class BasePageAdapter extends PagerAdapter{

	/**
	 * 
	* @Description: dataList改变
	* @param paths
	 */
	public abstract void change(ArrayList<GirlTime> paths);
	
}
