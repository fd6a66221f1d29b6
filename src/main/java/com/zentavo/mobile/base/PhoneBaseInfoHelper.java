/*
 * Static device probes that query their system source on every call, except getUDID, which keeps
 * its result in sUDID for the life of the process. The probes that handle failures, such as a
 * missing permission or an unreadable file, return "" instead of throwing.
 */
package com.zentavo.mobile.base;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.zentavo.mobile.utils.ImageUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.UUID;

/**
 * 设备信息：设备标识、网络类型、CPU、内存、系统版本。
 */
public class PhoneBaseInfoHelper {

	/**
	 * Stays null until getUDID first runs with a non-null context; after that it is never
	 * reassigned.
	 */
	private static String sUDID;

	/**
	 * 设备唯一标识：ANDROID_ID；没有时用第一次生成后存下的随机 ID（键 zentavo_udid）。
	 * 算过一次后不再变；context 为 null（崩溃处理时）只返回已算出的值。
	 */
	public static String getUDID(Context context) {
		if (sUDID == null && context != null) {
			String udid = getAndroidId(context);
			if (TextUtils.isEmpty(udid)) {
				udid = ImageUtils.getStringKeyForValue(context, "zentavo_udid");
				if (TextUtils.isEmpty(udid)) {
					// Removing the four dashes from the UUID leaves 32 hex characters, which is
					// the form stored and cached.
					udid = UUID.randomUUID().toString().replace("-", "");
					ImageUtils.setSharePreferences(context, "zentavo_udid", udid);
				}
			}
			sUDID = udid;
		}
		return sUDID;
	}

	/** 没有时为 "" */
	public static String getAndroidId(Context context) {
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return androidId == null ? "" : androidId;
	}

	/** 拿不到（无权限，或 Android 10 起不再给普通应用）时为 "" */
	@SuppressWarnings("deprecation")
	public static String getIMEI(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = tm.getDeviceId();
			return imei == null ? "" : imei;
		} catch (SecurityException e) {
			return "";
		}
	}

	/** 如 "WIFI"、"MOBILE"；没有网络时为 "" */
	@SuppressWarnings("deprecation")
	public static String getNetWorkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info == null ? "" : info.getTypeName();
	}

	/** CPU 最高频率（kHz），读不到时为 "" */
	public static String getMaxCpuFreq() {
		try {
			// Reads only cpu0's file, and only its first line.
			BufferedReader reader = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"));
			String freq = reader.readLine();
			reader.close();
			return freq == null ? "" : freq.trim();
		} catch (IOException e) {
			return "";
		}
	}

	public static int getNumCores() {
		// Counts the processors available to the JVM at this moment, which can be fewer than the
		// physical cores.
		return Runtime.getRuntime().availableProcessors();
	}

	/** 总内存（字节） */
	public static String getTotalMemory(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(info);
		// totalMem is a byte count, so 4 GiB of memory prints as 4294967296.
		return String.valueOf(info.totalMem);
	}

	/** {机型, Android 版本} */
	public static String[] getSysVersion(Context context) {
		return new String[] { Build.MODEL, Build.VERSION.RELEASE };
	}
}
