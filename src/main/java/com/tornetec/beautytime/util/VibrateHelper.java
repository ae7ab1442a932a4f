/*
 * Vibrates the device once for the given time through the system vibrator service.
 */
package com.tornetec.beautytime.util;

import android.content.Context;
import android.os.Vibrator;

public class VibrateHelper {

	public static void Vibrate(Context context, long milliseconds) {
		Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		vib.vibrate(milliseconds);
	}
}
