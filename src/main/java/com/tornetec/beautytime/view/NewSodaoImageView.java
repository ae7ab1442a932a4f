/*
 * A LinearLayout holding an inflated sodao_image_item layout, which contains a SodaoImageView img
 * and a background ImageView bg. setLayout and setIndexLayout size the item as a square tile of
 * the given width. The bg matches the tile, and the image side is shorter by twice the margin. The
 * two methods differ only in the outer margins, and both first call resertStates on the image.
 * init must run before either one, because it finds img and bg in the inflated view.
 */
package com.tornetec.beautytime.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tornetec.beautytime.R;

public class NewSodaoImageView extends LinearLayout{
	public SodaoImageView mIgImageView;
	private LayoutInflater mInflater;
	private View mView;
	private SodaoImageView img;
	private ImageView bg;
	private Context context;
	
	public NewSodaoImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}
	public NewSodaoImageView(Context context) {
		super(context);
		this.context = context;
		init();
	}
	
	/**
	 * Called from both constructors after the context is stored, because the inflater comes from
	 * that context.
	 */
	public void init() {
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = mInflater.inflate(R.layout.sodao_image_item, null);
        img = (SodaoImageView) mView.findViewById(R.id.img);
        bg=(ImageView)mView.findViewById(R.id.bg);
        addView(mView);
	}
	public SodaoImageView getImageView(){
		return img;
	}
	public void setLayout(int lpmargin_left,int width){
		img.resertStates();
		
		// 设置项目外层的约束
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Example: margin 10 and width 200 give a 200×200 tile shifted 10 left and top, a 200×200
        // bg and a 180×180 image.
        lp.setMargins(lpmargin_left, lpmargin_left, 0, 0);// 设定上边和左边的边距	
        lp.width = width;
        lp.height = lp.width;// 正方形模式
        mView.setLayoutParams(lp);
        
        // 设置bg
        ViewGroup.LayoutParams bglp=bg.getLayoutParams();
        bglp.width = width;
        bglp.height = bglp.width;
        bg.setLayoutParams(bglp);
        
        //设置img
        ViewGroup.LayoutParams vlp=img.getLayoutParams();
        // Width must exceed twice the margin, or the size is zero or negative, and -1 and -2 would
        // be read as MATCH_PARENT and WRAP_CONTENT.
        vlp.width = width-lpmargin_left*2;
        vlp.height = vlp.width;
        img.setLayoutParams(vlp);
        
	}
	public void setIndexLayout(int lpmargin_left, int width) {
		img.resertStates();
		
   		// 设置项目外层的约束
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Example: margin 20 and width 200 give margins of 10 left, 20 top and 20 right, with a
        // 160×160 image.
        lp.setMargins(lpmargin_left/2, lpmargin_left, lpmargin_left, 0);// 设定左、上、右的边距	
        lp.width = width;
        lp.height = lp.width;// 正方形模式
        mView.setLayoutParams(lp);
        
        // 设置bg
        ViewGroup.LayoutParams bglp=bg.getLayoutParams();
        bglp.width = width;
        bglp.height = bglp.width;
        bg.setLayoutParams(bglp);
        
        //设置img
        ViewGroup.LayoutParams vlp=img.getLayoutParams();
        vlp.width = width-lpmargin_left*2;
        vlp.height = vlp.width;
        img.setLayoutParams(vlp);
	}
	
}
