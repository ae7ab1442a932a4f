/*
 * A mutable holder for one picture entry, built either by the ten-argument constructor from the
 * server's JSON or by the empty constructor. All fields are strings, height and birthday included,
 * and only pid, smallPigUrl and dt can change after construction.
 */
package com.tornetec.beautytime.bean;

/**
 * 时钟美女: one picture and the person in it.
 */
public class GirlTime {
	private String pid;
	private String realname;
	private String username;
	private String birthday;
	private String height;
	private String job;
	private String takeCity;
	private String bigPigUrl;
	private String smallPigUrl;
	private String shareUrl;
	private String dt; // yyyy-MM-dd HH:mm:ss

	public GirlTime() {
	}

	/**
	 * Sets every field except dt, which stays null until setDt is called.
	 */
	public GirlTime(String pid, String realname, String username,
			String birthday, String height, String job, String takeCity,
			String bigPigUrl, String smallPigUrl, String shareUrl) {
		this.pid = pid;
		this.realname = realname;
		this.username = username;
		this.birthday = birthday;
		this.height = height;
		this.job = job;
		this.takeCity = takeCity;
		this.bigPigUrl = bigPigUrl;
		this.smallPigUrl = smallPigUrl;
		this.shareUrl = shareUrl;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getRealname() {
		return realname;
	}

	public String getUsername() {
		return username;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getHeight() {
		return height;
	}

	public String getJob() {
		return job;
	}

	public String getTakeCity() {
		return takeCity;
	}

	public String getBigPigUrl() {
		return bigPigUrl;
	}

	public String getSmallPigUrl() {
		return smallPigUrl;
	}

	public void setSmallPigUrl(String smallPigUrl) {
		this.smallPigUrl = smallPigUrl;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public String getDt() {
		return dt;
	}

	/**
	 * Takes the same layout as SodaoApi.getNowTime's answer.
	 */
	public void setDt(String dt) {
		this.dt = dt;
	}
}
