package com.tornetec.beautytime.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.tornetec.beautytime.activity.ShowDownLoadActivity;
import com.tornetec.beautytime.bean.GirlTime;

class DoubleTapMediaListener extends GestureDetector.SimpleOnGestureListener
{
  GirlTime vo;
  
  Context paramActivity;
  
  public DoubleTapMediaListener(GirlTime paramGirlTime,final Context paramActivity){
	  this.vo=paramGirlTime;
	  this.paramActivity=paramActivity;
  }

  /**
   * GestureDetector goes on tracking a gesture only when onDown returns true. Without this,
   * onDoubleTap would never fire.
   */
  public boolean onDown(MotionEvent paramMotionEvent)
  {
    return true;
  }


  public boolean onSingleTapConfirmed(MotionEvent paramMotionEvent)
  {
    return false;
  }

   /**
    * A double tap opens ShowDownLoadActivity with the big image URL under "showUrl". With no item
    * it does nothing.
    */
   public boolean onDoubleTap(MotionEvent paramMotionEvent)
  {
     if(vo!=null){
		   Intent intent = new Intent(paramActivity,ShowDownLoadActivity.class);
	       intent.putExtra("showUrl", vo.getBigPigUrl());
		   paramActivity.startActivity(intent);
     }
    
	return false;
  }
}
