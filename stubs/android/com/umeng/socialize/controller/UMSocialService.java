/*
 * Stand-in for Umeng's social share SDK, which is not served. It signs in nowhere and sends
 * nothing: directShare logs (tag "UMSocialService") and toasts what would be shared, on which
 * platform.
 */
package com.umeng.socialize.controller;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.ShareImage;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;

public class UMSocialService {

	private SocializeConfig config;
	private ShareImage shareImage;
	private String shareContent;

	public void setConfig(SocializeConfig config) {
		this.config = config;
	}

	public void setShareImage(ShareImage shareImage) {
		this.shareImage = shareImage;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public void directShare(Context context, SHARE_MEDIA media,
			SocializeListeners.DirectShareListener listener) {
		String share = "share to " + media + " (" + config + "): " + shareContent
				+ " image " + shareImage;
		Log.i("UMSocialService", share);
		Toast.makeText(context, share, Toast.LENGTH_LONG).show();
	}
}
