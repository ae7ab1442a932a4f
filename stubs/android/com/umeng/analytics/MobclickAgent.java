/*
 * Stand-in for Umeng's analytics SDK, which is not served: the app's calls run and nothing is
 * reported anywhere.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	/**
	 * The SDK would report the app's crashes; the stand-in reports nothing.
	 */
	public static void onError(Context context) {
	}
}
