/*
 * Stand-in for the SlidingMenu library, which is not served: a menu lies behind the content, and
 * the content slides aside to show it. Only the members that MemuActivity calls.
 */
package com.slidingmenu.lib;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	/** A drag from the left edge of the content moves it. */
	public static final int TOUCHMODE_MARGIN = 0;
	/** A drag anywhere on the content moves it. */
	public static final int TOUCHMODE_FULLSCREEN = 1;
	/** Only toggle() moves it. */
	public static final int TOUCHMODE_NONE = 2;
	/** A drag moves it except over the view pager, the bottom setViewPagerHeigh pixels. */
	public static final int TOUCHMODE_OUTSIDE_VIEWPAGER = 3;

	private View menu;
	private View content;
	private boolean menuShowing;
	private int touchModeAbove = TOUCHMODE_MARGIN;
	private int viewPagerHeigh;
	private int touchSlop;
	private float downX;
	private float downY;
	private boolean dragging;

	public SlidingMenu(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setMenu(int layoutId) {
		menu = inflate(getContext(), layoutId, null);
		menu.setVisibility(View.INVISIBLE);
		addView(menu, 0);
	}

	public void setContent(int layoutId) {
		content = inflate(getContext(), layoutId, null);
		addView(content);
	}

	/**
	 * Shows the menu when the content covers it, else slides the content back over it. The
	 * content keeps a fifth of the width on screen.
	 */
	public void toggle() {
		menuShowing = !menuShowing;
		menu.setVisibility(menuShowing ? View.VISIBLE : View.INVISIBLE);
		content.setTranslationX(menuShowing ? getWidth() * 4 / 5 : 0);
	}

	public void setTouchModeAbove(int touchModeAbove) {
		this.touchModeAbove = touchModeAbove;
	}

	public void setViewPagerHeigh(int viewPagerHeigh) {
		this.viewPagerHeigh = viewPagerHeigh;
	}

	private boolean canDrag(float x, float y) {
		if (menuShowing) {
			return true;
		}
		switch (touchModeAbove) {
		case TOUCHMODE_MARGIN:
			return x < getWidth() / 10;
		case TOUCHMODE_FULLSCREEN:
			return true;
		case TOUCHMODE_OUTSIDE_VIEWPAGER:
			return y < getHeight() - viewPagerHeigh;
		default:
			return false;
		}
	}

	/**
	 * Takes a sideways drag that may move the content, and, while the menu shows, a touch on the
	 * content, which closes the menu.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			dragging = false;
			return menuShowing && downX >= content.getTranslationX();
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - downX;
			if (canDrag(downX, downY) && Math.abs(dx) > touchSlop
					&& Math.abs(dx) > Math.abs(ev.getY() - downY)) {
				dragging = true;
			}
			return dragging;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			onInterceptTouchEvent(ev);
			break;
		case MotionEvent.ACTION_UP:
			boolean toRight = ev.getX() > downX;
			if (dragging ? toRight != menuShowing : menuShowing) {
				toggle();
			}
			break;
		}
		return true;
	}
}
