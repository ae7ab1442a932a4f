/*
 * Stand-in for Umeng's social share SDK, which is not served: the platforms a share goes to.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	SINA, TENCENT
}
