/*
 * Shared HTTP and file helpers. open issues a checked GET, download streams a body into any
 * stream, and downloadSmall and downloadBig write into a folder under the URL's last path segment.
 * Streams passed in by callers are left open here, while streams opened here are closed.
 */
package com.tornetec.beautytime.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileUtils {

	/**
	 * 保存大图: the bitmap goes into dir under the URL's file name. false when it can't be written.
	 */
	public static boolean downloadBig(Bitmap bitmap, String dir, String url) {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(new File(dir, getFileName(url)));
			// The quality of 100 has no effect for lossless PNG; false also comes back when
			// compress itself fails.
			return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			close(out);
		}
	}

	/**
	 * 下载小图 into dir under the URL's file name.
	 */
	public static void downloadSmall(String url, String dir) throws IOException {
		File file = new File(dir, getFileName(url));
		FileOutputStream out = new FileOutputStream(file);
		try {
			download(url, out);
		} catch (IOException e) {
			// A failed download leaves no partial file behind.
			file.delete();
			throw e;
		} finally {
			close(out);
		}
	}

	/**
	 * Writes what a GET of the URL answers into out.
	 */
	public static void download(String url, OutputStream out) throws IOException {
		// open has already checked for HTTP 200, so only success bodies reach out.
		HttpURLConnection conn = open(url);
		try {
			InputStream in = conn.getInputStream();
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			in.close();
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * A GET of the URL that answered HTTP 200; anything else throws.
	 */
	public static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// Connecting gives up after 10 s and each read after 20 s; both surface as IOException.
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(20000);
		int code = conn.getResponseCode();
		if (code != HttpURLConnection.HTTP_OK) {
			conn.disconnect();
			throw new IOException("HTTP " + code + " " + url);
		}
		return conn;
	}

	static String getFileName(String url) {
		// Returns the text after the last slash, so ".../img/a-b.png" gives "a-b.png"; a URL
		// without a slash comes back whole.
		return url.substring(url.lastIndexOf('/') + 1);
	}

	private static void close(OutputStream out) {
		if (out != null) {
			try {
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
