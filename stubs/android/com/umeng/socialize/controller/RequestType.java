/*
 * Stand-in for Umeng's social share SDK, which is not served: the kind of service asked for.
 */
package com.umeng.socialize.controller;

public enum RequestType {
	SOCIAL
}
