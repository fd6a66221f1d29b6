package com.zentavo.sdk.net;

import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

/**
 * Blocking HTTP calls for the services; runs on the calling thread.
 */
public class HttpUtility {
	/**
	 * In milliseconds: up to 15 s to connect and 15 s for each read, separately.
	 */
	private static final int CONNECT_TIMEOUT = 15000;
	private static final int READ_TIMEOUT = 15000;
	// Characters left as they are in a URL; others (spaces, Chinese) are percent-encoded as UTF-8,
	// as Android's own HttpURLConnection does.
	private static final String URL_CHARS = ":/?#[]@!$&'()*+,;=%~";

	public enum HttpMethod {
		GET, POST
	}

	/**
	 * POST sends params as the form body, GET appends them as the query string. Never throws: a
	 * timeout gives state 408, any other transport failure state -1, both with an empty result.
	 */
	protected HttpCallResult callHttpRequestAndResponse(String url, String charset, String params, HttpMethod method) {
		HttpCallResult callResult = new HttpCallResult();
		HttpURLConnection connection = null;
		try {
			// params must already be encoded form data. With GET, null params send no query
			// string.
			if (method == HttpMethod.GET && params != null) {
				url = url + "?" + params;
			}
			// Only characters outside URL_CHARS are encoded, so a space becomes %20. % is kept, so
			// input that is already encoded stays as it is.
			connection = (HttpURLConnection) new URL(Uri.encode(url, URL_CHARS)).openConnection();
			connection.setConnectTimeout(CONNECT_TIMEOUT);
			connection.setReadTimeout(READ_TIMEOUT);
			connection.setRequestMethod(method.name());
			if (method == HttpMethod.POST) {
				// POST requires non-null params.
				byte[] body = params.getBytes(charset);
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				// A fixed length sends Content-Length and streams the body without buffering it.
				connection.setFixedLengthStreamingMode(body.length);
				OutputStream out = connection.getOutputStream();
				out.write(body);
				out.close();
			}
			int state = connection.getResponseCode();
			// Replies of 400 and above are read from getErrorStream, which is null when there is
			// no body.
			InputStream in = state < 400 ? connection.getInputStream() : connection.getErrorStream();
			callResult.result = in == null ? "" : readText(in, charset);
			callResult.state = state;
		} catch (SocketTimeoutException e) {
			callResult.state = 408;
			callResult.result = "";
		} catch (IOException e) {
			e.printStackTrace();
			callResult.state = -1;
			callResult.result = "";
		} finally {
			if (connection != null) {
				// Runs on every path, success or failure.
				connection.disconnect();
			}
		}
		return callResult;
	}

	/** Reads the stream to its end as text, then closes it. */
	public static String readText(InputStream in, String charset) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int count;
		while ((count = in.read(buffer)) != -1) {
			bytes.write(buffer, 0, count);
		}
		// After a normal return the caller doesn't need to close the stream.
		in.close();
		// Decodes all the bytes at once, so a multibyte character split across two buffers stays
		// whole.
		return bytes.toString(charset);
	}
}
