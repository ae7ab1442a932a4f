/*
 * Turns the server's JSON answers into City and GirlTime objects and reads the server time, using
 * SodaoHttpClient GETs on the calling thread. Failures surface in two ways: the city list throws
 * AppException, while the picture list and the time return null.
 */
package com.tornetec.beautytime.api;

import com.tornetec.beautytime.AppContext;
import com.tornetec.beautytime.AppException;
import com.tornetec.beautytime.bean.City;
import com.tornetec.beautytime.bean.GirlTime;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * The API server's calls. AppApplication registers the one instance under
 * "com.tornetec.beautytime.api.sodaoapi".
 */
public class SodaoApi {

	private SodaoHttpClient httpClient;

	public SodaoApi(SodaoHttpClient httpClient) {
		this.httpClient = httpClient;
	}

	/**
	 * Throws a NullPointerException if called before AppContext holds a context.
	 */
	public static SodaoApi getInstance() {
		return (SodaoApi) AppContext.getContext().getSystemService(
				"com.tornetec.beautytime.api.sodaoapi");
	}

	/**
	 * 城市列表
	 */
	public ArrayList<City> getCityList() throws AppException {
		try {
			// A body that isn't a JSON array, or an entry missing cid or cname, raises
			// JSONException, which becomes AppException just like a network failure.
			JSONArray array = new JSONArray(httpClient.get("/cities"));
			ArrayList<City> cities = new ArrayList<City>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				City city = new City();
				city.cid = o.getString("cid");
				city.cname = o.getString("cname");
				cities.add(city);
			}
			return cities;
		} catch (IOException e) {
			throw new AppException(e);
		} catch (JSONException e) {
			throw new AppException(e);
		}
	}

	/**
	 * 美女列表, oldest first. Without tick the latest count pictures; with tick "HH:mm" and
	 * offset -1 the count pictures before that minute. null when they can't be had.
	 */
	public ArrayList<GirlTime> getGirlTimeList(String cityId, String tick,
			int count, int offset) {
		try {
			// cityId and tick are URL-encoded. For example, city "24", count 5, offset -1 and tick
			// "12:30" give /girls?city=24&count=5&offset=-1&tick=12%3A30. A null cityId throws
			// inside encode and so ends as a null result.
			StringBuilder path = new StringBuilder("/girls?city=")
					.append(URLEncoder.encode(cityId, "UTF-8"))
					.append("&count=").append(count).append("&offset=").append(offset);
			if (tick != null) {
				path.append("&tick=").append(URLEncoder.encode(tick, "UTF-8"));
			}
			JSONArray array = new JSONArray(httpClient.get(path.toString()));
			ArrayList<GirlTime> list = new ArrayList<GirlTime>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				GirlTime girlTime = new GirlTime(o.getString("pid"),
						o.getString("realname"), o.getString("username"),
						o.getString("birthday"), o.getString("height"),
						o.getString("job"), o.getString("takeCity"),
						o.getString("bigPigUrl"), o.getString("smallPigUrl"),
						o.getString("shareUrl"));
				// dt isn't a constructor argument, so it is set separately; every key read here
				// must be present, or the whole list is dropped.
				girlTime.setDt(o.getString("dt"));
				list.add(girlTime);
			}
			return list;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 服务器时间 "yyyy-MM-dd HH:mm:ss", null when it can't be had.
	 */
	public String getNowTime() {
		try {
			// Trimming keeps a trailing newline out of the time string.
			return httpClient.get("/time").trim();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
