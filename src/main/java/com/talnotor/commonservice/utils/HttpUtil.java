/*
 * Sends one JSON POST over HttpURLConnection and returns the body as text; every stream and the
 * connection are closed on all paths.
 */
package com.talnotor.commonservice.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtil {
	/**
	 * The 15-second limit applies to connecting and, separately, to each wait on a read.
	 */
	private static final int TIMEOUT = 15 * 1000;

	/**
	 * Posts the body as UTF-8 JSON and returns the response body, or null when the server does
	 * not answer 200. Network failures are thrown.
	 */
	public static String doPost(URL url, String body) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		try {
			connection.setRequestMethod("POST");
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			connection.setDoOutput(true);
			connection.setUseCaches(false);
			connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			// A null body is sent as an empty body of length 0.
			byte[] data = body == null ? new byte[0] : body.getBytes("UTF-8");
			// Fixed-length mode sends a Content-Length header and streams the body without
			// buffering it; it must be set before getOutputStream.
			connection.setFixedLengthStreamingMode(data.length);
			OutputStream os = connection.getOutputStream();
			try {
				os.write(data);
				os.flush();
			} finally {
				os.close();
			}
			// Any status other than 200, redirects and 204 included, gives null without reading
			// the error body.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream is = connection.getInputStream();
			try {
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int len;
				while ((len = is.read(buffer)) != -1) {
					bos.write(buffer, 0, len);
				}
				return bos.toString("UTF-8");
			} finally {
				is.close();
			}
		} finally {
			// This runs on every path, including thrown IOExceptions and the null return.
			connection.disconnect();
		}
	}
}
