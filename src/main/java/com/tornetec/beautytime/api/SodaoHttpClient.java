/*
 * Returns one API path's whole body as UTF-8 text; network errors and non-200 answers throw
 * IOException.
 */
package com.tornetec.beautytime.api;

import com.tornetec.beautytime.util.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * GETs the API server's answers. The server's base URL is the system property
 * "beautytime.api.url", by default a server on this machine.
 */
public class SodaoHttpClient {

	public static final String API_URL_PROPERTY = "beautytime.api.url";

	public String get(String path) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The property is read on every call and the path is appended as it is, so the path must
		// start with a slash.
		FileUtils.download(System.getProperty(API_URL_PROPERTY, "http://localhost:8765") + path, out);
		return out.toString("UTF-8");
	}
}
