/*
 * Installs itself as the process-wide default uncaught-exception handler when constructed, first
 * keeping the handler that was there before. Construction also empties the log folder on external
 * storage and leaves one new empty timestamped log file in it. On a crash, uncaughtException
 * writes a dump of the device log buffer and then the exception's stack trace into an .html file
 * in the app folder. It then hands the exception to the earlier handler, or calls the log uploader
 * when there was none. isExternalStorageEnough is a separate check of free space.
 */
package com.zentavo.mobile;

import android.app.Application;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * - For global use
 * - 全局使用
 */
public class MobilePlatformApplication extends Application implements Thread.UncaughtExceptionHandler {

	private static final String TAG = "ZentaVo.App";
	private static final boolean DEBUG = false;
	private static MobilePlatformApplication app = null;

	/**
	 * Default handler captured before this one replaced it; every exit path of uncaughtException
	 * forwards to it when it is non-null.
	 */
	private Thread.UncaughtExceptionHandler originalHandler;

	public static MobilePlatformApplication getApp() {
		if (app == null) {
			app = new MobilePlatformApplication();
		}
		return app;
	}

	private MobilePlatformApplication() {
		// Read before the replacement on the next line, otherwise this object would be captured
		// and crashes would loop back into itself.
		originalHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
		try {
			// If getLogExternalRoot returns null, getPath throws a NullPointerException. The catch
			// below handles it and no log file is created.
			CommonFunctionUtils.deleteSubFile(getLogExternalRoot().getPath());
			//清除上一次的日志
			File fold = getLogExternalRoot();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH.mm.ss.SSS", Locale.getDefault());
			// The name is "sg" plus the timestamp in the pattern above plus ".log", so launches
			// stay distinct down to the millisecond.
			String fileName = "sg" + sdf.format(new Date()) + ".log";
			File file = new File(fold, fileName);
			FileOutputStream fos = new FileOutputStream(file);
			final PrintStream ps = new PrintStream(fos);
			ps.close();
		} catch (Exception e) {
			Log.e(TAG, "Can not initialize log output", e);
		}
	}

	/**
	 * Returns the "com.zentavo.mobile" folder under the storage root, creating it if missing. It
	 * gives null when the root is null or mkdirs fails.
	 */
	private File getExternalRoot() {
		File retVal = Environment.getExternalStorageDirectory();
		if (retVal != null) {
			retVal = new File(retVal, "com.zentavo.mobile");
			if (!retVal.exists() && !retVal.mkdirs()) {
				retVal = null;
			}
		}
		return retVal;
	}

	/**
	 * Same as getExternalRoot but for the "log" subfolder, which mkdirs creates together with any
	 * missing parent.
	 */
	private File getLogExternalRoot() {
		File retVal = Environment.getExternalStorageDirectory();
		if (retVal != null) {
			retVal = new File(retVal, "com.zentavo.mobile" + File.separator + "log");
			if (!retVal.exists() && !retVal.mkdirs()) {
				retVal = null;
			}
		}
		return retVal;
	}

	/**
	 * True only when storage is mounted and the request is strictly below the block size times the
	 * available blocks. With 4096-byte blocks and 1000 free, a request of 4,096,000 returns false
	 * and 4,095,999 returns true.
	 */
	public boolean isExternalStorageEnough(long desSize) {
		boolean retval = false;
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			File root = Environment.getExternalStorageDirectory();
			StatFs sf = new StatFs(root.getPath());
			long bSize = sf.getBlockSize();
			long bAvaliableCount = sf.getAvailableBlocks();

			if (desSize < bSize * bAvaliableCount) {
				retval = true;
			} else {
				retval = false;

			}
		}
		return retval;
	}

	/**
	 * Runs logcat with -d (dump the buffer and exit), the long format and every tag at verbose.
	 * Each line goes into the writer with the platform separator; an IOException ends the copy and
	 * keeps what was already written.
	 */
	private void logcat(final PrintWriter ps) {
		try {
			final ArrayList<String> commandLine = new ArrayList<String>();
			commandLine.add("logcat");
			commandLine.add("-d");
			commandLine.add("-v");
			commandLine.add("long");
			commandLine.add("*:V");

			final Process process = Runtime.getRuntime().exec(commandLine.toArray(new String[commandLine.size()]));
			final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));

			final String lineSeparator = System.getProperty("line.separator");

			String line;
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
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH.mm.ss.SSS", Locale.CHINA);
			// The file name joins the device UDID from PhoneBaseInfoHelper with a timestamp
			// formatted with Locale.CHINA.
			String fileName = "crash_" + PhoneBaseInfoHelper.getUDID(SGBaseInfo.gContext) + "_" + sdf.format(new Date()) + ".html";
			File file = new File(fold, fileName);
			FileOutputStream fos = new FileOutputStream(file);
			PrintWriter ps = new PrintWriter(fos);
			// The log dump goes in first, so the stack trace of the crash ends the file.
			logcat(ps);
			ex.printStackTrace(ps);
			ps.close();
		} catch (Exception e) {
			// Exceptions while writing the file still forward the crash; the method returns here,
			// so the forwarding after the try does not run twice.
			if (originalHandler != null)
				originalHandler.uncaughtException(thread, ex);
			else
				SGUploadLog.uploadLogFile();
			return;
		} catch (Throwable e) {
			if (originalHandler != null)
				originalHandler.uncaughtException(thread, ex);
			else
				SGUploadLog.uploadLogFile();
			// Non-Exception throwables, such as an Error raised while writing, are forwarded and
			// then rethrown.
			throw e;
		}
		if (originalHandler != null)
			originalHandler.uncaughtException(thread, ex);
		else
			SGUploadLog.uploadLogFile();
	}
}
