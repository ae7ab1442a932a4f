/*
 * Gesture callbacks for one picture: a double tap opens ShowDownLoadActivity with that picture's
 * big-image URL under "showUrl", and does nothing when the picture is null.
 */
package com.tornetec.beautytime.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.tornetec.beautytime.activity.ShowDownLoadActivity;
import com.tornetec.beautytime.bean.GirlTime;

class DoubleTapMediaListener extends GestureDetector.SimpleOnGestureListener
{
  GirlTime girlTime;
  
  Context context;
  
  public DoubleTapMediaListener(GirlTime girlTime,final Context context){
	  this.girlTime=girlTime;
	  this.context=context;
  }

  /**
   * Returning true claims the down event, so the detector keeps receiving the gesture and can
   * recognise a double tap.
   */
  public boolean onDown(MotionEvent event)
  {
    return true;
  }


  public boolean onSingleTapConfirmed(MotionEvent event)
  {
    return false;
  }

   public boolean onDoubleTap(MotionEvent event)
  {
     if(girlTime!=null){
		   Intent intent = new Intent(context,ShowDownLoadActivity.class);
	       intent.putExtra("showUrl", girlTime.getBigPigUrl());
		   context.startActivity(intent);
     }
    
	return false;
  }
}
