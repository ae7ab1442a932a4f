/*
 * A LinearLayout that inflates the beautytime_progress layout as its single child and shows or
 * hides itself through start and end. Both constructors store the context before calling init,
 * because init needs it for the inflater.
 */
package com.tornetec.beautytime.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tornetec.beautytime.R;

public class BeautyTimeProgressBar extends  LinearLayout{

	Context context;
	private LayoutInflater mInflater;
	FrameLayout mView;
	ImageView img;
	AnimationDrawable animationDrawable;
	
	public BeautyTimeProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		init();
	}
	public BeautyTimeProgressBar(Context context) {
		super(context);
		this.context=context;
		init();
	}
	
	void init() {
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so its root layout params are dropped and addView attaches it
        // with defaults.
        mView=(FrameLayout)mInflater.inflate(R.layout.beautytime_progress, null);
        
		addView(mView);
	}
	public void start(){
		super.setVisibility(View.VISIBLE);
	}
	public void end(){
		// GONE rather than INVISIBLE, so the hidden bar takes no space in its parent.
		super.setVisibility(View.GONE);
	}

}
