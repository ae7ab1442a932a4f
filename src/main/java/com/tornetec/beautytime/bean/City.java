/*
 * A plain holder for a city's id and name from /cities.
 */
package com.tornetec.beautytime.bean;

/**
 * 城市
 */
public class City {
	public String cid;
	public String cname;
}
