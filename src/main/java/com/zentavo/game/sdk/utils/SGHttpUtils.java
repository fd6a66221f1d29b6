/*
 * Static helpers with no shared state. Both meta-data readers go through getMetaData, which turns
 * a missing package or absent meta-data into an empty Bundle, so lookups never hit a null Bundle.
 */
package com.zentavo.game.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.zentavo.sdk.net.HttpUtility;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 读取应用 meta-data，以及登录校验用的同步 GET 请求。
 */
public class SGHttpUtils {

	/** 应用 meta-data 中的整数，没有时为 0 */
	public static int getIntFromMateData(Context context, String key) {
		// Bundle.getInt also returns 0 when the key holds a value of another type, such as a
		// string, so 0 does not prove the key is missing.
		return getMetaData(context).getInt(key);
	}

	/** 应用 meta-data 中的文本，没有时为 ""；数字形式的值（包里是 Integer/Float）转成文本 */
	public static String getStringFromMateData(Context context, String key) {
		Object value = getMetaData(context).get(key);
		return value == null ? "" : String.valueOf(value);
	}

	private static Bundle getMetaData(Context context) {
		Bundle metaData = null;
		try {
			metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return metaData == null ? new Bundle() : metaData;
	}

	/**
	 * 阻塞的 GET，params 作为 URL 编码的查询串；返回响应体，失败时返回 null（不抛异常）。
	 */
	public static String httpGet(String url, Map<String, String> params) {
		HttpURLConnection conn = null;
		try {
			StringBuilder query = new StringBuilder();
			// Builds the query in the map's iteration order, for example ?k1=v1&k2=v2 for two
			// entries. A null map, key or value throws inside the try, and the catch turns that
			// into a null result.
			for (Map.Entry<String, String> entry : params.entrySet()) {
				query.append(query.length() == 0 ? "?" : "&")
						.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append("=")
						.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
			conn = (HttpURLConnection) new URL(url + query).openConnection();
			// Only the response body is read. A status of 400 or above makes getInputStream throw
			// an IOException, which also ends in the null return.
			return HttpUtility.readText(conn.getInputStream(), "UTF-8");
		} catch (Exception e) {
			// 查询串里有登录会话，不打印完整地址
			Log.e("zentavo", "httpGet fail: " + url + " " + e.getClass().getName());
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
