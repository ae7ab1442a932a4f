/*
 * Wraps the app's default SharedPreferences to save and read two strings, the city info and the
 * city list. AppApplication.onCreate creates one instance and registers it under
 * PREFERENCES_SERVICE, and getInstance finds it through getSystemService.
 */
package com.tornetec.beautytime;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Preferences {
	private static final String PREFERENCES_CITYINFO = "cityinfo";
	private static final String PREFERENCES_CITYLIST = "citylist";
	private SharedPreferences mPrefs;
	/**
	 * Manager name for {@link Preferences}.
	 */
	public static final String PREFERENCES_SERVICE = "com.tornetec.beautytime.preferences";

	public Preferences(Context context) {
		mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static Preferences getInstance() {
		Context context = AppContext.getContext();
		// Looks the instance up through the context's getSystemService, which the application
		// class answers from its service map; an IllegalStateException follows if neither lookup
		// finds it.
		Preferences preferences = (Preferences) context
				.getSystemService(PREFERENCES_SERVICE);
		if (preferences == null) {
			// Fall back to the application context.
			preferences = (Preferences) context.getApplicationContext()
					.getSystemService(PREFERENCES_SERVICE);
		}
		if (preferences == null) {
			throw new IllegalStateException("Preferences not available");
		}
		return preferences;
	}

	/**
	 * 保存城市信息
	 * 
	 * @param cityinfo
	 */
	public void setPreferencesCityInfo(String cityinfo) {
		// commit writes synchronously; its success flag is ignored.
		mPrefs.edit().putString(PREFERENCES_CITYINFO, cityinfo).commit();
	}

	/**
	 * 获取城市信息
	 */
	public String getPreferencesCityInfo() {
		// Returns a fixed default when no city info has been saved.
		return mPrefs.getString(PREFERENCES_CITYINFO, "59&美女时钟");
	}
	
	/**
	 * 保存城市列表信息
	 * 
	 * @param citylist
	 */
	public void setPreferencesCityList(String citylist) {
		mPrefs.edit().putString(PREFERENCES_CITYLIST, citylist).commit();
	}

	/**
	 * 获取城市列表信息
	 */
	public String getPreferencesCityList() {
		// null means no list has been saved yet.
		return mPrefs.getString(PREFERENCES_CITYLIST, null);
	}
}
