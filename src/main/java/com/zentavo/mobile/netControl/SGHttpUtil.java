package com.zentavo.mobile.netControl;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.zentavo.sdk.net.HttpUtility;

import org.json.JSONException;
import org.json.JSONTokener;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking downloads for SGDownUtil; each returns null when the request fails.
 */
public class SGHttpUtil{
	/** Content length of the calling thread's last download (-1 when the server sent none). */
	public static final ThreadLocal<Integer> mTotalLength=new ThreadLocal<Integer>();

	/** The body parsed as JSON (a JSONObject or JSONArray). */
	public static Object getJSON(String url,Handler handler,Context context){
		try {
			// readText closes the stream. nextValue returns the first JSON value, so a bare string
			// or number also comes back here, not only objects and arrays.
			return new JSONTokener(HttpUtility.readText(open(url),"UTF-8")).nextValue();
		} catch (IOException | JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** The body decoded as a Bitmap. */
	public static Object getBitmap(String url,Handler handler,Context context){
		try (InputStream in=open(url)) {
			// decodeStream returns null, not an exception, when the body is not an image.
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	private static InputStream open(String url) throws IOException{
		HttpURLConnection conn=(HttpURLConnection) new URL(url).openConnection();
		// getInputStream throws on a 4xx/5xx reply, so a length is only recorded after a
		// successful status.
		InputStream in=conn.getInputStream();
		// Kept per thread, so concurrent downloads on the pool don't overwrite each other's
		// length.
		mTotalLength.set(conn.getContentLength());
		return in;
	}
}
