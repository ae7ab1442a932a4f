package com.tornetec.beautytime.adapter;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.tornetec.beautytime.bean.GirlTime;

/**
 * Touch listener that passes every event to a GestureDetector driven by DoubleTapMediaListener,
 * returning the detector's result, so a double tap on the view opens the picture's big image.
 */
class OnDoubleClick implements View.OnTouchListener
{
  private GestureDetector mGestureDetector;

  public OnDoubleClick(GirlTime girlTime,final Context context)
  {
		mGestureDetector=new GestureDetector(new DoubleTapMediaListener(girlTime,context));
  }

  public boolean onTouch(View view, MotionEvent event)
  {
    return mGestureDetector.onTouchEvent(event);
  }
}
