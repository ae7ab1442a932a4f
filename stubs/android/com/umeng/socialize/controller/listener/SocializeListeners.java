/*
 * Stand-in for Umeng's social share SDK, which is not served: the share callbacks.
 */
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SocializeListeners {

	public interface DirectShareListener {
		void onOauthComplete(String usid, SHARE_MEDIA platform);

		void onAuthenticated(SHARE_MEDIA platform);
	}
}
