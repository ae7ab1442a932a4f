/*
 * Stand-in for Umeng's social share SDK, which is not served: the picture a share carries.
 */
package com.umeng.socialize.bean;

import android.content.Context;

import java.io.File;

public class ShareImage {

	final File file;

	public ShareImage(Context context, File file) {
		this.file = file;
	}

	@Override
	public String toString() {
		return file.getPath() + (file.exists() ? " (" + file.length() + " bytes)" : " (missing)");
	}
}
