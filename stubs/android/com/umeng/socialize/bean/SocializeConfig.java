/*
 * Stand-in for Umeng's social share SDK, which is not served: a share's settings.
 */
package com.umeng.socialize.bean;

public class SocializeConfig {

	private boolean shareLocation = true;

	public void setDefaultShareLocation(boolean shareLocation) {
		this.shareLocation = shareLocation;
	}

	@Override
	public String toString() {
		return "location " + (shareLocation ? "on" : "off");
	}
}
