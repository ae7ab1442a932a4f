/*
 * A RelativeLayout that turns touches into button actions itself. Callers give it the TouchObject
 * areas through initTouches and a MainFragment through setMainFragment. On each ACTION_DOWN it
 * finds the area under the point and calls share, store or message on the fragment, chosen by
 * touch id. The isShow flag gates this: a hit only counts while the flag is true, and the flag is
 * cleared before dispatch, so later touches do nothing until setShow(true) is called again.
 */
package com.tornetec.beautytime.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.tornetec.beautytime.R;
import com.tornetec.beautytime.fragment.MainFragment;
import com.tornetec.beautytime.model.TouchObject;

import java.util.List;

public class ComposerLayout extends RelativeLayout {
	private Context context = null;
	private List<TouchObject> objs = null;
	private MainFragment mainFragment;
	private boolean isShow;
	
	public MainFragment getMainFragment() {
		return mainFragment;
	}
	public void setMainFragment(MainFragment mainFragment) {
		this.mainFragment = mainFragment;
	}
	public ComposerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.context = context;
	}
	public ComposerLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		this.context = context;
	}
	public ComposerLayout(Context context) {
		super(context);
		
		this.context = context;
	}
	
	public void initTouches(List<TouchObject> objects) {
		objs = objects;
	}
	
	/**
	 * Checks every area and keeps the last match, so where areas overlap, the later one in the
	 * list wins. Returns null when no area holds the point; coordinates are truncated to int.
	 */
	private TouchObject getClick(float x, float y) {
		TouchObject obj = null;
		for (TouchObject o : objs) {
			if (o.getTouchArea().contains((int)x, (int)y)) {
				obj = o;
			}
		}
		return obj;
	}
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Until initTouches has run, objs is null and touches are not matched.
			if (objs != null) {
				TouchObject click = getClick(x, y);
				onClick(click);
			}
			break;
		}
		// The event still goes to RelativeLayout, whose return value decides whether the rest of
		// the gesture arrives.
		return super.onTouchEvent(event);
	}
	
	private void onClick(TouchObject obj) {
		if (obj != null && isShow()) {
			setShow(false);
			// mainFragment must be set by now. An id outside these three cases still clears isShow
			// without calling anything.
			switch (obj.getTouchId()) {
			case R.id.composer_button_share:
				mainFragment.share();
				break;
			case R.id.composer_button_store:
				mainFragment.store();
				break;
			case R.id.composer_button_message:
				mainFragment.message();
				break;
			}
		}
	}
	
	/**
	 * True once initTouches has been given a non-null list, even an empty one.
	 */
	public boolean isInit() {
		return objs != null;
	}
	public boolean isShow() {
		return isShow;
	}
	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}
}
