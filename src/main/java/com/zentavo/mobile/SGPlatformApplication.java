/*
 * Application subclass that forwards its attach, create and configuration-change callbacks to
 * SGSDK and installs itself as the process default uncaught-exception handler. On construction it
 * runs CommonFunctionUtils.deleteSubFile on the external log folder and creates an empty
 * timestamped log file there. On a crash it writes the logcat dump and the stack trace to a crash_
 * file in the external app folder. It then passes the exception on to the previous default
 * handler, or calls SGUploadLog.uploadLogFile when there was none. The static app field is set in
 * both the constructor and onCreate.
 */
package com.zentavo.mobile;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Environment;
import android.os.StatFs;

import com.zentavo.game.sdk.SGSDK;
import com.zentavo.mobile.base.CommonFunctionUtils;
import com.zentavo.mobile.base.PhoneBaseInfoHelper;
import com.zentavo.mobile.log.SGUploadLog;
import com.zentavo.mobile.status.SGBaseInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.lang.Thread.UncaughtExceptionHandler;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 用于捕获应用程序的中异常状态以便获得错误日志
 */
public class SGPlatformApplication extends Application implements
		UncaughtExceptionHandler {
	private final static String TAG = "ZentaVo.App";
	private final static boolean DEBUG = false;
	/**
	 * The default handler that was in place before this instance replaced it; each crash is handed
	 * to it after the report is written.
	 */
	private UncaughtExceptionHandler originalHandler;
	private static SGPlatformApplication app = null;

	/**
	 * Returns the stored instance, constructing one directly only when none has been stored yet.
	 */
	public static SGPlatformApplication getApp() {
		if (app == null) {
			app = new SGPlatformApplication();
		}
		return app;
	}

	/**
	 * Returns null until an instance has been constructed.
	 */
	public static Application getApplication() {
		return app;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		SGSDK.getInstance().onAppCreate(this);
		app = this;
	}

	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Runs before onCreate; super comes first so this application already has its base context
		// when SGSDK receives it.
		SGSDK.getInstance().onAppAttachBaseContext(this, base);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		SGSDK.getInstance().onAppConfigurationChanged(this, newConfig);
	}

	public SGPlatformApplication() {
		app = this;
		// The old default must be read before it is replaced; otherwise originalHandler would be
		// this object and uncaughtException would call itself.
		originalHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);

		// An exception here, such as a failure to create the log folder or file, is only logged,
		// so it does not stop construction.
		try {
			CommonFunctionUtils.deleteSubFile(getLogExternalRoot().getPath());
			File fold = getLogExternalRoot();
			SimpleDateFormat sdf = new SimpleDateFormat(
					"yyyy-MM-dd_HH.mm.ss.SSS", Locale.getDefault());
			// The pattern gives "sg" followed by the date and a time down to milliseconds, then
			// ".log".
			String fileName = "sg" + sdf.format(new Date()) + ".log";
			File file = new File(fold, fileName);
			FileOutputStream fos = new FileOutputStream(file);
			PrintStream ps = new PrintStream(fos);
			// Closed at once, so the file is created empty.
			ps.close();
		} catch (Exception ex) {
			android.util.Log.e(TAG, "Can not initialize log output", ex);
		}
	}

	/**
	 * 返回外部存储中的应用目录，无法创建时返回null
	 */
	private File getExternalRoot() {
		File retVal = Environment.getExternalStorageDirectory();
		if (retVal != null) {
			retVal = new File(retVal, "com.zentavo.mobile");
			// mkdirs also creates missing parents; null is returned only when the folder neither
			// exists nor can be created.
			if (!retVal.exists() && !retVal.mkdirs()) {
				retVal = null;
			}
		}
		return retVal;
	}

	private File getLogExternalRoot() {
		File retVal = Environment.getExternalStorageDirectory();
		if (retVal != null) {
			retVal = new File(retVal, "com.zentavo.mobile" + File.separator
					+ "log");
			if (!retVal.exists() && !retVal.mkdirs()) {
				retVal = null;
			}
		}
		return retVal;
	}

	/**
	 * True only when storage is mounted and desSize is strictly below free blocks times block
	 * size; e.g. 100 free blocks of 4096 bytes allow any desSize under 409600.
	 */
	public boolean isExternalStorageEnough(long desSize) {
		boolean retval = false;
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			File root = Environment.getExternalStorageDirectory();
			StatFs sf = new StatFs(root.getPath());
			long bSize = sf.getBlockSize();
			long bAvaliableCount = sf.getAvailableBlocks();
			if (desSize < (bAvaliableCount * bSize)) {
				retval = true;
			} else {
				retval = false;
			}
		}
		return retval;
	}

	// 将当前日志写入PrintWrite中
	private void logcat(PrintWriter ps) {
		try {
			ArrayList<String> commandLine = new ArrayList<String>();
			commandLine.add("logcat");// 添加命令
			// -d dumps the current buffer and exits instead of following it, which lets the read
			// loop below end; -v long selects the long format and *:V includes every tag at
			// verbose level.
			commandLine.add("-d");
			commandLine.add("-v");
			commandLine.add("long");
			commandLine.add("*:V");

			Process process = Runtime.getRuntime().exec(
					commandLine
							.toArray(new String[commandLine.size()]));// 提交命令
			BufferedReader bufferedReader = new BufferedReader(
					new InputStreamReader(process.getInputStream()));

			// 由system.getProperty(“line.separator”)来获取特定系统要使用的换行符
			String lineSeparator = System.getProperty("line.separator");

			// 将命令执行结果写入PrintWriter中
			String line = null;
			while ((line = bufferedReader.readLine()) != null) {
				ps.append(line);
				ps.append(lineSeparator);
			}
			bufferedReader.close();

		} catch (IOException e) {
		}

	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		try {
			File fold = getExternalRoot();
			SimpleDateFormat sdf = new SimpleDateFormat(
					"yyyy-MM-dd HH.mm.ss.SSS", Locale.CHINA);
			// The name joins the device identifier from PhoneBaseInfoHelper with a timestamp; the
			// .html suffix does not change the plain-text content written.
			String fileName = "crash_" + PhoneBaseInfoHelper.getUDID(SGBaseInfo.gContext) + '_'
					+ sdf.format(new Date()) + ".html";
			File file = new File(fold, fileName);
			FileOutputStream fos = new FileOutputStream(file);
			PrintWriter ps = new PrintWriter(fos);
			// Logcat output is written first, so the stack trace ends the file.
			logcat(ps);
			ex.printStackTrace(ps);
			ps.close();
		} catch (final Exception ex2) {
		} finally {
			// Runs in finally so the exception still reaches the previous handler, or the upload
			// runs, even when writing the report fails.
			if (originalHandler != null) {
				originalHandler.uncaughtException(thread, ex);
			} else {
				SGUploadLog.uploadLogFile();
			}
		}
	}
}
