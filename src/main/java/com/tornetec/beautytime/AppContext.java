/*
 * Static holder for the application context; getContext returns null until setContext runs, so
 * getInstance lookups built on it fail before then.
 */
package com.tornetec.beautytime;

import android.content.Context;

/**
 * Holds the application context, which AppApplication.onCreate sets.
 */
public class AppContext {

	private static Context context;

	public static void setContext(Context mContext) {
		context = mContext;
	}

	public static Context getContext() {
		return context;
	}
}
