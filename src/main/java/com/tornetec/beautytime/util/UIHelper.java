/*
 * Builds ready-made view listeners; the returned listener holds the activity and finishes it on
 * any click.
 */
package com.tornetec.beautytime.util;

import android.app.Activity;
import android.view.View;

public class UIHelper {

	/**
	 * A click listener that closes the given screen.
	 */
	public static View.OnClickListener finish(final Activity activity) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		};
	}
}
