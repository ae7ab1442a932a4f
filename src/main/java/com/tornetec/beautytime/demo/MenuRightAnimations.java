/*
 * Animates the bottom-right composer menu. Opening moves each ImageButton child from its laid-out
 * spot to a point on a quarter circle, records where it now appears, and hands those areas to
 * ComposerLayout. Closing plays the reverse and hides the buttons when it ends. getOffset serves
 * both directions, so the in and out paths match. The order of the layout's ImageButton children
 * decides which button lands where.
 */
package com.tornetec.beautytime.demo;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;

import com.tornetec.beautytime.model.TouchObject;
import com.tornetec.beautytime.util.DensityUtil;
import com.tornetec.beautytime.view.ComposerLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 右下角菜单的动画: the composer buttons lie under the round button and move out on a quarter
 * circle up and to the left of it. They only seem to move, so ComposerLayout gets the areas
 * where they show and dispatches the taps itself.
 */
public class MenuRightAnimations {

	private static final float RADIUS_DP = 100;

	public static Animation getRotateAnimation(float fromDegrees, float toDegrees,
			int durationMillis) {
		RotateAnimation rotate = new RotateAnimation(fromDegrees, toDegrees,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotate.setDuration(durationMillis);
		// fillAfter keeps the final angle once the rotation ends.
		rotate.setFillAfter(true);
		return rotate;
	}

	public static void startAnimationsIn(ComposerLayout composer, int durationMillis) {
		List<ImageButton> buttons = getButtons(composer);
		List<TouchObject> touches = new ArrayList<TouchObject>();
		for (int i = 0; i < buttons.size(); i++) {
			ImageButton button = buttons.get(i);
			Point offset = getOffset(composer, i, buttons.size());
			Animation animation = new TranslateAnimation(0, offset.x, 0, offset.y);
			animation.setDuration(durationMillis);
			// fillAfter keeps each button drawn at its circle point, while its layout position and
			// hit area stay under the round button.
			animation.setFillAfter(true);
			button.setVisibility(View.VISIBLE);
			button.startAnimation(animation);
			// The shown area is the layout rectangle moved by the offset. For example, a button at
			// (600,1000,680,1080) with offset (-141,-141) is hit at (459,859,539,939).
			Rect area = new Rect(button.getLeft(), button.getTop(), button.getRight(),
					button.getBottom());
			area.offset(offset.x, offset.y);
			touches.add(new TouchObject(area, button.getId()));
		}
		composer.initTouches(touches);
		composer.setShow(true);
	}

	/**
	 * Moves the buttons back; the menu counts as shown until that ends, so the tap that closes it
	 * still reaches the button it hits.
	 */
	public static void startAnimationsOut(final ComposerLayout composer, int durationMillis) {
		final List<ImageButton> buttons = getButtons(composer);
		for (int i = 0; i < buttons.size(); i++) {
			Point offset = getOffset(composer, i, buttons.size());
			// No fillAfter here: after the move the buttons return to their layout spot, where
			// they are then made invisible.
			Animation animation = new TranslateAnimation(offset.x, 0, offset.y, 0);
			animation.setDuration(durationMillis);
			// All buttons share one duration, so the last one's end stands for all of them.
			if (i == buttons.size() - 1) {
				animation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						for (ImageButton button : buttons) {
							button.setVisibility(View.INVISIBLE);
						}
						composer.setShow(false);
					}
				});
			}
			buttons.get(i).startAnimation(animation);
		}
	}

	private static List<ImageButton> getButtons(ComposerLayout composer) {
		List<ImageButton> buttons = new ArrayList<ImageButton>();
		for (int i = 0; i < composer.getChildCount(); i++) {
			if (composer.getChildAt(i) instanceof ImageButton) {
				buttons.add((ImageButton) composer.getChildAt(i));
			}
		}
		return buttons;
	}

	/**
	 * The first button goes straight up, the last straight left, the others between.
	 */
	private static Point getOffset(ComposerLayout composer, int index, int count) {
		int radius = DensityUtil.dip2px(composer.getContext(), RADIUS_DP);
		// For example, at density 2 (radius 200 px) with three buttons, index 0 gives (0,-200),
		// index 1 at 45° gives (-141,-141) and index 2 gives (-200,0).
		double angle = count > 1 ? Math.PI / 2 * index / (count - 1) : 0;
		return new Point(-(int) Math.round(radius * Math.sin(angle)),
				-(int) Math.round(radius * Math.cos(angle)));
	}
}
