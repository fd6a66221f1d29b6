/*
 * Stateless static helpers over the Android Context and the JVM. The three promotion IDs come from
 * application meta-data through SGHttpUtils, so they are "" when unset. The other helpers query
 * PackageManager, ConnectivityManager, network interfaces, the process or the file system
 * directly.
 */
package com.zentavo.mobile.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;

import com.zentavo.game.sdk.utils.SGHttpUtils;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * 通用工具：推广渠道参数（应用 meta-data）、版本、网络、已装应用、退出等。
 */
public class CommonFunctionUtils {

	/** 关闭正在显示的对话框；dialog 可为 null */
	public static void cancelDialog(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/** 代理（推广员）ID：meta-data ZENTAVO_AGENT_ID，没有时为 "" */
	public static String getAgentId(Context context) {
		return SGHttpUtils.getStringFromMateData(context, "ZENTAVO_AGENT_ID");
	}

	/** 推广位 ID：meta-data ZENTAVO_SITE_ID，没有时为 "" */
	public static String getSiteId(Context context) {
		return SGHttpUtils.getStringFromMateData(context, "ZENTAVO_SITE_ID");
	}

	/** 公会 ID：meta-data ZENTAVO_CORPS_ID，没有时为 "" */
	public static String getCorpsId(Context context) {
		return SGHttpUtils.getStringFromMateData(context, "ZENTAVO_CORPS_ID");
	}

	/** 包里配置的代理 ID */
	public static String getConfigIni(Activity activity) {
		// Returns exactly getAgentId(activity); no other meta-data key is read.
		return getAgentId(activity);
	}

	/** 应用的 versionName，没有时为 "" */
	public static String getVersion(Context context) {
		try {
			String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			return version == null ? "" : version;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	@SuppressWarnings("deprecation")
	public static boolean isNetWorkAvailable(Context context) {
		// Uses the deprecated NetworkInfo API. A null active network means no connection, and
		// isConnected reports only that a link is up, not that the internet can be reached.
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isAppInstalled(Context context, String packageName) {
		try {
			// Flag 0 requests no extra package data, because only whether the lookup throws
			// matters. From Android 11 on, the answer also depends on the package visibility the
			// app declares.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** 本机第一个非回环的 IPv4 地址，没有时为 "0.0.0.0" */
	public static String getStringIPAdress(Context context) {
		try {
			// Interfaces and their addresses are visited in the order the system reports them, so
			// with several active networks the first matching IPv4 address is returned.
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		return "0.0.0.0";
	}

	/** 点分 IPv4 地址转成整数，如 "1.2.3.4" → 16909060 */
	public static long ip2int(String ip) {
		long result = 0;
		for (String part : ip.split("\\.")) {
			result = (result << 8) + Integer.parseInt(part);
		}
		return result;
	}

	public static String getPackageName(Context context) {
		return context.getPackageName();
	}

	/** 关闭应用的所有界面并结束进程 */
	public static void exitApp(Activity activity) {
		// finishAffinity first closes this activity and those below it in the task that share its
		// affinity; killProcess then ends the whole process, including any work still running in
		// it.
		activity.finishAffinity();
		Process.killProcess(Process.myPid());
	}

	/** 删除目录下的文件；目录不存在时什么也不做 */
	public static void deleteSubFile(String dirPath) {
		// listFiles returns null when the path is missing or is not a directory. File.delete does
		// not recurse, so subdirectories are removed only if already empty, and a failed delete is
		// ignored.
		File[] files = new File(dirPath).listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			file.delete();
		}
	}
}
