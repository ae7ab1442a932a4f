/*
 * Holds the city and auto-update settings. The parallel arrays map a stored city index to a code
 * in timecitys and a display name in cityNames. getCityIndex and getAutoUpdate read their values
 * as strings through SharedPreferencesHelper and cache the last parsed value in static fields,
 * which are returned when nothing is stored. getCityName(int) maps an index to a name with a
 * switch instead of the array.
 */
package com.tornetec.beautytime.util;

import android.content.Context;

public class UpdateConfigUtil {
	public static final String[] Frequencies = {"1", "2", "3", "4", "5", "6","7", "8", "9", "10","11","12","13","14","15","16","17", "18", "19", "20","21","22","23","24"};
	/**
	 * Preference keys; every value is saved as a string through SharedPreferencesHelper.
	 */
	public static final String CITYINDEX = "UpdateConfigUtil.CITYINDEX";
	public static final String UPDATE_DATE = "UpdateConfigUtil.UPDATE_DATE";
	public static final String LAST_HAVEDATA_DATE = "UpdateMetroUtil.LASTHAVEDATADATE";
	public static final String AUTOUPDATE = "UpdateConfigUtil.AUTOUPDATE";
	  
	/**
	 * timecitys and cityNames both have 30 entries and are read at the same index; for example,
	 * index 1 gives code 8 and name 合肥.
	 */
	public static final Integer[] timecitys = { 1,8, 9, 15, 16, 18, 20, 21, 22, 23, 24, 25, 26,27,28,29,31, 33, 34,
				 35, 36,37,39, 40, 43, 44, 46, 48, 51,55 };
	 
	public static final String[] cityNames={"杭州", "合肥", "青岛", "南京", "成都", "郑州", "天津", "长沙", "重庆", "西安", "北京", "武汉", "苏州", "广州", "太原", "上海", "深圳", "福州", "宁波", "大连", "沈阳", "济南", "南昌", "厦门", "烟台", "泉州", "珠海", "邯郸 ", "东莞","唐山"};
	/**
	 * Last index parsed from preferences; it stays 0 until a stored value has been read.
	 */
	private static int cityIndex = 0;
	private static int frequencyIndex = 0;
	/**
	 * True is the answer until a stored value says otherwise.
	 */
	private static boolean autoUpdate = true;
 
	public static Integer getCityCode(Context appcontext) {
		// A stored index outside 0–29 throws ArrayIndexOutOfBoundsException here and in
		// getCityName.
		return timecitys[getCityIndex(appcontext)];
	}

	public static Integer getCityCode(int cityIndex) {
		return timecitys[cityIndex];
	}
	public static String getCityName(Context appcontext) {
		return cityNames[getCityIndex(appcontext)];
	}	
	public static int getCityIndex(Context appcontext) {
		String index = 	SharedPreferencesHelper.getValue(CITYINDEX, appcontext);
		// Nothing stored leaves the cached value as it is; non-numeric text makes Integer.valueOf
		// throw NumberFormatException.
		if(index==null||"".equals(index)){
		}else{
			cityIndex = Integer.valueOf(index);
		}
		return cityIndex;
	}
    
	public static boolean getAutoUpdate(Context appcontext) {
		String auto = 	SharedPreferencesHelper.getValue(AUTOUPDATE, appcontext);
		if(auto==null||"".equals(auto)){
		}else{
			// Boolean.valueOf gives true only for "true" in any case; any other non-empty text
			// turns auto-update off.
			autoUpdate = Boolean.valueOf(auto);
		}
		return autoUpdate;
	}
 
	/**
	 * 得到城市默认名
	 * 
	 * @return 指定城市名
	 */
	public static String getCityName(int cityIndex) {
		String cityName;
		// Cases 1–29 follow the cityNames order. Index 0 and any value outside 1–29 fall to the
		// default; for example, 15 gives 上海 and 30 gives 杭州.
		switch (cityIndex) {

		case 1:
			cityName = "合肥";
			break;
		case 2:
			cityName = "青岛";
			break;
		case 3:
			cityName = "南京";
			break;
		case 4:
			cityName = "成都";
			break;
		case 5:
			cityName = "郑州";
			break;
		case 6:
			cityName = "天津";
			break;
		case 7:
			cityName = "长沙";
			break;
		case 8:
			cityName = "重庆";
			break;
		case 9:
			cityName = "西安";
			break;
		case 10:
			cityName = "北京";
			break;
		case 11:
			cityName = "武汉";
			break;
		case 12:
			cityName = "苏州";
			break;
		case 13:
			cityName = "广州";
			break;
		case 14:
			cityName = "太原";
			break;
		case 15:
			cityName = "上海";
			break;
		case 16:
			cityName = "深圳";
			break;
		case 17:
			cityName = "福州";
			break;
		case 18:
			cityName = "宁波";
			break;
		case 19:
			cityName = "大连";
			break;
		case 20:
			cityName = "沈阳";
			break;
		case 21:
			cityName = "济南";
			break;
		case 22:
			cityName = "南昌";
			break;
		case 23:
			cityName = "厦门";
			break;
		case 24:
			cityName = "烟台";
			break;
		case 25:
			cityName = "泉州";
			break;
		case 26:
			cityName = "珠海";
			break;
		case 27:
			cityName = "邯郸 ";
			break;
		case 28:
			cityName = "东莞";
			break;
		case 29:
			cityName = "唐山";
			break;
		default:
			cityName = "杭州";
			break;
		}

		return cityName;
	}

}
