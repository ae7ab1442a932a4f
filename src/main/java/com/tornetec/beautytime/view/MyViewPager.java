/*
 * A ViewPager that registers its own page change listener in both constructors to work out swipe
 * direction and record the selected page. During a drag, onPageScrolled compares the pixel offset
 * with the previous one to set left or right. When the pager starts settling after release, those
 * flags go to the ChangeViewCallback and are reset. onPageSelected stores the index and forwards
 * it. Calling setOnPageChangeListener from outside would replace this listener.
 */
package com.tornetec.beautytime.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class MyViewPager extends ViewPager{
	private boolean left=false;
	private boolean right=false;
	private boolean isScrolling=false;
	/**
	 * -1 until the first scroll callback, so a first offset of 0 or more counts as moving left.
	 */
	private int lastValue=-1;
	private int selectedIndex=0;
	private ChangeViewCallback changeViewCallback=null;
	
	public MyViewPager(Context context) {
		super(context);
		init();
	}
	
	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	private void init(){
		this.setOnPageChangeListener(listener);
	}
	
	public boolean getMoveRight(){
		return right;
	}
	
	public boolean getMoveLeft(){
		return left;
	}
	
	public int getSelectedIndex(){
		return selectedIndex;
	}
	
	public void setChangeViewCallback(ChangeViewCallback callback){
		this.changeViewCallback = callback;
	}
	public OnPageChangeListener listener=new OnPageChangeListener() {
		@Override
		public void onPageScrollStateChanged(int stateType) {
			// stateType==1是正在滑动状态
			if (stateType == SCROLL_STATE_DRAGGING) {
				// Only the dragging state turns direction tracking on; idle and settling both turn
				// it off.
				isScrolling = true;
			} else {
				isScrolling = false;
			}
			// stateType==2是松手后自动滑动的状态
			if (stateType == SCROLL_STATE_SETTLING) {
				if(changeViewCallback!=null){
					changeViewCallback.changeView(left, right);
				}	
			   // Cleared after reporting, so the next settle reports only what the following drag
			   // sets.
			   left = false;
			   right =false;

			}

		}

		@Override
		public void onPageScrolled(int position, float offset,
				int offsetValue) {
			// offsetValue是当前页面偏移的像素值
			if (isScrolling) {
				// A falling offset sets right and a rising one sets left; for example, 300 then
				// 250 sets right. Equal offsets clear both.
				if (lastValue > offsetValue) {
					right =true;
					left=false;
				} else if (lastValue < offsetValue) {
					right = false;
					left=true;
				} else if (lastValue == offsetValue) {
					left =false;
					right =false;
				}
			} 

			// Updated even when not dragging, so the next drag compares against the latest offset.
			lastValue = offsetValue;
		}

		@Override
		public void onPageSelected(int index) {
			selectedIndex=index;
			if(changeViewCallback!=null){
				changeViewCallback.getCurrentPageIndex(index);
			}			
		}
	};
	/**
	 * Implemented by the owner to receive the direction found for each swipe and every newly
	 * selected page index.
	 */
	public interface ChangeViewCallback{
		public void changeView(boolean left,boolean right);	
		public void getCurrentPageIndex(int index);	
	}
}
